package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkHelper {

    /**
     * Switches to the IO dispatcher, so callers may invoke this from the main thread; the result
     * is the safeApi-wrapped BaseResponse.
     */
    suspend fun updateVideoLinkOnServer(
        id: Int, token: String, type: String, status: Int,
        linkPixeldrain: String, linkStreamwish: String, linkVoesx: String) = withContext(Dispatchers.IO) {
        // Failed calls come back as a 503 response instead of throwing
        safeApi<BaseResponse> {
            // The service is looked up from the app component on every call rather than kept in
            // this helper.
            App.appComponent().networkModule().apiService()
                .updateVideoLink(id, token, type, status, linkPixeldrain, linkStreamwish, linkVoesx)
        }
    }
}
