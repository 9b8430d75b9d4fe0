/*
 * Gson model for the home feed reply. It carries three lists at once: seasons under data, recent
 * history items, and videos.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.EpisodeModel;
import com.norrovex.tube2019.model.SeasonModel;
import com.norrovex.tube2019.model.VideoHistoryItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeFeedResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<SeasonModel> seasons;

    @Expose
    @SerializedName("recent")
    private List<VideoHistoryItem> recent;

    @Expose
    @SerializedName("videos")
    private List<EpisodeModel> videos;


    /**
     * Each list starts empty here, so any of the three keys can be absent and its getter still
     * returns a list rather than null.
     */
    public HomeFeedResponse() {
        this.videos = new ArrayList();
        this.recent = new ArrayList();
        this.seasons = new ArrayList();
    }

    public final List<EpisodeModel> getVideos() {
        return this.videos;
    }

    public final List<VideoHistoryItem> getRecent() {
        return this.recent;
    }

    public final List<SeasonModel> getSeasons() {
        return this.seasons;
    }
}
