/*
 * Suspending wrapper that calls destroy on the given WebLinkHelper.
 */
package com.norrovex.tube2019.helper

internal class WebLinkCloseCoroutine(private val webLinkHelper: WebLinkHelper) {
    suspend fun run() {
        webLinkHelper.destroy()
    }
}
