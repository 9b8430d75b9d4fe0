package com.norrovex.tube2019.helper

import android.text.TextUtils
import com.norrovex.tube2019.App
import org.jsoup.Jsoup
import unnamed.Logger

open class LinkHelper(val dialog: androidx.appcompat.app.d) {

    companion object

    /**
     * Load final link for animeplus
     */
    suspend fun getLinkFromAnimePlus(l1: String): String? {
        Logger.d("extractDebug: getLinkFromAnimePlus: link: $l1")

        try {
            val r1 = WebFetcher.fetch(l1)
            if (r1.isSuccessful) {
                val iframes = Jsoup.parse(r1.html).select("#streams iframe")
                // Stops at the first non-blank src, otherwise keeps the last src seen
                var iframeLink: String? = null
                for (iframe in iframes) {
                    if (!iframe.hasAttr("src")) {
                        continue
                    }
                    iframeLink = iframe.attr("src")
                    if (!iframeLink.isNullOrBlank()) {
                        break
                    }
                }

                Logger.d("extractDebug: getLinkFromAnimePlus: iframeLink: $iframeLink")

                // Reached with a null link when the streams block has no iframe with a src
                // attribute.
                if (!iframeLink.isNullOrBlank()) {
                    val r2 = WebFetcher.fetch(iframeLink)
                    if (r2.isSuccessful) {
                        val html = Jsoup.parse(r2.html).toString()
                        // If the marker is missing, substringAfter returns the whole page, which
                        // then fails the http prefix check and yields null. Escaped slashes from
                        // the embedded JSON are restored afterwards.
                        val videoLink = html.substringAfter(",\"link\":\"").substringBefore("\",\"").takeIf {
                            !it.isNullOrBlank() && it.startsWith("http")
                        }?.replace("\\/", "/")

                        // A successful iframe fetch without a usable link falls through to the
                        // shared null return.
                        if (videoLink != null) {
                            Logger.d("extractDebug: getLinkFromAnimePlus: videoLink: $videoLink")
                            return videoLink
                        }
                    } else {
                        Logger.d("extractDebug: getLinkFromAnimePlus: iframeLinkResponse: unsuccessful")
                        return null
                    }
                }
            } else {
                Logger.d("extractDebug: getLinkFromAnimePlus: response: unsuccessful")
                return null
            }
        } catch (e: Exception) {
            Logger.d("extractDebug: getLinkFromAnimePlus: exception: ${e.message}")
            Logger.e(e)

            // linkRequest is never assigned in this class, so the report uses video id 0 unless a
            // subclass sets it.
            if (App.getHelper().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0,
                    "getLinkFromAnimePlus#Exception: ${e.message}\nlink: $l1, linkRequest: $linkRequest"
                )
            }
        }

