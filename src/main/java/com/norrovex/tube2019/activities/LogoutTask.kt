/*
 * Deletes the Firebase instance ID, then empties the local timer table.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException
import unnamed.Logger

suspend fun logoutTask() {
    // Unregister Fcm
    try {
        FirebaseInstanceId.getInstance().deleteInstanceId()
    } catch (e: IOException) {
        // Logged, not rethrown, so the timers are still cleared.
        Logger.e(e)
    }
    App.database.timerDao().deleteAll()
}
