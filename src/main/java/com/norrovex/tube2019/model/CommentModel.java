package com.norrovex.tube2019.model;

import com.norrovex.tube2019.helper.AppHelper;

import unnamed.gg0;
import unnamed.ig0;
import unnamed.j41;

public final class CommentModel {
   @gg0
   @ig0("comment")
   private String comment;
   @gg0
   @ig0("comment_id")
   private int commentId;
   @gg0
   @ig0("comment_timestamp")
   private String commentTimestamp;
   @gg0
   @ig0("image")
   private String image;
   @gg0
   @ig0("name")
   private String name;
   @gg0
   @ig0("user_id")
   private int userId;
   @gg0
   @ig0("video_id")
   private int videoId;

   public final String getComment() {
      AppHelper helper = AppHelper.instance;
      String currentComment = this.comment;
      if (currentComment != null) {
         return helper.unescapeText(currentComment);
      } else {
         j41.a();
         throw null;
      }
   }

   public final int getCommentId() {
      return this.commentId;
   }

   public final String getCommentTimestamp() {
      return this.commentTimestamp;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getName() {
      AppHelper helper = AppHelper.instance;
      String currentName = this.name;
      if (currentName != null) {
         return helper.unescapeText(currentName);
      } else {
         j41.a();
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
