/*
 * Gson model for one page of request results together with the total page count. It does not
 * extend BaseResponse, so unlike its neighbours it carries no success, message or error fields.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.NewAnimeRequestModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AnimeRequestResponse {

    @Expose
    @SerializedName("results")
    private List<NewAnimeRequestModel> results = new ArrayList();

    /**
     * Stays 0 when total_pages is missing from the JSON.
     */
    @SerializedName("total_pages")
    @Expose
    private int totalPages;

    public final List<NewAnimeRequestModel> getResults() {
        return this.results;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }
}
