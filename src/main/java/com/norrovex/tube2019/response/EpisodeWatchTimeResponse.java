package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.EpisodeModel;

import java.util.List;

import unnamed.Converters2;
import unnamed.Expose;
import unnamed.SerializedName;

public final class EpisodeWatchTimeResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<EpisodeModel> episodes = Converters2.emptyList();

    @Expose
    @SerializedName("total_watch_time")
    private long totalWatchTime;

    public final List<EpisodeModel> getEpisodes() {
        return this.episodes;
    }

    public final long getTotalWatchTime() {
        return this.totalWatchTime;
    }
}
