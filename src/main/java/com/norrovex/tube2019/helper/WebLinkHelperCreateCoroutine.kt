/*
 * Builds a WebLinkHelper from a new WebView on the LinkHelper's activity and a WebRequest of url,
 * number and title.
 */
package com.norrovex.tube2019.helper

import android.webkit.WebView

internal class WebLinkHelperCreateCoroutine(private val linkHelper: LinkHelper, private val url: String, private val number: Int, private val title: String) {
    suspend fun run(): WebLinkHelper {
        return WebLinkHelper(WebView(linkHelper.getActivity()), WebLinkHelper.WebRequest(url, number, title))
    }
}
