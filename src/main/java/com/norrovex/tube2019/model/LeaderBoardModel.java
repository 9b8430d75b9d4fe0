/*
 * Holds one leaderboard row from JSON: a user's id, type, name, images and timestamp, along with
 * total seconds and total videos. Plain getters and setters keep every value exactly as received,
 * with no conversion.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LeaderBoardModel {
    @Expose()
    @SerializedName("user_id")
    private int userId;
    /**
     * Defaults to 1, so a response without a user_type key reads as 1 rather than 0.
     */
    @Expose()
    @SerializedName("user_type")
    private int userType = 1;
    @Expose()
    @SerializedName("name")
    private String name;
    @Expose()
    @SerializedName("image")
    private String image;
    @Expose()
    @SerializedName("cover_image")
    private String coverImage;
    /**
     * Kept as a String, as is totalVideos, so arithmetic or numeric sorting needs a parse first;
     * as strings, "120" sorts before "90".
     */
    @Expose()
    @SerializedName("total_secs")
    private String totalSeconds;
    @Expose()
    @SerializedName("total_videos")
    private String totalVideos;
    @Expose()
    @SerializedName("user_timestamp")
    private String userTimestamp;

    public final String getCoverImage() {
        return this.coverImage;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTotalSeconds() {
        return this.totalSeconds;
    }

    public final String getTotalVideos() {
        return this.totalVideos;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getUserTimestamp() {
        return this.userTimestamp;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setCoverImage(String value) {
        this.coverImage = value;
    }

    public final void setImage(String value) {
        this.image = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final void setTotalSeconds(String value) {
        this.totalSeconds = value;
    }

    public final void setTotalVideos(String value) {
        this.totalVideos = value;
    }

    public final void setUserId(int i) {
        this.userId = i;
    }

    public final void setUserTimestamp(String value) {
        this.userTimestamp = value;
    }

    public final void setUserType(int i) {
        this.userType = i;
    }
}
