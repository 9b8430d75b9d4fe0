package com.norrovex.tube2019.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrovex.tube2019.model.video.VideoBaseResponse
import com.norrovex.tube2019.response.BaseResponse
import unnamed.Logger

/**
 * Runs one API call; a failure comes back as a T with errorCode 503 and a message instead of an
 * exception.
 */
suspend inline fun <reified T : BaseResponse> safeApi(crossinline block: suspend () -> T): T = try {
    block()
} catch (e: Exception) {
    Logger.e(e, "Extensions#safeApi")
    // T needs a public no-argument constructor; otherwise newInstance throws, and that exception
    // leaves safeApi.
    T::class.java.newInstance().apply {
        errorCode = 503
        msg = "Some thing went wrong please try again later!"
    }
}

/** The same for the video API: a failure gives a response with error = true and code "503". */
suspend inline fun <T> videoSafeApi(crossinline block: suspend () -> VideoBaseResponse<T>): VideoBaseResponse<T> = try {
    block()
} catch (e: Exception) {
    Logger.e(e, "Extensions#videoSafeApi")
    // Only error and code are set; every other field keeps its default.
    VideoBaseResponse<T>().apply {
        error = true
        code = "503"
    }
}

/** Parses JSON into T, keeping T's generic arguments; null text gives null. */
inline fun <reified T> String?.toObject(): T? = this?.let { Gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }
