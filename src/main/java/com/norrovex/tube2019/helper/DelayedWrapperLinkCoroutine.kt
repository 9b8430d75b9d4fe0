package com.norrovex.tube2019.helper

import com.norrovex.tube2019.model.AllWrapperLinksModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedWrapperLinkCoroutine(private val wrapperModel: AllWrapperLinksModel, private val parent: LinkExtractInternalCoroutine, private val scope: CoroutineScope, private val list: List<Any?>) {
    suspend fun run(): Any? {
        // Waits three seconds before asking the server for wrapper links; the delay suspends and
        // can be cancelled with the scope.
        delay(3000)
        return parent.helper.getWrapperLinksFromServerAndExtractLink2(parent.request, wrapperModel)
    }
}
