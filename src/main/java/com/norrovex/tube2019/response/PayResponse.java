/*
 * Gson model that holds one payment object under data, reachable through getPay or its alias
 * getModel.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.PayModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PayResponse extends BaseResponse {
    /**
     * Stays null when data is absent, so callers of either getter must check for null.
     */
    @Expose
    @SerializedName("data")
    private PayModel pay;

    public final PayModel getPay() {
        return this.pay;
    }

    /** The name AppBillingHelper reads the payment under. */
    public final PayModel getModel() { return getPay(); }
}
