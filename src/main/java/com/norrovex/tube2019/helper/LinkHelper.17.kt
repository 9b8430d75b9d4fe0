package com.norrovex.tube2019.helper

import android.text.TextUtils
import com.norrovex.tube2019.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request
import org.jsoup.Jsoup
import com.norrovex.tube2019.helper.DebugReporter

/**
 * Wraps an activity reference; release() delegates to clear(), so callers should call it when the
 * activity goes away.
 */
open class LinkHelper(private val activity: androidx.appcompat.app.d) {

    private var linkRequest: LinkRequest? = null

    interface LinkInfoCallback {
        fun onLinkInfo(info: LinkInfoModel)
    }

    /**
     * function to get the parsed link of the rapid video url.
     * it will basically make a request to rapid video like the app is a browser,
     * then it will parse the document and get the video source tags within
     */
    suspend fun getRapidVideoLink(
        request: LinkRequest,
        link: String,
        tag: String,
        useWeb: Boolean = false
    ): LinkInfoModel = withContext(Dispatchers.IO) {
        var model = LinkInfoModel(request, link)

        DebugReporter.log("extractDebug: getRapidVideoLink: linkInfo: $model")

        // Only links containing "rapidvideo", in any case, are fetched; any other link returns the
        // model unchanged without a network call.
        if (!model.getLinkToParse().toLowerCase().contains("rapidvideo")) {
            DebugReporter.log("extractDebug: getRapidVideoLink: invalidLink")
            return@withContext model
        }

        try {
            val httpBuilder = Request.Builder()
            httpBuilder.url(model.getLinkToParse())
            // A desktop browser user-agent and a referer equal to the page URL make the request
            // look like a browser visit.
            httpBuilder.addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
            httpBuilder.addHeader("referer", model.getLinkToParse())

            // When useWeb is true the request is sent as a multipart POST carrying the
            // confirmation form fields; otherwise a plain GET is used.
            if (useWeb) {
                val bodyBuilder = MultipartBody.Builder()
                bodyBuilder.setType(MultipartBody.FORM)
                bodyBuilder.addFormDataPart("confirm.x", "52")
                bodyBuilder.addFormDataPart("confirm.y", "48")
                bodyBuilder.addFormDataPart("block", "1")
                bodyBuilder.addFormDataPart("confirm", "")
                httpBuilder.post(bodyBuilder.build())
                httpBuilder.build()
            } else {
                httpBuilder.get()
                httpBuilder.build()
            }

            // The request is built again here from the same builder, so the builds in the branches
            // above only configure the method.
            val response = App.getHelper().getFetch2().newCall(httpBuilder.build()).execute()

            if (!response.isSuccessful) {
                DebugReporter.log("extractDebug: getRapidVideoLink: response: unsuccessful")
                return@withContext model
            }

            val body = response.body()?.string()

            // the page asks for a confirmation first, so retry with the confirmation form posted
            if (body != null && body.contains("Please click on this button to open this video", true) && !useWeb) {
                DebugReporter.log("extractDebug: getRapidVideoLink: verificationError")
                // The retry passes useWeb = true, and the condition requires !useWeb, so this
                // recursion happens at most once per call.
                return@withContext getRapidVideoLink(request, link, tag, true)
            }

            // The player element is looked up by id "videojs", then "videojs_html5_api", then the
            // first video tag; if none is found the model is returned without a result.
            val document = Jsoup.parse(body)
            var videoSource = document.getElementById("videojs")
            if (videoSource == null) {
                videoSource = document.getElementById("videojs_html5_api")
            }
            if (videoSource == null) {
                val x = document.select("video")
                if (x.size > 0) {
                    videoSource = x[0]
                }
            }
            if (videoSource == null) {
                DebugReporter.log("extractDebug: getRapidVideoLink: return linkInfo = [$model]")
                return@withContext model
            }
            val videoQualities = arrayListOf<String>()
            val otherLinks = arrayListOf<String>()
            val elements = videoSource.select("source")
            for (e in elements) {
                if (e.attributes().hasKey("src")) {
                    val link = e.attributes().get("src")
                    // The quality label comes from "label", or from "title" when "label" is
                    // absent; only values ending in "p", such as "720p", are recorded as
                    // qualities.
                    var quality = e.attributes().get("label")
                    if (quality == null) {
                        quality = e.attributes().get("title")
                    }
                    if (!quality.isNullOrBlank() && quality.endsWith("p")) {
                        videoQualities.add(quality)
                    }

                    if (!link.isNullOrBlank()) {
                        // A source matches when its label equals the requested quality plus "p",
                        // for example quality 480 matches "480p"; every other non-blank link goes
                        // to otherLinks.
                        if (quality == "${request.getQuality()}p") {
                            if (getLinkFromAnimePlus(link) == true) {
                                model.setResult(link, request.getQuality())
                            }
                        } else {
                            otherLinks.add(link)
                        }
                    }
                }

                // This block sits inside the source loop, so the fallback and the background check
                // run once per source element, each time over every link collected so far.
                if (otherLinks.size > 0) {
                    // no link of the requested quality yet, fall back to the first other link
                    if (!model.isValidResult()) {
                        val fallbackLink = otherLinks.removeAt(0)
                        if (getLinkFromAnimePlus(fallbackLink)) {
                            // A fallback result is stored with quality -1 to show it is not the
                            // requested quality.
                            model.setResult(fallbackLink, -1)
                        }
                    }
                    // check the remaining links in the background
                    launch {
                        // A snapshot of the list is iterated so the fallback removal and later
                        // additions from the outer loop cannot change the collection while this
                        // coroutine walks it.
                        for (weakLink in otherLinks.toList()) {
                            if (getLinkFromAnimePlus(weakLink)) {
                                linkReporter.report(weakLink, "rapidVideoWeakB")
                            }
                        }
                    }
                }
            }

            // Without a rapid id nothing is sent to the server and the model is returned as it is.
            val rapidId = cleanLinkUrl(model.getLinkToParse())
            if (rapidId.isNullOrBlank()) {
                return@withContext model
            }
            DebugReporter.log("updateVideoLinkOnServer: rapidId: $rapidId, videoQualities: $videoQualities, tag: $tag, linkInfo: $model")

            updateVideoLinkOnServer(
                model.getLinkRequest().getVideoId(),
                model.getLinkRequest().getVideoType(),
                model.getResultParsedLink(),
                model.getResultVideoQuality(),
                rapidId,
                videoQualities.joinToString(","),
                tag
            )
        } catch (e: Exception) {
            // Any failure during fetch or parsing is logged and the model is still returned,
            // possibly without a result.
            DebugReporter.log("extractDebug: getRapidVideoLink: exception: ${e.message}")
            DebugReporter.report(e)
            if (App.getConfig().getDebugEnabled()) {
                ErrorReporter.report(
                    request.getVideoId(),
                    "getRapidVideoLink#Exception: ${e.message}\n model: $model, tag: $tag"
                )
            }
        }

        DebugReporter.log("extractDebug: getRapidVideoLink: return linkInfo = [$model]")

        model
    }

