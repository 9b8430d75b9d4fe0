/*
 * Gson model that pairs a list of episodes under data with a total watch time held as a long.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.EpisodeModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EpisodeWatchTimeResponse extends BaseResponse {

    /**
     * Kotlin's emptyList is read-only, so adding to this default throws; a parsed data array
     * replaces it.
     */
    @Expose
    @SerializedName("data")
    private List<EpisodeModel> episodes = CollectionsKt.emptyList();

    /**
     * Stays 0 when total_watch_time is missing.
     */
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
