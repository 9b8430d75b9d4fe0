/*
 * Suspending step that just calls the given HomeActivity's onAnimeAppChecked.
 */
package com.norrovex.tube2019.activities

suspend fun checkAnimeApp(activity: HomeActivity) {
    activity.onAnimeAppChecked()
}
