package com.norrovex.tube2019.activities

import com.norrovex.tube2019.response.BaseResponse
import unnamed.Logger

/** Debug log line of the player screen. */
internal fun String.log() = Logger.d(this)

/** Error log entry of the player screen. */
internal fun Throwable.log() = Logger.e(this)

/** [com.norrovex.tube2019.helper.safeApi] with the value the call is built from as receiver of [block]. */
internal suspend inline fun <R, reified T : BaseResponse> R.safeApi(crossinline block: suspend R.() -> T): T {
    val receiver = this
    // A failure of block comes back as a T with errorCode 503, as in the top-level safeApi.
    return com.norrovex.tube2019.helper.safeApi { receiver.block() }
}
