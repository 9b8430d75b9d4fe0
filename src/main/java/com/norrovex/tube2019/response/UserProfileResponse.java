/*
 * Gson model for a profile reply: the user under data, the subscribed anime as AnimeId entries,
 * and a total watch time.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfileResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private UserModel user;

    /**
     * The list stays empty by default. When their keys are missing, user stays null and
     * totalWatchTime stays 0.
     */
    @Expose
    @SerializedName("subscribed_anime")
    private List<AnimeId> subscribedAnime = new ArrayList();

    @Expose
    @SerializedName("total_watch_time")
    private long totalWatchTime;


    public final List<AnimeId> getSubscribedAnime() {
        return this.subscribedAnime;
    }

    public final long getTotalWatchTime() {
        return this.totalWatchTime;
    }

    public final UserModel getUser() {
        return this.user;
    }
}
