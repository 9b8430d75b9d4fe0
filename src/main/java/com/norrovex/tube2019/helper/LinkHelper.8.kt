package com.norrovex.tube2019.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norrovex.tube2019.App
import java.net.URLDecoder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import unnamed.DebugLog

class LinkHelper(private val activity: AppCompatActivity) {
    private val links = mutableListOf<String>()
    interface LinkInfoCallback {
        fun onLinkInfo(linkModel: LinkInfoModel)
    }

    companion object

    inner class AnimePlusModel(
        private var sub: String? = null,
        private var source: String? = null,
        private var link: String? = null,
        private var quality: String? = null,
        private var filename: String? = null
    ) {

        fun getLink(): String? {
            return link
        }

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }


    }


    private var isExtracting = false
    private var linkRequest: LinkRequest? = null
    private var linkChannel: Channel<LinkInfoModel>? = null
    private var deferredExtraction: Deferred<Unit>? = null

    suspend fun getLinkFromTrollVidId(id: String?, referer: String?): String? {
        if (id.isNullOrBlank()) return null
        links.add(id)
        // The mp4.sh embed is tried only when the trollvid.net embed yields no usable link.
        return getVideoLinkFromTrollVidLink("https://trollvid.net/embed/$id", referer)
            ?: getVideoLinkFromTrollVidLink("https://mp4.sh/embed/$id", referer)

    }

    private fun buildRapidVideoLink(id: String): String {
        return "https://www.rapidvideo.com/e/$id"
    }

    private suspend fun getVideoLinkFromTrollVidLink(link: String, referer: String?): String? {
        DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: link: $link")
        try {
            val headers = if (referer.isNullOrBlank()) emptyMap() else mapOf("referer" to referer)
            val response = WebFetcher.fetch(link, headers)
            if (!response.isSuccessful()) {
                DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: response: unsuccessful")
                return null
            }
            val htmlString = response.body()
            // This takes the first <source src="..."> value up to the next quote-space. If the
            // marker is missing, substringAfter returns the whole page, which the https check
            // below usually rejects.
            val videoLink =
                htmlString?.substringAfter("<source src=\"")?.substringBefore("\" ")
            if (!videoLink.isNullOrBlank()) {
                val decodedVideoLink = URLDecoder.decode(videoLink, "UTF-8")
                // Only a decoded link starting with "https" is accepted; anything else falls
                // through to null.
                if (decodedVideoLink.startsWith("https")) {
                    DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: videoLink: $decodedVideoLink")
                    return decodedVideoLink
                }
            }
        } catch (e: Exception) {
            DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: exception: ${e.message}")
            DebugLog.log(e)
            if (App.instance.debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId?.toIntOrNull() ?: 0,
                    "getLinkFromTrollVidId#Exception: ${e.message}\nlink: $link, linkRequest: $linkRequest"
                )
            }
        }
        DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: return: null")
        return null
    }

    fun startLinkExtract(linkRequest: LinkRequest): LinkHelper {
        DebugLog.log("nextLinkDebug startLinkExtract() called with: linkRequest: $linkRequest")
        // A repeat request for the same LinkRequest is ignored only while extraction is running;
        // once it finishes, the same request starts a fresh extraction.
        if (this.linkRequest == linkRequest && isExtracting) {
            DebugLog.log("startLinkExtract() ignored already extracting")
            return this
        }
        // Earlier state is cleared before the new request, channel and job are set, so a stale
        // result from a previous request is not mixed into this one.
        reset2()
        this.linkRequest = linkRequest
        // An unlimited channel never suspends the sender, so extraction can post every
        // LinkInfoModel even if nothing is reading yet.
        this.linkChannel = Channel(Channel.UNLIMITED)
        isExtracting = true
        DebugLog.log("startLinkExtract() launch")
        // The job is bound to the activity's lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        deferredExtraction = activity.lifecycleScope.async {
            launchExtraction(linkRequest)
        }
        DebugLog.log("startLinkExtract() after launch")
        return this
    }

    suspend fun parseFromWeb(url: String, timeout: Int, referer: String? = null): WebLinkHelper.WebData {
        // Below KitKat, the web parse is skipped and an empty WebData is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                // The parse runs on the main thread, presumably because it drives a WebView.
                return withContext(Dispatchers.Main) {
                    WebParseTimeoutCoroutine(url, timeout, referer)
                }
            } catch (e: Exception) {
                // Failures fall through to the empty result below
            }
        }
        return WebLinkHelper.WebData()
    }

}