        Logger.d("extractDebug: getLinkFromAnimePlus: return: null")
        return null
    }

    /**
     * Response model for animeplus request when called with API code to get link
     */
    inner class AnimePlusModel {
        // We will only be extracting link so only this field is in use
        var link: String? = null
            /**
             * The setter is private, so only the parser fills link.
             */
            private set

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }

        private var sub: String? = null
        private var source: String? = null
        private var quality: String? = null
        private var filename: String? = null
    }

    /**
     * Load final link for animeplus if its link is in API format
     */
    suspend fun getLinkFromAnimePlusId(l1: String?): String? {
        // Blank ids are rejected before any request is made.
        if (l1.isNullOrBlank()) {
            return null
        }

        try {
            // The id is inserted into the path without encoding, so it must already be path-safe.
            val link = "http://api.animeplus.tv/GetVideos/${l1}?direct"

            Logger.d("extractDebug: getLinkFromAnimePlusId: link: $link")

            val r = WebFetcher.fetch(link)
            if (r.isSuccessful) {
                // Response is in this format: [[{}]]
                // so we remove outward brackets
                val model = r.html
                    ?.replace("[[", "")
                    ?.replace("]]", "")
                    ?.toObject<AnimePlusModel>()

                val responseLink = model?.link
                Logger.d("extractDebug: getLinkFromAnimePlusId: return link: $responseLink")
                return responseLink
            } else {
                Logger.d("extractDebug: getLinkFromAnimePlusId: response: unsuccessful")
                return null
            }
        } catch (e: Exception) {
            Logger.e(e)
            Logger.d("extractDebug: getLinkFromAnimePlusId: exception: ${e.message}")
        }

        Logger.d("extractDebug: getLinkFromAnimePlusId: return null")
        return null
    }

    /**
     * Get final download link for mp4upload link
     */
    // we need to get location from mp4UploadLink + e + && alphanumerical which
    // is id here which is used to make final vLink which goes like this (this is example link)
    // https://s37.mp4upload.com:183/d/4uwlagrhmpuob4iplcdzwuaiko6b226vjzgxrcnruk7vzy3vh4a7scev/video.mp4
    suspend fun getLinkFromMp4UploadLink(l1: String?): String? {
        if (l1.isNullOrBlank()) {
            return null
        }

        Logger.d("extractDebug: getLinkFromMp4UploadLink: link: $l1")

        try {
            val r1 = WebFetcher.fetch(l1)
            if (r1.isSuccessful) {
                // We'll remove unnecessary data so error should not plot
                val html = r1.html
                    ?.substringAfter("eval(function(")
                    ?.substringBefore("</script")
                if (html.isNullOrBlank()) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return html blank")
                    return null
                }
                val splits = html.split("|")
                // Prefers a token of exactly 56 characters and only falls back to any token of 40
                // to 60 characters, so a longer or shorter unrelated token can be picked when no
                // 56-character one exists.
                val id = splits.find { it.length == 56 } ?: splits.find { it.length in 40..60 }

                if (id.isNullOrBlank()) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return id: null or blank")
                    return null
                }
                // The port is taken as the token right after the id, so this depends on the id
                // being followed by the port in the pipe-separated list.
                val port = html.substringAfter("$id|").substringBefore("|")

                // Return if port is not digit
                if (!TextUtils.isDigitsOnly(port)) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return null port not digit, port: $port")
                    return null
                }

                // sp is location here
                val sp =
                    html.substringAfter("|href|append|").substringBefore("|").takeIf { !it.isNullOrBlank() && it.length >= 2 && it.length < 6 && (it.startsWith("s") || it.startsWith("www")) }
                        ?: html.substringAfter("|quot|100|").substringBefore("|").takeIf { !it.isNullOrBlank() && it.length >= 2 && it.length < 6 && (it.startsWith("s") || it.startsWith("www")) }
                        ?: splits.find { it in arrayOf("s1", "s2", "s3", "s4", "s5", "s6", "s7", "s8", "s9") }
                        ?: splits.find { it.startsWith("www") && it.length > 3 && it.length < 6 }

                if (sp.isNullOrBlank()) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return null")
                    return null
                }

                val vLink = "https://${sp}.mp4upload.com:${port}/d/${id}/video.mp4"

                // A built link that fails the check falls through to the shared null return
                // instead of returning early.
                if (isLinkWorking(vLink)) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: vLink: $vLink")
                    return vLink
                }
            } else {
                Logger.d("extractDebug: getLinkFromMp4UploadLink: response unsuccessful")
                return null
            }
        } catch (e: Exception) {
            Logger.e(e)
            Logger.d("extractDebug: getLinkFromMp4UploadLink: exception: ${e.message}")
            if (App.getHelper().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0, "getLinkFromMp4UploadLink#Exception: ${e.message}\n" +
                            "linkRequest: $linkRequest, mp4Link: $l1"
                )
            }
        }

        Logger.d("extractDebug: getLinkFromMp4UploadLink: return null")
        return null
    }

    /***
     * Callback for url related information
     */
    interface LinkInfoCallback {
        fun onLinkInfo(info: LinkInfoModel)
    }

    /**
     * Read only by the debug reports; null is shown as null in the message.
     */
    private var linkRequest: LinkRequest? = null
}
