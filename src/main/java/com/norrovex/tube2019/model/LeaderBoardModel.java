package com.norrovex.tube2019.model;

import unnamed.JsonExpose;
import unnamed.JsonField;

/**
 * One leaderboard row.
 */
public final class LeaderBoardModel {
    @JsonExpose()
    @JsonField("user_id")
    private int userId;
    /**
     * Defaults to 1 when the payload has no user_type.
     */
    @JsonExpose()
    @JsonField("user_type")
    private int userType = 1;
    @JsonExpose()
    @JsonField("name")
    private String name;
    @JsonExpose()
    @JsonField("image")
    private String image;
    @JsonExpose()
    @JsonField("cover_image")
    private String coverImage;
    /**
     * Both totals arrive as Strings, so callers must parse them and deal with empty or non-numeric
     * values themselves.
     */
    @JsonExpose()
    @JsonField("total_secs")
    private String totalSeconds;
    @JsonExpose()
    @JsonField("total_videos")
    private String totalVideos;
    @JsonExpose()
    @JsonField("user_timestamp")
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
