/*
 * Gson model that reads the data array into a list of episode wall entries, on top of the base
 * status fields.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.EpisodeWallModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EpisodeWallResponse extends BaseResponse {
    /**
     * The list stays empty rather than null when data is absent.
     */
    @Expose
    @SerializedName("data")
    private List<EpisodeWallModel> episodeWalls = new ArrayList();

    public final List<EpisodeWallModel> getEpisodeWalls() {
        return this.episodeWalls;
    }
}
