package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.video.Media
import com.norrovex.tube2019.model.video.VideoBaseResponse
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.a1
import unnamed.AppLogger

open class LinkHelper {

    companion object {



    }


    //call-backs
    interface LinkInfoCallback {
        fun onLinkInfo(linkInfo: LinkInfoModel?)
    }




    private val dialog: androidx.appcompat.app.d

    private var linkRequest: LinkRequest? = null
    private var linkCache: LinkCache









    /*--------------------------------------
    *| Response Information
    *--------------------------------------*/

    inner class AnimePlusModel {

        //fields
        private var sub: String? = null
        private var source: String? = null
        private var link: String? = null
        private var quality: String? = null

        private var filename: String? = null

        //methods
        fun getLink(): String? {
            return link
        }

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }
    }




    /*--------------------------------------
    *| Utils
    *--------------------------------------*/

    private var extracting: Boolean = false
    private var job: Job? = null
    private var linkChannel: Channel<LinkInfoModel>? = null

    //methods
    private suspend fun getNextLinkInternal(listener: LinkInfoCallback) {
        AppLogger.log("nextLinkDebug getNextLinkInternal() called channelClose: " + linkChannel?.isClosedForReceive)
        val linkInfo = linkChannel?.run {

            if (isClosedForReceive) {
                null
            } else {
                receive()
            }
        }
        AppLogger.log("getNextLinkInternal() channelDebug: received: $linkInfo")

        // Cleared before the callback so the listener can call getNextLink again from inside
        // onLinkInfo.
        extracting = false

        var resultOrCache: LinkInfoModel? = null
        if (linkInfo == null) {

            if (linkCache.hasPending() && linkRequest != null) {

                AppLogger.log("getNextLinkInternal() channelDebug: received: weak reference $linkInfo")

                // Safe to unwrap because hasPending was checked just above. The cached pair
                // carries the link first and a debug string second.
                val linkDebugPair = linkCache.poll()!!
                resultOrCache = LinkInfoModel(linkRequest!!, linkDebugPair.first).setResult(linkDebugPair.first, 720)
                resultOrCache.setDebugStr(linkDebugPair.second)
            }
        }
        listener.onLinkInfo(linkInfo ?: resultOrCache)
    }

    fun getNextLink(listener: LinkInfoCallback) {

        // Only one receive runs at a time. Calls made while a receive is waiting are dropped, not
        // queued, so that listener gets no callback.
        if (extracting) {
            AppLogger.log("nextLinkDebug getNextLink() *ignoreAlreadyExtracting")
            return
        }

        AppLogger.log("nextLinkDebug getNextLink() called")
        extracting = true
        job = dialog.lifecycleScope.launch(a1.c()) {
            getNextLinkInternal(listener)
        }
    }

    /**
     * Sources are tried in a fixed order. Each one that yields a non-blank link is passed to
     * consumeLink, so both links can be emitted for one request.
     */
    private suspend fun extractLinksFromApi(linkRequest: LinkRequest) {

        val wrapperVideo = linkRequest.wrapperModel ?: return


        //1. Anime 1 API
        if (!wrapperVideo.anime1Id.isNullOrBlank()) {

            fetchAnime1Link(wrapperVideo.anime1Id).let { link ->
                if (!link.isNullOrBlank()) {
                    //final result
                    val result = LinkInfoModel(linkRequest, wrapperVideo.anime1Id!!).setResult(link, 720)
                    consumeLink(result, "anime1Id")
                }
            }
        }



        //2. AnimePlus
        if (wrapperVideo.animeplusId.isNullOrBlank()) return


        val link = getLinkFromAnimePlusId(wrapperVideo.animeplusId)
        if (!link.isNullOrBlank()) {
            val result = LinkInfoModel(linkRequest, wrapperVideo.animeplusId!!).setResult(link, 480)
            consumeLink(result, "animeplusId")
        }

    }

    private suspend fun getVideoLinkFromCrunchId(crunchId: Int, sessionId: String? = null): String {

        AppLogger.log("cruncId: $crunchId")
        // Ids of zero or below are never requested and give an empty link.
        if (crunchId <= 0) return ""

        //on failure, fall back to an error response with code 503
        val apiResponse: VideoBaseResponse<Media>? = try {
            ApiFactory.createVideoApi().getMediaInfo("media.stream_data,media.free_available", crunchId
                    , sessionId ?: App.getStorage().getPrefs().getSessionId() ?: "", "enUS", "448")
        } catch (e: Exception) {
            AppLogger.logException(e, "Extensions#videoSafeApi")
            VideoBaseResponse<Media>().apply {
                error = true
                code = "503"
            }
        }

        apiResponse?.let {response ->

            when {

                /*on "forbidden", get video link with the 2nd session-id*/
                response.code == "forbidden"
                        && !App.getStorage().getPrefs().getSecondSessionId().isNullOrBlank() && sessionId.isNullOrBlank() -> {
                    return getVideoLinkFromCrunchId(crunchId, App.getStorage().getPrefs().getSecondSessionId())
                }

                else -> {
                    //return video on free_available
                    return response.data?.let {data ->

                        if (!data.free_available) ""

                        //get free stream url
                        else data.stream_data?.streams?.firstOrNull()?.let {stream ->
                            if (stream.url.isNullOrEmpty()) "" else stream.url
                        } ?: ""
                    } ?: ""
                }
            }
        }



        // Reached only when apiResponse is null. A debug report is sent before the empty result.
        if (App.getHelper().debugEnabled) {
            ErrorReporter.report(linkRequest?.videoId ?: 0, "getVideoLinkFromCrunchId#Exception:\nlinkRequest: $linkRequest, crunchId: $crunchId")
        }
        return ""
    }







}
