package com.norrovex.tube2019.helper

import com.crashlytics.android.Crashlytics
import unnamed.Logger

/**
 * Debug reports of the link extractors, the player and the login: written to the app's log and to
 * Crashlytics, with the video they concern.
 */
object ErrorReporter {
    @JvmStatic
    fun getInstance(): ErrorReporter = this

    @JvmStatic
    fun log(message: String) {
        Logger.d(message)
        Crashlytics.log(message)
    }

    @JvmStatic
    fun report(videoId: Int, message: String) {
        // The video id leads the message: report(12, "no link") logs "videoId: 12, no link".
        log("videoId: $videoId, $message")
    }

    @JvmStatic
    fun report(e: Throwable) {
        Logger.e(e)
        // logException records a non-fatal report, and the app keeps running.
        Crashlytics.logException(e)
    }

    /** A playback error of one video (the player screen). */
    @JvmStatic
    fun logVideoError(videoId: Int, message: String) = report(videoId, message)
}
