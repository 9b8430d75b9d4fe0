/*
 * Gson-mapped comment on a video; the comment text and author name are stored raw and run through
 * AppHelper.instance's unescapeText each time their getters are called.
 */
package com.norrovex.tube2019.model;

import com.norrovex.tube2019.helper.AppHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CommentModel {
   @Expose
   @SerializedName("comment")
   private String comment;
   @Expose
   @SerializedName("comment_id")
   private int commentId;
   @Expose
   @SerializedName("comment_timestamp")
   private String commentTimestamp;
   @Expose
   @SerializedName("image")
   private String image;
   @Expose
   @SerializedName("name")
   private String name;
   /**
    * user_id and video_id are ints, so a missing key yields 0.
    */
   @Expose
   @SerializedName("user_id")
   private int userId;
   @Expose
   @SerializedName("video_id")
   private int videoId;

   /**
    * Returns a newly unescaped string on every call, so passing the result back to setComment and
    * reading it again unescapes it twice.
    */
   public final String getComment() {
      AppHelper helper = AppHelper.instance;
      String currentComment = this.comment;
      if (currentComment != null) {
         return helper.unescapeText(currentComment);
      } else {
         // throwNpe raises NullPointerException when the comment is null; the throw null after it
         // only satisfies the compiler and is never reached.
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final int getCommentId() {
      return this.commentId;
   }

   public final String getCommentTimestamp() {
      return this.commentTimestamp;
   }

   /**
    * Unlike comment and name, the image is returned as stored, with no unescaping.
    */
   public final String getImage() {
      return this.image;
   }

   /**
    * Same unescape-on-read and null behaviour as getComment.
    */
   public final String getName() {
      AppHelper helper = AppHelper.instance;
      String currentName = this.name;
      if (currentName != null) {
         return helper.unescapeText(currentName);
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final int getUserId() {
      return this.userId;
   }

   public final int getVideoId() {
      return this.videoId;
   }

   public final void setComment(String comment) {
      this.comment = comment;
   }

   public final void setCommentId(int commentId) {
      this.commentId = commentId;
   }

   public final void setCommentTimestamp(String commentTimestamp) {
      this.commentTimestamp = commentTimestamp;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setUserId(int userId) {
      this.userId = userId;
   }

   public final void setVideoId(int videoId) {
      this.videoId = videoId;
   }
}
