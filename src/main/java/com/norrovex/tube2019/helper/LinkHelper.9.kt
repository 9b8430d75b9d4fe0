package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.LocalLinkIds
import org.json.JSONObject
import unnamed.ed1

open class LinkHelper @JvmOverloads constructor(
    val context: androidx.appcompat.app.d
) {
    companion object

    private var linkCache: LinkCache = LinkCache()
    private var links: MutableList<String> = mutableListOf()
    var linkRequest: LinkRequest? = null
        private set

    interface LinkInfoCallback {
        fun onLinkInfo(linkInfoModel: LinkInfoModel)
    }

    inner class AnimePlusModel {
        private var sub: String? = null
        private var source: String? = null
        var link: String? = null
            private set
        private var quality: String? = null
        private var filename: String? = null

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }

    }


    /**
     * Tries each id source in a fixed order. Direct hits go to consumeLink, while weaker results
     * are queued in linkCache at first, third or fourth priority.
     */
    private suspend fun extractLinkFromServerWrapperLinks(request: LinkRequest, linkIds: LocalLinkIds) {
        // The id is added to links before any network call, so a repeat call with the same id is
        // skipped.
        if (!linkIds.anime9RapidId.isNullOrBlank() && linkIds.anime9RapidId !in links) {
            links.add(linkIds.anime9RapidId)
            val rapidLink = getLinkFromAnim9(linkIds.anime9RapidId)
            ed1.a("getLinkFromAnim9: id: ${linkIds.anime9RapidId} rapidLink: $rapidLink")
            if (!rapidLink.isNullOrBlank() && linkIds.anime9RapidId !in links) {
                val videoLInk = getRapidVideoLink(request, rapidLink, "anime9_rapid_id")
                ed1.a("getRapidVideoLink: rapidLink: $rapidLink videoLInk: ${videoLInk.resultParsedLink}")
                if (videoLInk.isValidResult()) {
                    consumeLink(videoLInk, "rapidFromServer")
                }
            }
        }

        // Unlike the other ids, this one is never added to links, so it can be fetched again on a
        // later call.
        if (!linkIds.gogoRapidId.isNullOrBlank() && linkIds.gogoRapidId !in links) {
            val videoLink = getRapidVideoLinkById(request, linkIds.gogoRapidId, "gogo_rapid_id")
            if (videoLink.isValidResult()) {
                consumeLink(videoLink, "gogoRapidIdFromServer")
            }
        }

        if (!linkIds.anime1Id.isNullOrBlank()) {
            val anime1Link = getLinkFromAnime1(linkIds.anime1Id, request.videoType)
            if (!anime1Link.isNullOrBlank()) {
                // No quality is reported for this source, so it is recorded as 720.
                val linkInfoModel = LinkInfoModel(request, linkIds.anime1Id!!).setResult(anime1Link, 720)
                consumeLink(linkInfoModel, "anime1")
            }
        }

        // Not checked against links, so it runs again on every call.
        if (!linkIds.animepill.isNullOrBlank()) {
            val finalLink = extractLinkFromAnimePill(linkIds.animepill!!, request.videoType)
            if (!finalLink.isNullOrBlank()) {
                // Goes to the front of the queue, ahead of the third and fourth priority entries
                // below.
                linkCache.enqueueFirst(finalLink, "animepillWA")
            }
        }

        if (!linkIds.anime9StreamMangoId.isNullOrBlank() && linkIds.anime9StreamMangoId !in links) {
            links.add(linkIds.anime9StreamMangoId)
            val finalLink = getStreamMangoVideoLinkByAnime9Id(linkIds.anime9StreamMangoId!!)
            if (!finalLink.isNullOrBlank()) {
                linkCache.enqueueThird(finalLink, "anime9StreaMangoWC")
            }
        }

        if (!linkIds.gogoStreamMangoId.isNullOrBlank() && linkIds.gogoStreamMangoId !in links) {
            links.add(linkIds.gogoStreamMangoId)
            val streamMangoUrl = buildStreamangoEmbedUrl(linkIds.gogoStreamMangoId)
            val streamMangoLInk = getVideoLinkFromStreaMangoWithWebView(streamMangoUrl)
            ed1.a("streamMangoLink: $streamMangoLInk")
            if (!streamMangoLInk.isNullOrBlank()) {
                linkCache.enqueueThird(streamMangoLInk, "gogoStreaMangoWeakC")
            }
        }

        if (!linkIds.gogoVidStreamingId.isNullOrBlank() && linkIds.gogoVidStreamingId !in links) {
            links.add(linkIds.gogoVidStreamingId)
            val gogoVidLink = getStreamingLinkFromVidStreaming(linkIds.gogoVidStreamingId!!)
            if (!gogoVidLink.isNullOrBlank()) {
                // A googlevideo redirector URL is used directly. Any other host is only queued as
                // a weak fallback.
                if (gogoVidLink.contains("redirector.googlevideo.com")) {
                    consumeLink(gogoVidLink, "gogoVidStreaming")
                } else {
                    linkCache.enqueueThird(gogoVidLink, "gogoVidStreamingWeakD")
                }
            }
        }


        // Skipped when the request asks for "sub".
        if (!linkIds.animeplusLink.isNullOrBlank() && request.videoType != "sub") {
            val animeplusResolvedLink = getLinkFromAnimePlus(linkIds.animeplusLink!!)
            if (!animeplusResolvedLink.isNullOrBlank()) {
                linkCache.enqueueFourth(animeplusResolvedLink, "animeplus")
            }
        }

    }

