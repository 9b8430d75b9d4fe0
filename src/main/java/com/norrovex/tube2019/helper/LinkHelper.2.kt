package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.AllWrapperLinksModel
import com.norrovex.tube2019.response.DataResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import unnamed.ed1

class LinkHelper {

    /**
     * Runs every source for one episode inside a single coroutineScope, so the call returns only
     * after every child launched or async here has finished, and a failure in any child cancels
     * the whole scope.
     */
    private suspend fun linkExtractInternal(linkRequest: LinkRequest) {
        coroutineScope {
            val linksWrapperModel = linkRequest.wrapperModel
            ed1.a("linkExtractInternal() called with: linkRequest = [$linksWrapperModel]")
            // Only the jobs added here are waited on before the weak links are flushed and the end
            // marker is sent. The khExtract launch is never added, so it is covered only by the
            // scope itself and not by either joinAll.
            val requestJobs: MutableList<Job> = mutableListOf()

            // Passed as a callback to nested extractors so the jobs they start also join this list
            // and are awaited before the stream end.
            fun addRequestJob(request: Job) {
                requestJobs += request
            }

            val crunchLink = getVideoLinkFromCrunchId(linkRequest.crunchId)
            ed1.a("crunchLink: $crunchLink")
            if (!crunchLink.isNullOrBlank()) {
                addRequestJob(launch {
                    crunchExtract(crunchLink)
                })
                // The crunch link is sent right away with quality 720, while crunchExtract keeps
                // running in its own job.
                LinkInfoModel(linkRequest, linkRequest.crunchId.toString()).setResult(crunchLink, 720)
                    .also { linkResult ->
                        consumeLink(
                            linkResult,
                            sourceDebugStr = "crunch"
                        )
                    }
            }

            linkRequest.ultimaUrl.forEach {
                // Links containing this path are resolved inline on the caller's coroutine. Every
                // other ultima URL gets its own job, and the jobs it spawns are added to the list
                // too.
                if (it.contains("animeultima.eu/a", true)) {
                    getVideoLinkFromUltimaUrl(it)
                } else {
                    addRequestJob(launch {
                        ultimaHdLink(it) {
                            addRequestJob(it)
                        }
                    })
                }
            }

            if (linkRequest.videoType == "sub" && linkRequest.episode.khId != null) {
                launch {
                    khExtract(linkRequest)
                }
            }

            addRequestJob(launch {
                hydraxExtract(linkRequest)
            })

            // A failed getVideo call must not cancel the scope. It is replaced by a DataResponse
            // with errorCode 503, so response.data is left unset and the wrapper-based extractors
            // below receive no links.
            val response: DataResponse = try {
                App.instance.webServices.api.getVideo(
                    linkRequest.episode.videoId,
                    linkRequest.videoType
                )
            } catch (e: Exception) {
                ed1.a(e, "Extensions#safeApi")
                DataResponse::class.java.newInstance().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
            val allWrapperLinks: AllWrapperLinksModel? = response.data

            addRequestJob(launch {
                allWrapperLinks?.allLinks()?.let { linkExtraction(it, ::addRequestJob) }
            })
            addRequestJob(launch {
                kwikLink(allWrapperLinks)
            })

            val anime9RapidVideo = async {
                anime9RapidLink(linksWrapperModel)
            }
            val gogoRapidVideo = async {
                gogoRapidLink(linksWrapperModel)
            }
            val anime9InternalIdVideo = async {
                anime9Links(linksWrapperModel)
            }
            addRequestJob(launch {
                kawaiifuExtract(allWrapperLinks)
            })
            val otakuRapidVideo = async {
                otakuRapidLink(linksWrapperModel)
            }
            val kissAnimeRapidVideo = async {
                kissAnimeRapidLink(linkRequest)
            }

            // The async is added to requestJobs and also kept as a value, so its result can be
            // read later. It stays null when there is no wrapper data.
            val serverWrapperLinks = allWrapperLinks?.let {
                async {
                    delayedWrapperLink(it) {
                        addRequestJob(it)
                    }
                }.also { addRequestJob(it) }
            }

            addRequestJob(launch {
                requestExtract(linkRequest)
            })

            // The awaits run in a fixed order: anime9, gogo, kissAnime, otaku. Consumed links are
            // recorded in links, so the later mp4upload, streammango and vidStreaming steps skip
            // ids that were already used.
            val rapidResponseGyroScoped = anime9RapidVideo.await().also {
                if (it.isValidResult()) {
                    links.add(linksWrapperModel?.anime9RapidId)
                    consumeLink(it, sourceDebugStr = "anime9RapidVideoId")
                }
            }

            gogoRapidVideo.await().also {
                if (it.isValidResult()) {
                    links.add(linksWrapperModel?.gogoRapidId)
                    consumeLink(it, sourceDebugStr = "gogoRapidId")
                }
            }

            kissAnimeRapidVideo.await().also {
                if (it.isValidResult()) {
                    links.add(linkRequest.kissAnimeRapidId)
                    consumeLink(it, sourceDebugStr = "kissanime")
                }
            }

            otakuRapidVideo.await().also {
                if (it.isValidResult()) {
                    links.add(linksWrapperModel?.otakuRapidId)
                    consumeLink(it, sourceDebugStr = "otakuRapidId")
                }
            }
            // The internal-id fallback runs only when the anime9 rapid id is blank or its lookup
            // failed. Its result is consumed only when the first lookup is invalid, so a blank id
            // with a valid first lookup never consumes it.
            if (
                linksWrapperModel?.anime9RapidId.isNullOrBlank() || !rapidResponseGyroScoped.isValidResult()
            ) {
                anime9InternalIdVideo.await().let { videoId ->
                    if (!videoId.isNullOrBlank()) {
                        getRapidVideoLinkById(linkRequest, videoId, "anime9_rapid_id").also {
                            if (!rapidResponseGyroScoped.isValidResult() && it.isValidResult()) {
                                links.add(normalizeLink(videoId))
                                consumeLink(it, sourceDebugStr = "anime9Id")
                            }
                        }
                    }
                }
            }

            extractLinksFromApi(linkRequest)

            // This await comes before joinAll, so the server wrapper result is ready while other
            // jobs may still be running. joinAll then also waits for any jobs delayedWrapperLink
            // added.
            val serverLinks = serverWrapperLinks?.await()
            requestJobs.joinAll()

            ed1.a("serverLInks: $serverLinks")

            serverLinks?.apply {
                extractLinkFromServerWrapperLinks(linkRequest, this)
            }

            linksWrapperModel?.anime9Ids?.mp4upload?.let {
                if (it.isNotBlank() && !links.contains(it)) {
                    links.add(it)
                    getLinkFromAnim9(it).also {
                        ed1.a("mp4Link: $it")
                        if (!it.isNullOrBlank()) {
                            getLinkFromMp4UploadLink(it)
                                .let { mp4Link ->
                                    ed1.a("mp4VideoLink: $mp4Link")
                                    mp4Link?.also {
                                        resultSink.addWeakLink(it, "9animeMp4WeakB")
                                    }
                                }
                        }
                    }
                }
            }

            linksWrapperModel?.anime9Ids?.streammango?.let {
                if (it.isNotBlank() && !links.contains(it)) {
                    links.add(it)
                    getStreamMangoVideoLinkByAnime9Id(it)
                        .also {
                            ed1.a("streamMangoLink: $it")
                            if (!it.isNullOrBlank()) {
                                resultSink.addSecondaryWeakLink(it, "anime9StreaMangoWeakC")
                            }
                        }
                }
            }

            linksWrapperModel?.vidStreamingId?.let {
                if (it.isNotBlank() && !links.contains(it)) {
                    links.add(it)
                    getStreamingLinkFromVidStreaming(it)
                        .let {
                            if (!it.isNullOrBlank()) {
                                // Googlevideo redirector links are consumed as normal links, and
                                // any other vidStreaming link is kept as a secondary weak link.
                                if (it.contains("redirector.googlevideo.com")) {
                                    consumeLinkUrl(
                                        it,
                                        sourceDebugStr = "vidStreamingGoogle"
                                    )
                                } else {
                                    resultSink
                                        .addSecondaryWeakLink(it, "vidStreaming")
                                }
                            }
                        }
                }
            }

            linkChannel?.apply {
                if (isClosedForSend) {
                    return@apply
                }
                ed1.a("linkExtractInternal() channel null send to finish stream")
                ed1.a("linkExtractInternal() channelDebug send: weak links: ${resultSink.describe()}")
                // This joins again so weak links added by jobs that finished after the first join
                // are included before the stream is drained.
                requestJobs.joinAll()
                // Weak links are sent only after every tracked job ends, each with quality 720 and
                // its source tag carried in debugStr.
                while (resultSink.hasWeakLinks()) {
                    resultSink.nextWeakLink()
                        .also {
                            ed1.a("linkExtractInternal() channelDebug send: weak links: ${resultSink.describe()}")
                        }?.let {
                            LinkInfoModel(
                                linkRequest,
                                it.first
                            ).setResult(it.first, 720).also { linkResult ->
                                linkResult.debugStr = it.second
                                ed1.a("channelDebug send: weakLink: $linkResult")
                                consumeLink(linkResult, sourceDebugStr = linkResult.debugStr)
                            }
                        }
                }
                // The channel can close during the drain. A true or null state both skip the end
                // marker, so it is sent only when the channel is known to be open.
                if (linkChannel?.isClosedForSend != false) {
                    ed1.a("extractDebug channelDebug end already closed")
                    return@apply
                }
                ed1.a("extractDebug channelDebug end send null")
                // An empty URL with linkParseEnd set tells the receiver that no more links will
                // come for this request.
                linkChannel?.send(LinkInfoModel(linkRequest, "").apply {
                    linkParseEnd = true
                })
            }

            ed1.a(
                "linkExtractInternal() complete with: linksWrapperModel = [$linksWrapperModel]"
            )
        }
    }

}
