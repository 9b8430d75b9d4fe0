/*
 * Represents one follow entry read from JSON. It holds the follow row id, the follower and
 * following user ids, and a user's name, image, cover image, status, type and timestamp, plus a
 * follow-back value. The integer codes TYPE_FOLLOWING and TYPE_FOLLOWER sit next to an empty
 * Companion holder. Gson or the setters write the fields as plain values, with no checks between
 * them.
 */
package com.norrovex.tube2019.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FollowModel {

    /**
     * The codes are 2 for follower and 1 for following; nothing in this class reads them or
     * compares them with its own fields.
     */
    public static final int TYPE_FOLLOWER = 2;
    public static final int TYPE_FOLLOWING = 1;
    /**
     * A static instance of the empty Companion class, reachable as FollowModel.Companion.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Expose()
    @SerializedName("follower_id")
    private int followerId;
    @Expose()
    @SerializedName("follower_user_id")
    private int followerUserId;
    @Expose()
    @SerializedName("following_user_id")
    private int followingUserId;
    @Expose()
    @SerializedName("user_type")
    private int userType;
    @Expose()
    @SerializedName("follower_timestamp")
    private String followerTimestamp;
    /**
     * following_back arrives as an int rather than a boolean, and getFollowBack returns it
     * unchanged.
     */
    @Expose()
    @SerializedName("following_back")
    private int followBack;
    @Expose()
    @SerializedName("image")
    private String image;
    @Expose()
    @SerializedName("name")
    private String name;
    @Expose()
    @SerializedName("cover_image")
    private String coverImage;
    @Expose()
    @SerializedName("user_timestamp")
    private String userTimestamp;
    @Expose()
    @SerializedName("user_status")
    private int userStatus;

    public final String getCoverImage() {
        return coverImage;
    }

    public final int getFollowBack() {
        return followBack;
    }

    public final int getFollowerId() {
        return followerId;
    }

    public final int getFollowerUserId() {
        return followerUserId;
    }

    public final int getFollowingUserId() {
        return followingUserId;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final int getUserStatus() {
        return userStatus;
    }

    public final String getUserTimestamp() {
        return userTimestamp;
    }

    public final int getUserType() {
        return userType;
    }

    public final void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final void setFollowBack(int followBack) {
        this.followBack = followBack;
    }

    public final void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public final void setFollowerUserId(int followerUserId) {
        this.followerUserId = followerUserId;
    }

    public final void setFollowingUserId(int followingUserId) {
        this.followingUserId = followingUserId;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public final void setUserTimestamp(String userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its DefaultConstructorMarker argument and delegates to the private constructor;
         * the static Companion field is created through this constructor by passing null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
