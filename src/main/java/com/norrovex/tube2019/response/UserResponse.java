package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.UserModel;

import unnamed.Expose;
import unnamed.SerializedName;

public final class UserResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private UserModel user;

    public final UserModel getUser() {
        return this.user;
    }
}
