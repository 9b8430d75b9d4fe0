/*
 * Gson model that carries a single user object under data beside the base status fields.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserResponse extends BaseResponse {
    /**
     * Null when the reply has no data key.
     */
    @Expose
    @SerializedName("data")
    private UserModel user;

    public final UserModel getUser() {
        return this.user;
    }
}
