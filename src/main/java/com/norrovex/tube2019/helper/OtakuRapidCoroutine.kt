package com.norrovex.tube2019.helper

import com.norrovex.tube2019.model.LinksWrapperModel

internal class OtakuRapidCoroutine(private val model: LinksWrapperModel?, private val parent: LinkExtractInternalCoroutine) {
    suspend fun run(): Any? {
        // With no per-quality ids, falls back to the single otakuRapidId; a null model yields a
        // null id.
        val otakuId = if (model?.otakuRapidQualities.isNullOrEmpty()) model?.otakuRapidId else model?.getOtakuRapidIdByQuality(parent.request.quality)
        return parent.helper.getRapidVideoLinkById(parent.request, otakuId, "otaku_rapid_id")
    }
}
