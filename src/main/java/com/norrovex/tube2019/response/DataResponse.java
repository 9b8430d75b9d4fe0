/*
 * Generic envelope that adds one data payload of type T to the base status fields.
 */
package com.norrovex.tube2019.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends BaseResponse {

    /**
     * Gson can fill T with its real type only when it is given the full parameterized type.
     */
    @Expose
    @SerializedName("data")
    private T data;

    public final T getData() {
        return this.data;
    }
}
