package com.norrovex.tube2019.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WebParseCoroutine(private val linkHelper: LinkHelper, private val url: String, private val number: Int, private val title: String) {
    suspend fun run(): WebLinkHelper.WebData {
        // Every step touches the WebView, so each runs on Dispatchers.Main.
        val webLinkHelper = withContext(Dispatchers.Main) {
            WebLinkHelperCreateCoroutine(linkHelper, url, number, title).run()
        }
        val data = withContext(Dispatchers.Main) {
            WebDataFetchCoroutine(webLinkHelper).run()
        }
        // The helper is destroyed before the data is returned; if fetching throws, destroy is
        // skipped.
        return withContext(Dispatchers.Main) {
            WebLinkCloseCoroutine(webLinkHelper).run()
            data
        }
    }
}
