package com.norrovex.tube2019.helper

import kotlinx.coroutines.CoroutineScope

internal class UltimaHdLinkCoroutine(private val link: String, private val parent: LinkExtractInternalCoroutine, private val scope: CoroutineScope, private val list: List<Any?>) {
    suspend fun run() {
        if (LinkHelper.isLinkWorking(link)) {
            // A link that fails the check is neither consumed nor reported; only a quality of
            // exactly 720 consumes it.
            val quality = parent.request.quality
            if (quality == 720) {
                parent.helper.consumeLink(link, from = "ultimaDirectHDLInk")
            } else {
                parent.helper.resultSink.report(link, "ultimaQualityNotMatchWeak")
            }
        }
    }
}
