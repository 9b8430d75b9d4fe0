/*
 * A callback for requests whose outcome is ignored: both a response and a failure, with its
 * throwable, are dropped without any action.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.response.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoOpResponseCallback : Callback<BaseResponse> {
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

    }
}
