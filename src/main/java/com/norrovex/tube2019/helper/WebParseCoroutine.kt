/*
 * Creates a WebLinkHelper, fetches its WebData, then destroys the helper, with each step in its
 * own main-dispatcher block. Every helper this creates is destroyed on both the success and the
 * failure path.
 */
package com.norrovex.tube2019.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class WebParseCoroutine(private val linkHelper: LinkHelper, private val url: String, private val number: Int, private val title: String) {
    suspend fun run(): WebLinkHelper.WebData {
        val webLinkHelper = withContext(Dispatchers.Main) {
            WebLinkHelperCreateCoroutine(linkHelper, url, number, title).run()
        }
        val data = try {
            withContext(Dispatchers.Main) {
                WebDataFetchCoroutine(webLinkHelper).run()
            }
        } catch (e: Throwable) {
            // NonCancellable lets destroy still run when the failure is a cancellation, such as
            // the timeout in WebParseTimeoutCoroutine.
            withContext(NonCancellable + Dispatchers.Main) {
                WebLinkCloseCoroutine(webLinkHelper).run()
            }
            throw e
        }
        // The helper is destroyed before the data is returned; if fetching throws, it is
        // destroyed before the exception is rethrown.
        return withContext(Dispatchers.Main) {
            WebLinkCloseCoroutine(webLinkHelper).run()
            data
        }
    }
}
