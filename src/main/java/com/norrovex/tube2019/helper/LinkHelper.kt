package com.norrovex.tube2019.helper

import com.norrovex.tube2019.model.AllWrapperLinksModel
import com.norrovex.tube2019.response.DataResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay

class LinkHelper {

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, so Gson can rebuild the nested
     * list that erasure would otherwise lose.
     */
    class FileTypeListToken : TypeToken<DataResponse<List<FileTypeClass>>>()

    class LinkInfoListToken : TypeToken<List<AnimePlusModel>>()

    /**
     * Together with extractRequestVideoLinks this staggers sources by quality. At 480 only this
     * one waits, at 720 only the other waits, and at 600 both wait 5 seconds.
     */
    private suspend fun extractKawaiifuLink(request: LinkRequest, model: AllWrapperLinksModel?) = run {
        // Runs at once for 720p and above, otherwise after 5 seconds
        val threshold = if (request.quality >= 720) 0L else 5_000L
        delay(threshold)
        extractLinkFromKawaiifu(model?.kawaiifu)
    }

    private suspend fun extractRequestVideoLinks(request: LinkRequest) {
        // Runs at once for 480p and below, otherwise after 5 seconds
        val threshold = if (request.quality <= 480) 0L else 5_000L
        delay(threshold)
        extractVideoLinksFromAnimePlanetId(request)
    }

    private fun logCrunchEvent(request: LinkRequest, link: String) = log(
        request.videoId, request.videoType, request.quality, link, "crunch",
    )

    private suspend fun extractKhLink(request: LinkRequest) {
        // Throws if the episode has no khId, so callers must check first.
        val khId = request.episode.khId!!
        parseAnimekhEpisode(khId)
    }

    private suspend fun extractHydraxLink(request: LinkRequest) {
        getVideoLinkFromHydrax(request.hydraxId)?.takeIf { it.isNotBlank() }?.let {
            consumeLink(it, name = "animeHeavenEsHydrax")
        }
    }

    private suspend fun extractAnimekisLink(request: LinkRequest, webData: WebLinkHelper.WebData) {
        // A missing or blank tag skips the lookup entirely.
        val tag = webData.data3 ?: return
        if (tag.isBlank()) return
        val link = getRapidVideoLinkById(request, tag, "animekis")
        if (link.isValidResult()) {
            // A valid result without a parsed link returns quietly instead of passing null on.
            consumeLink(link.resultParsedLink ?: return, name = "animekisRapidVideo")
        }
    }
}
