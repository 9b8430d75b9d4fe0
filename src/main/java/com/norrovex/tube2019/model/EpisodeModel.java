/*
 * Extends the base episode record with fields read from JSON: the anime title, a watched value, an
 * impression type and the last watch-history update time.
 */
package com.norrovex.tube2019.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EpisodeModel extends EpisodeBaseModel {
    @Expose()
    @SerializedName("anime_title")
    private String animeTitle = "";
    @Expose()
    @SerializedName("watched")
    private int watched;
    @Expose()
    @SerializedName("impression_type")
    private int impression;
    @Expose()
    @SerializedName("video_watch_history_last_updated")
    private String watchHistoryTime = "";

    public final String getAnimeTitle() {
        return animeTitle;
    }

    public final int getImpression() {
        return impression;
    }

    public final String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public final int getWatched() {
        return watched;
    }

    public final void setAnimeTitle(String value) {
        // The Intrinsics check throws on a null argument, so callers must pass "" to clear the
        // title.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        animeTitle = value;
    }

    public final void setImpression(int i) {
        impression = i;
    }

    public final void setWatchHistoryTime(String value) {
        // Same null check as setAnimeTitle; pass an empty string to clear the time.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        watchHistoryTime = value;
    }

    public final void setWatched(int i) {
        watched = i;
    }
}
