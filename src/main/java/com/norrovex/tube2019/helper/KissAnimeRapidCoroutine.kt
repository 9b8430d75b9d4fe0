package com.norrovex.tube2019.helper

internal class KissAnimeRapidCoroutine(private val parent: LinkExtractInternalCoroutine) {
    suspend fun run(): Any? {
        // The last argument tags which source the rapid id came from.
        return parent.helper.getRapidVideoLinkById(parent.request, parent.request.kissAnimeRapidId, "ka_rapid_id")
    }
}
