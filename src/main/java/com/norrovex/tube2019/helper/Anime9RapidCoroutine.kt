package com.norrovex.tube2019.helper

import com.norrovex.tube2019.model.LinksWrapperModel

internal class Anime9RapidCoroutine(private val model: LinksWrapperModel?, private val parent: LinkExtractInternalCoroutine) {
    suspend fun run(): Any? {
        // A null model or missing anime9Ids passes null through to getLinkFromAnim9.
        return parent.helper.getLinkFromAnim9(model?.anime9Ids?.rapid)
    }
}