    inner class AnimePlusModel {
        private var sub: String? = null
        private var source: String? = null
        private var link: String? = null
        private var quality: String? = null
        private var filename: String? = null

        fun getLink(): String? {
            return link
        }

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }
    }

    private fun updateVideoLinkOnServer(
        videoId: Int,
        videoType: String?,
        parsedLink: String?,
        quality: Int,
        rapidId: String?,
        videoQualities: String?,
        tag: String?
    ) {
        var rapid = rapidId
        var qualities = videoQualities
        // A null or blank tag is sent as an empty string.
        var requestTag = if (tag.isNullOrBlank()) "" else tag
        // without a rapid id the extra values are not sent
        if (rapid.isNullOrBlank()) {
            rapid = ""
            qualities = ""
            requestTag = ""
        } else if (TextUtils.isEmpty(qualities)) {
            qualities = ""
        }
        // The server is only updated when a parsed link exists; the call runs in GlobalScope, so
        // it outlives this helper and errors are only reported.
        if (!TextUtils.isEmpty(parsedLink)) {
            GlobalScope.launch {
                try {
                    App.getHelper().getApiClient().getService()
                        .updateRapidLink(videoId, parsedLink, videoType, quality, rapid, qualities, requestTag)
                        .execute()
                } catch (e: Exception) {
                    DebugReporter.report(e)
                }
            }
        }
    }

    private fun updateVideoLink(
        videoId: Int,
        videoType: String?,
        quality: Int,
        link: String?,
        tag: String?
    ) {
        try {
            App.getHelper().getApiClient().getService().updateLink(videoId, link, videoType, quality, tag).execute()
        } catch (e: Exception) {
            DebugReporter.report(e)
        }
    }

    open fun release() {
        clear()
    }
}
