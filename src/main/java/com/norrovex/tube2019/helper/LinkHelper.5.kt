package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Converters2
import unnamed.Logger

open class LinkHelper(activity: androidx.appcompat.app.d) {
    interface LinkInfoCallback {
        fun onLinkInfo(linkModel: LinkInfoModel)
    }

    private val laiDialog: androidx.appcompat.app.d = activity
    private lateinit var links: List<String>
    private var linkRequest: LinkRequest? = null
    private lateinit var linkCache: LinkCache
    private var linkChannel: kotlinx.coroutines.channels.e<LinkInfoModel>? = null

    /**
     * Returns null for blank input, any fetch failure, or an exception, which is logged rather
     * than thrown.
     */
    suspend fun getVideoLinkFromOtakuStreamWrapper(link: String?): String? {
        if (link.isNullOrBlank()) return null
        try {
            // The link is appended directly to the host, so it is expected to begin with a path
            // such as "/".
            val usedLink = "https://otakustream.tv$link"
            Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: link: $usedLink")
            val res = WebFetcher.fetch(usedLink)
            if (res.isSuccessful()) {
                val body = res.body()
                val doc = org.jsoup.b.b(body)
                if (doc != null) {
                    val iframes = doc.i("iframe")
                    // Only the first iframe's src is returned; a missing or blank src falls
                    // through to the final null return.
                    val el = iframes?.t()
                    if (el != null && el.d("src")) {
                        val returnLink = el.b("src")
                        if (!returnLink.isNullOrBlank()) {
                            Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: return src: $returnLink")
                            return returnLink
                        }
                    }
                }
            } else {
                // A failed response returns at once, while a page with no usable iframe logs the
                // end message below.
                Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: response unsuccessful")
                return null
            }

        } catch (e: Exception) {
            Logger.logError(e)
            Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: exception: ${e.message}")
        }
        Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: end return null")
        return null
    }

    suspend fun getVideoLinkFromStreaMangoWithWebView(link: String?): String? {
        if (link == null) return null
        return parseFromWeb(link, 1).getData1()
    }

    suspend fun getVideoLinkFromUltimaUrl(link: String?) {
        if (link.isNullOrBlank()) return
        val ultimaWrapperLink =
            withContext(Dispatchers.Main) { parseFromWeb(link, 2).getData1() }
        Logger.log("getVideoLinkFromUltima:ultimaWrapperLink: $ultimaWrapperLink")
        // A null or blank wrapper link ends the call here, so nothing is sent; a wrapper matching
        // neither host yields an empty list and also sends nothing.
        val links = if (ultimaWrapperLink.isNullOrBlank()) return else
            if (ultimaWrapperLink.contains("faststream", ignoreCase = true))
                getVideoLinkFromFastStream(ultimaWrapperLink)
            else if (ultimaWrapperLink.contains("alpha.animeultima", ignoreCase = true))
                (getVideoLinkFromFastStreamAlpha(ultimaWrapperLink)?.let { Converters2.wrapInList(it) } ?: arrayListOf())
            else arrayListOf()

        Logger.log("getVideoLinkFromUltima:getVideoLinkFromFastStream:links: $links")
        links.forEach { c ->
            Logger.log("getVideoLinkFromUltima:getVideoLinkFromFastStream:link: $c")
            // Every link from the wrapper is reported with a fixed quality of 720, and this throws
            // if linkRequest was never set.
            sendLinkInfo(LinkInfoModel(linkRequest!!, ultimaWrapperLink).setResult(c, 720), "ultima")
        }
    }

    suspend fun getVideoLinkFromVidlox(link: String?): String? {
        if (link.isNullOrBlank()) return null
        Logger.log("extractDebug: getVideoLinkFromVidlox: url: $link")
        try {
            val res = WebFetcher.fetch(link = link, httpMethod = null)
            val body = if (res.isSuccessful()) {
                val bodyHtml = res.body()
                bodyHtml
            } else null
            var finalBody = body
            // An unsuccessful or empty response falls back to a second fetch with a desktop
            // browser user agent.
            if (body.isNullOrBlank()) {
                val connection = org.jsoup.b.a(link)
                connection.a("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                finalBody = connection.get().w()
            }
            if (finalBody.isNullOrBlank()) {
                Logger.log("extractDebug: getVideoLinkFromVidlox: erro body response")
                return null
            }
            // Takes the first quoted entry after "sources: [" in the page; when that marker is
            // absent substringAfter returns the whole body, and the isUrl check below then rejects
            // the result.
            val s = finalBody.substringAfter("sources: [\"")
            val candidate = s.substringBefore("\"")
            val r = if (candidate.isUrl()) {
                candidate
            } else null
            Logger.log("extractDebug: getVideoLinkFromVidlox: return: $r")
            return r
        } catch (e: Exception) {
            Logger.log("extractDebug: getVideoLinkFromVidlox: exception: ${e.message}")
            Logger.logError(e)
            // Only reported when debugging is enabled; a missing linkRequest reports video id 0.
            if (App.helper.debugEnabled) ErrorReporter.report(
                linkRequest?.videoId?.toInt() ?: 0,
                "getVideoLinkFromVidlox#Exception: ${e.message}\n model: link: $link"
            )
        }
        Logger.log("extractDebug: getVideoLinkFromVidlox: return end null")
        return null
    }

    inner class AnimePlusModel {
        private var sub: String? = null
        private var source: String? = null
        private var link: String? = null
        private var quality: String? = null
        private var filename: String? = null

        fun getLink() = link

        override fun toString(): String =
            "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
    }

    suspend fun parseAnimekhEpisode(link: String?){
        val lst = withContext(Dispatchers.IO){fetchFileTypeLinks(link)}
        // Labels are matched as the requested quality plus "p", so a quality of 720 selects the
        // entry labelled "720p".
        val r = lst.firstOrNull{it.label =="${linkRequest?.quality}p"}
        if (r!=null) enqueue(r.file, "episodeId:$link", "animekh") else {
            // No file matches the requested quality: queue all of them, low qualities on the preferred path
            Converters2.arranged(lst).forEach {
                // Only a requested quality of 480 or lower sends the 360p and 480p files to the
                // preferred queue; all others go to the ordinary queue.
                if (linkRequest != null && linkRequest!!.quality <= 480 && (it.label == "360p" || it.label == "480p")) linkCache.offerPreferred(it.file,"animekhWB-${it.label}")
                else linkCache.offer(
                    it.file,"animekhWC-${it.label}"
                )
            }
        }
    }

    private fun buildStreamangoEmbedUrl(id: String?): String? {
        return if (id != null) "https://streamango.com/embed/$id" else null
    }

}
