/*
 * Describes one watch-history entry (episode, season, season type, video id and last-watched time)
 * that Gson maps from snake_case JSON keys. The getters and setters are plain field access with no
 * checks.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideoHistoryItem {

    @Expose
    @SerializedName("episode_number")
    private int episodeNumber;

    @Expose
    @SerializedName("season_number")
    private int seasonNumber;

    @Expose
    @SerializedName("season_type")
    private int seasonType;

    @SerializedName("video_id")
    private int videoId;

    /**
     * Starts non-null so getWatchHistoryTime has a string to return when the JSON omits this key.
     */
    @Expose
    @SerializedName("video_watch_history_last_updated")
    private String watchHistoryTime = "";

    public final int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final int getSeasonType() {
        return this.seasonType;
    }

    public final int getVideoId() {
        return this.videoId;
    }

    public final String getWatchHistoryTime() {
        return this.watchHistoryTime;
    }

    public final void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public final void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public final void setSeasonType(int seasonType) {
        this.seasonType = seasonType;
    }

    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public final void setWatchHistoryTime(String watchHistoryTime) {
        this.watchHistoryTime = watchHistoryTime;
    }
}
