package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.isSuccessful
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AppConfigCallback: Callback<BaseResponse> {

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        // Retrofit calls this for any HTTP reply, error status codes included; their body is null.
        if (response.body().isSuccessful()) App.instance.helper.isToken = true
    }

    /**
     * On a network failure the token flag is left as it was.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

    }

}
