/*
 * Passes the intent's video_id extra, with true, to the activity's loadVideo; null extras throw.
 */
package com.norrovex.tube2019.activities

import android.content.Intent

class LoadFromDbCoroutine(private val activity: VideoPlayerActivity, private val intent: Intent) {

    suspend fun run() {
        activity.loadVideo(intent.extras!!.getInt("video_id"), true)
    }
}
