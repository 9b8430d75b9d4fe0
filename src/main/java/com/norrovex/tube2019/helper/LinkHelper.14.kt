package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.AllWrapperLinksModel
import com.norrovex.tube2019.model.LinksWrapperModel
import com.norrovex.tube2019.model.LocalLinkIds
import com.norrovex.tube2019.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger

open class LinkHelper(private val dialog: androidx.appcompat.app.d) {

    companion object

    private var linkRequest: LinkRequest? = null

    //region Random

    interface LinkInfoCallback {
        fun onLinkInfo(linkInfo: LinkInfoModel?)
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
//endregion

    internal suspend fun getWrapperLinksFromServerAndExtractLink(linkRequest: LinkRequest, allLinks: AllWrapperLinksModel): LocalLinkIds? =
        withContext(Dispatchers.IO) {
            // All of the work runs on Dispatchers.IO, so the blocking host lookups stay off the
            // caller's thread.
            Logger.log("getWrapperLinksFromServerAndExtractLink() called with: linkRequest: $linkRequest")
            try {

            var anime9Ids: LinksWrapperModel.Anime9? = null
            var gogoStreamangoLink: String? = null
            var gogoVidstreamLink: String? = null
            var gogoRapidVideoLink: String? = null
            val anime9 = allLinks.anime9
            val anime9Episode = allLinks.anime9Episode
            // Anime9 ids are fetched only when both the anime9 value and its episode are present.
            if (!anime9.isNullOrBlank() && anime9Episode != null) {
                anime9Ids = getIdsFromAnime9( anime9, anime9Episode)
            }
            Logger.log("anime9Ids: $anime9Ids")

            val gogo = allLinks.gogo
            if (!gogo.isNullOrBlank()) {

                    val gogoLinks = getLinksFromGogo(gogo)
                    gogoLinks.forEach { link ->
                        if (link.contains("vidstreaming") && link.contains("vidstreaming.io/streaming.php")
                        ) {
                            val validLink = cleanLinkUrl(link)
                            // A later matching link overwrites an earlier one. A match that fails
                            // validation resets the value to null, even if a valid link was found
                            // before.
                            gogoVidstreamLink = if (isMangoLinkValid(validLink))
                                validLink
                            else
                                null
                            // return@forEach skips to the next link, so only the first matching
                            // host check applies to each link.
                            return@forEach
                        }

                        if (link.contains("rapidvideo")) {
                            val validLink = extractRapidVideoLink(link)
                            gogoRapidVideoLink = if (isMangoLinkValid(validLink))
                                validLink
                            else null
                            return@forEach
                        }

                        if (link.contains("streamango.com")) {
                            val validLink = extractTokenFromLink(link)
                            gogoStreamangoLink = if (isMangoLinkValid(validLink))
                                validLink
                            else
                                null
                            return@forEach
                        }

                        if (link.contains("xstreamcdn")) {
                            val links = fetchXstreamcdnLinks(link)
                // Prefers the entry whose label matches the requested quality, for example quality
                // 720 matches "720p" with a non-blank file. Otherwise it falls back to the last
                // entry, and to null when the list is empty.
                val selectedLink = links.firstOrNull { it.label == "${linkRequest.quality}p" && !it.file.isBlank() } ?: links.lastOrNull()
                val selectedFile = selectedLink?.file
                if (selectedLink != null) {
                    getResultSink().enqueueSecond(selectedLink.file, "gogoXStreamCdn")
                }
                // Every other entry is queued second under a separate tag. Entries are compared by
                // file, so duplicates of the chosen file are not queued again.
                for (candidate in links) {
                    if (candidate.file != selectedFile) {
                        getResultSink().enqueueSecond(candidate.file, "xstreamcdnAnimeKisaWeakA")
                    }
                }
                return@forEach
                        }
                    }

            }

            val otaku = allLinks.otaku
            if (!otaku.isNullOrBlank()) {

                        val otakuLinks = getLinkOtakustream(otaku)
                        Logger.log("otakuLinks: $otakuLinks")

                        // The otaku result is read by position: first is checked for rapidvideo,
                        // second for fembed and third for vidlox. Each check is independent, so
                        // several can be queued.
                        if (!otakuLinks?.first.isNullOrBlank() && otakuLinks != null) {

                            val rapidPostId = otakuLinks.first
                            if (rapidPostId?.contains("rapidvideo", true) == true) {

                                val linkInfo =
                                    getRapidVideoLinkById(linkRequest, rapidPostId, "otaku_rapid_id")
                                if (linkInfo.isValidResult()) {
                                    consumeLink(linkInfo, "rapidFromOtaku")
                                }
                            }
                        }
                        if (!otakuLinks?.second.isNullOrBlank() && otakuLinks != null) {
                            val fembedPostId = otakuLinks.second
                            if (fembedPostId?.contains("fembed.com", true) == true) {

                        // The fembed text is resolved and normalized before use. A blank result is
                        // dropped rather than queued.
                        val videoUrl = normalizeLink(resolveLinkText(fembedPostId))
                        Logger.log("otakuFembedVideoLink: $videoUrl")
                        if (!videoUrl.isNullOrBlank()) {
                            // Otaku fembed and vidlox results are queued first, while xstreamcdn
                            // results are queued second.
                            getResultSink().enqueueFirst(videoUrl, "otakuFembedWeakA")
                        }
                            }

                        }
                if (!otakuLinks?.third.isNullOrBlank()) {

                    val vidloxPostId = otakuLinks?.third
                    if (vidloxPostId?.contains("vidlox", true) == true) {

                        val videoUrl = getVideoLinkFromVidlox(vidloxPostId)
                        Logger.log("otakuVidloxVideoLink: $videoUrl")
                        if (!videoUrl.isNullOrBlank()) {
                            getResultSink().enqueueFirst(videoUrl, "otakuVidloxWeakA")
                        }

                    }

                }

            }

            // The launch is a child of withContext, so this function does not return until the
            // report call has finished. The catch below keeps a failed report from cancelling the
            // whole lookup.
            if (!gogoStreamangoLink.isNullOrBlank() || !gogoVidstreamLink.isNullOrBlank() || !gogoRapidVideoLink.isNullOrBlank() || anime9Ids != null) {
                // Report the collected ids to the server in a child coroutine; failures yield a 503 response
                launch {
                    try {
                        App.dataManager.apiHelper.linkApi.sendVideoLinkToServer(
                            linkRequest.videoId, linkRequest.videoType,
                            gogoVidstreamLink,
                            gogoStreamangoLink,
                            anime9Ids?.rapid ?: "", anime9Ids?.streammango ?: "",
                            anime9Ids?.mp4upload ?: "", anime9Ids?.f5Beta ?: ""
                        )
                    } catch (e: Exception) {
                        Logger.log(e, "Extensions#safeApi")
                        // The error response is built in the catch and is not returned or passed
                        // on from here.
                        BaseResponse::class.java.newInstance().apply {
                            code = 503
                            message = "Some thing went wrong please try again later!"
                        }
                    }
                }
            }

            // The arguments are positional, so their order must match the LocalLinkIds
            // constructor. Sources that were absent stay null.
            val localLinkIds = LocalLinkIds(
                gogoRapidVideoLink,
                anime9Ids?.rapid,
                anime9Ids?.streammango,
                gogoStreamangoLink,
                gogoVidstreamLink,
                allLinks.animeplus,
                anime9Ids?.mp4upload,
                allLinks.anime1,
                allLinks.animepill
            )

            Logger.log("linkIds: $localLinkIds")

            return@withContext localLinkIds

            } catch (e: Exception) {
                Logger.log(e)
                Logger.log(e.message ?: "error")
                // The report is sent only when debug is enabled, and it includes the full request.
                if (App.helper.debugEnabled) {
                    DebugReporter.report(
                        linkRequest.videoId,
                        "getWrapperLinksFromServerAndExtractLink#Exception: ${e.message}\nlinkRequest: $linkRequest"
                    )
                }
            }
            Logger.log("getWrapperLinksFromServerAndExtractLink() complete")
            return@withContext null
        }

}
