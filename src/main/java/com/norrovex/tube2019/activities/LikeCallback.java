/*
 * Retrofit callback for the like request; both handlers are empty, so neither success nor failure
 * changes any state or view.
 */
package com.norrovex.tube2019.activities;

import com.norrovex.tube2019.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The result of posting a like is not used.
public final class LikeCallback implements Callback<BaseResponse> {
    /**
     * Package-private, so only code in this package can create it.
     */
    LikeCallback() {
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
    }
}
