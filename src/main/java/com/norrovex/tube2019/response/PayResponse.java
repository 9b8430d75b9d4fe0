package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.PayModel;

import unnamed.Expose;
import unnamed.SerializedName;

public final class PayResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private PayModel pay;

    public final PayModel getPay() {
        return this.pay;
    }
}
