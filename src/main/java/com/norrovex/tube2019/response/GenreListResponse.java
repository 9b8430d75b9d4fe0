/*
 * Gson model that holds the genre list taken from the data array.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.GenreListModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GenreListResponse extends BaseResponse {
    /**
     * The list stays empty rather than null when data is missing.
     */
    @Expose
    @SerializedName("data")
    private List<GenreListModel> genres = new ArrayList();

    public final List<GenreListModel> getGenres() {
        return this.genres;
    }
}
