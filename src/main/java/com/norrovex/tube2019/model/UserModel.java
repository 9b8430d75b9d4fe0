/*
 * Holds one user's account data as read from or written to JSON through Gson, with each field
 * bound to a snake_case key by @SerializedName. Callers read the profile through getters, and
 * canAddEpisode turns the raw can_add_videos number into a yes/no permission. The setters let code
 * build or change a user by hand before it is serialized. The class keeps no rules between fields,
 * so any combination of values is accepted.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserModel
{
    @Expose
    @SerializedName("auth_token")
    private String authToken;

    /**
     * Kept as the raw number from JSON rather than a boolean, and canAddEpisode is the only place
     * that gives it a meaning.
     */
    @Expose
    @SerializedName("can_add_videos")
    private int canAddVideos;

    @Expose
    @SerializedName("cover_image")
    private String coverImage;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("total_followers")
    private int totalFollowers;

    @Expose
    @SerializedName("total_following")
    private int totalFollowing;

    @Expose
    @SerializedName("total_posts")
    private int totalPosts;

    @Expose
    @SerializedName("user_id")
    private int userId;

    @Expose
    @SerializedName("user_timestamp")
    private String userTimestamp;

    /**
     * Starts at 1 because the implicit no-argument constructor runs before Gson fills fields, so a
     * JSON object without user_type leaves 1 here rather than 0.
     */
    @Expose
    @SerializedName("user_type")
    private int userType = 1;

    public final  String getAuthToken() {
        return authToken;
    }

    public final  int getCanAddVideos() {
        return canAddVideos;
    }

    public final  String getCoverImage() {
        return coverImage;
    }

    public final  String getEmail() {
        return email;
    }

    public final  String getImage() {
        return image;
    }

    public final  String getName() {
        return name;
    }

    public final  int getTotalFollowers() {
        return totalFollowers;
    }

    public final  int getTotalFollowing() {
        return totalFollowing;
    }

    public final  int getTotalPosts() {
        return totalPosts;
    }

    public final  int getUserId() {
        return userId;
    }

    public final  String getUserTimestamp() {
        return userTimestamp;
    }

    public final  int getUserType() {
        return userType;
    }

    /**
     * Only an exact 1 counts as allowed: 0, 2 or -1 all return false, and a JSON object missing
     * can_add_videos leaves the int at 0 and so also returns false.
     */
    public final  boolean canAddEpisode() {
        return this.canAddVideos == 1;
    }

    public final  void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public final  void setCanAddVideos(int canAddVideos) {
        this.canAddVideos = canAddVideos;
    }

    public final  void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final  void setEmail(String email) {
        this.email = email;
    }

    public final  void setImage(String image) {
        this.image = image;
    }

    public final  void setName(String name) {
        this.name = name;
    }

    public final  void setTotalFollowers(int totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    public final  void setTotalFollowing(int totalFollowing) {
        this.totalFollowing = totalFollowing;
    }

    public final  void setTotalPosts(int totalPosts) {
        this.totalPosts = totalPosts;
    }

    public final  void setUserId(int userId) {
        this.userId = userId;
    }

    public final  void setUserTimestamp(String userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    public final  void setUserType(int userType) {
        this.userType = userType;
    }
}
