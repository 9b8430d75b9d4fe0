/*
 * Holds one genre read from JSON, pairing the numeric genre_id with its title through plain
 * getters and setters with no validation.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GenreListModel {
    @Expose()
    @SerializedName("genre_title")
    private String genreTitle;
    /**
     * Stays 0 when the JSON has no genre_id key.
     */
    @Expose()
    @SerializedName("genre_id")
    private int genreId;

    public final int getGenreId() {
        return this.genreId;
    }

    public final String getGenreTitle() {
        return this.genreTitle;
    }

    public final void setGenreId(int i) {
        this.genreId = i;
    }

    public final void setGenreTitle(String value) {
        this.genreTitle = value;
    }
}
