/*
 * Gson model for an episode detail reply: the episode itself under data, plus its comments and a
 * list of following videos.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.CommentModel;
import com.norrovex.tube2019.model.EpisodeModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EpisodeDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private EpisodeModel episode;

    @Expose
    @SerializedName("comments")
    private List<CommentModel> comments;

    @Expose
    @SerializedName("nextVideos")
    private List<EpisodeModel> nextVideos;


    /**
     * Both lists start empty, so getComments and getNextVideos return an empty list rather than
     * null when their keys are missing. The episode has no default and stays null without a data
     * key.
     */
    public EpisodeDetailResponse() {
        this.comments = new ArrayList();
        this.nextVideos = new ArrayList();
    }

    public final List<CommentModel> getComments() {
        return this.comments;
    }

    public final EpisodeModel getEpisode() {
        return this.episode;
    }

    public final List<EpisodeModel> getNextVideos() {
        return this.nextVideos;
    }
}
