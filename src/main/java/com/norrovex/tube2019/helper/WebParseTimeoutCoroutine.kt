/*
 * Limits a full web parse to 50 seconds, returning an empty WebData instead of null when time runs
 * out.
 */
package com.norrovex.tube2019.helper

import kotlinx.coroutines.withTimeoutOrNull

internal class WebParseTimeoutCoroutine(private val linkHelper: LinkHelper, private val url: String, private val number: Int, private val title: String) {
    suspend fun run(): WebLinkHelper.WebData {
        // At the limit the inner parse is cancelled, so its cleanup runs before null comes back.
        return withTimeoutOrNull(50*1000L) {
            WebParseCoroutine(linkHelper, url, number, title).run()
        } ?: WebLinkHelper.WebData()
    }
}