//Anime9 scrapping
    private suspend fun getLinkFromAnim9(wrapperId: String?): String? {
        // Returns null for a null or blank id, a blocked captcha, a failed request, a missing
        // "target" key or any exception.
        if (wrapperId.isNullOrBlank()) return null
        var wUrl = "https://www1.9anime.nl/ajax/episode/info?ts=1558868400&_=780&id=$wrapperId"
        ed1.a("extractDebug: getLinkFromAnim9: url: $wUrl")
        // A stored captcha block stops the request before any network traffic, until the prefs
        // report it has expired.
        if (App.getAppComponent().getAppPrefs().isAnime9CaptchaExpired()) {
            ed1.a("extractDebug: getLinkFromAnim9: return captcha blocked")
            return null
        }
        try {
            val headers = mapOf("referer" to "https://www1.9anime.nl/watch/$wrapperId", "accept" to "application/json", "authority" to "www1.9anime.nl")
            val result = WebFetcher.fetch(wUrl, headers)
            if (result.isSuccessful()) {
                val response = result.body()
                // The block page is matched by its text, ignoring case. Finding it records the
                // block so later calls return early at the check above.
                if (response != null && response.contains("Please complete the security check to continue!", true)) {
                    ed1.a("extractDebug: getLinkFromAnim9: return response captcha blocked")
                    App.getAppComponent().getAppPrefs().updateAnime9Captcha()
                    return null
                }
                if (result.body() != null) {
                    // A non-JSON body makes JSONObject throw, and the catch below handles it.
                    val json = JSONObject(result.body())
                    if (json.has("target")) {
                        val wLink = json.getString("target")
                        ed1.a("extractDebug: getLinkFromAnim9: return wLink: $wLink")
                        return wLink
                    }
                }
            }
        } catch (exp: Exception) {
            ed1.a("extractDebug: getLinkFromAnim9: exception: ${exp.message}")
            ed1.a(exp)
            // Reports go out only in debug builds. videoId falls back to 0 when no linkRequest is
            // set.
            if (App.getConfig().getDebugEnabled()) {
                ErrorReporter.report(linkRequest?.videoId ?: 0, "getLinkFromAnim9#Exception: ${exp.message}\n" +
                        "wrapperId: $wrapperId, videoType: ${linkRequest?.videoType}, videoQuality: ${linkRequest?.quality}")
            }
        }
        ed1.a("extractDebug: getLinkFromAnim9: end return wLink: null")
        return null
    }

}
