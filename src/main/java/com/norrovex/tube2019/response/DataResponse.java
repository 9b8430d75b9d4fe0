package com.norrovex.tube2019.response;

import unnamed.Expose;
import unnamed.SerializedName;

/**
 * Generic envelope whose payload type is chosen by the caller.
 */
public class DataResponse<T> extends BaseResponse {

    @Expose
    @SerializedName("data")
    private T data;

    public final T getData() {
        return this.data;
    }
}
