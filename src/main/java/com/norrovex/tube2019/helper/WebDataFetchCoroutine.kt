/*
 * Calls parseWebLink on the helper, returning an empty WebData when it gives null.
 */
package com.norrovex.tube2019.helper

internal class WebDataFetchCoroutine(private val webLinkHelper: WebLinkHelper) {
    suspend fun run(): WebLinkHelper.WebData {
        return webLinkHelper.parseWebLink() ?: WebLinkHelper.WebData()
    }
}
