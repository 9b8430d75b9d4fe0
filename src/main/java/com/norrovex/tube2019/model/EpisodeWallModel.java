/*
 * Adds to the base episode the anime title, the anime image and a watched value from JSON, plus a
 * type value set through setType.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EpisodeWallModel extends EpisodeBaseModel {
    @Expose()
    @SerializedName("watched")
    private int watched;
    @Expose()
    @SerializedName("anime_title")
    private String animeTitle;
    @Expose()
    @SerializedName("anime_image")
    private String animeImage;

    private int type;

    public final String getAnimeImage() {
        return animeImage;
    }

    public final String getAnimeTitle() {
        return animeTitle;
    }

    public final int getType() {
        return type;
    }

    public final int getWatched() {
        return watched;
    }

    public final void setAnimeImage(String value) {
        animeImage = value;
    }

    public final void setAnimeTitle(String value) {
        animeTitle = value;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setWatched(int i) {
        watched = i;
    }
}
