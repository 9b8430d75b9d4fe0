package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.LinksWrapperModel
import org.json.JSONObject
import org.jsoup.Jsoup
import unnamed.Logger
import kotlin.math.abs

open class LinkHelper(private val dialog: androidx.appcompat.app.d) {

    private var links = mutableListOf<String>()
    private var linkRequest: LinkRequest? = null

    interface LinkInfoCallback {
        fun onLinkInfo(info: LinkInfoModel)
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

    suspend fun getIdsFromAnime9(anime9Id: String, anime9Episode: Int): LinksWrapperModel.Anime9? {
        Logger.d("extractDebug: getIdsFromAnime9: anime9Id: $anime9Id, anime9Episode: $anime9Episode")

        if (App.getInstance().helper!!.isAnime9CaptchaExpired) {
            Logger.d("extractDebug: getIdsFromAnime9: return captcha blocked")
            return null
        }

        var rapidId: String? = null
        var mp4UploadId: String? = null
        var streamMangoId: String? = null
        var f5BetaId: String? = null

        try {
            val response =
                HttpFetcher.fetch(
                    "https://www1.9anime.nl/ajax/film/servers/$anime9Id?ts=1558868400&_=684",
                    mapOf(
                        "referer" to "https://www1.9anime.nl/watch/$anime9Id",
                        "authority" to "www1.9anime.nl"
                    )
                )

            if (!response.isSuccessful) {
                Logger.d("extractDebug: getIdsFromAnime9: response: unsuccessful")
                return null
            }

            // When the body asks for a security check, this records the captcha state through
            // updateAnime9Captcha() and returns null instead of parsing, so later calls exit early
            // at the expiry check above.
            if (response.body()?.contains(
                    "Please complete the security check to continue!",
                    true
                ) == true
            ) {
                Logger.d("extractDebug: getIdsFromAnime9: return response captcha blocked")
                App.getInstance().helper!!.updateAnime9Captcha()
                return null
            }

            val json = JSONObject(response.body())

            if (!json.has("html")) {
                Logger.d("extractDebug: getIdsFromAnime9: htmlJsonInvalid: $json")
                return null
            }
            val root = Jsoup.parse(json.getString("html"))
            // A negative episode number selects entries by data-comment instead of data-base. The
            // sign is only a flag, so abs() below recovers the episode number.
            val datamp4 = if (anime9Episode < 0) {
                "data-comment"
            } else {
                "data-base"
            }

            val parsedAnime9Episode = abs(anime9Episode)

            // Each server block is matched by its data-name. Only the first anchor for the episode
            // is used, and a missing block leaves that id null.
            rapidId = root.select("div[data-name=33] a[$datamp4=$parsedAnime9Episode]").firstOrNull()
                ?.attr("data-id")

            mp4UploadId = root.select("div[data-name=35] a[$datamp4=$parsedAnime9Episode]").firstOrNull()
                ?.attr("data-id")

            streamMangoId = root.select("div[data-name=34] a[$datamp4=$parsedAnime9Episode]").firstOrNull()
                ?.attr("data-id")

            f5BetaId = root.select("div[data-name=36] a[$datamp4=$parsedAnime9Episode]").firstOrNull()
                ?.attr("data-id")

        } catch (e: Exception) {
            Logger.d("extractDebug: getIdsFromAnime9: exception: ${e.message}")
            Logger.e(e)
            if (App.getHelper().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId?.toIntOrNull() ?: 0,
                    "getIdsFromAnime9#Exception: ${e.message}\nanime9Id: $anime9Id, linkRequest: $linkRequest"
                )
            }
        }

        // A result is returned if at least one of the four ids is non-blank. Blank ids are copied
        // through as they are.
        return if (rapidId.isNullOrBlank() && streamMangoId.isNullOrBlank() && mp4UploadId.isNullOrBlank() && f5BetaId.isNullOrBlank()) {
            Logger.d("extractDebug: getIdsFromAnime9: noLinkFound")
            null
        } else {
            val anime9 = LinksWrapperModel.Anime9()
            anime9.rapid = rapidId
            anime9.f5Beta = f5BetaId
            anime9.mp4upload = mp4UploadId
            anime9.streammango = streamMangoId

            Logger.d("extractDebug: getIdsFromAnime9: links: $anime9")

            anime9
        }
    }

    suspend fun getRapidVideoLinkById(request: LinkRequest, rapidId: String?, sub: String?): LinkInfoModel {
        // A blank id, or one already seen by this helper, gives a model built from an empty link
        // without consuming it. This stops the same id from being consumed twice.
        return if (rapidId.isNullOrBlank() || links.contains(rapidId)) {
            LinkInfoModel(request, buildRapidVideoLink(""))
        } else {
            // The id is recorded before consumeLink runs, so it counts as used even if consuming
            // it fails.
            links.add(rapidId)
            Logger.d("getRapidVideoLinkById rapidId: $rapidId")
            consumeLink(request, buildRapidVideoLink(rapidId), sub)
        }
    }

}
