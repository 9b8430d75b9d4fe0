/*
 * Gson model that lists the upcoming entries found in the data array.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.UpcomingModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpcomingResponse extends BaseResponse {
    /**
     * This field has no empty-list default, so getUpcoming returns null when data is missing.
     */
    @Expose
    @SerializedName("data")
    private List<UpcomingModel> upcoming;

    public final List<UpcomingModel> getUpcoming() {
        return this.upcoming;
    }
}
