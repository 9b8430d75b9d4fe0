package com.norrovex.tube2019.helper

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.URLUtil
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrovex.tube2019.App
import com.norrovex.tube2019.helper.ErrorReporter
import com.norrovex.tube2019.helper.ErrorReporter as DebugReporter
import com.norrovex.tube2019.helper.NetworkHelper
import com.norrovex.tube2019.helper.NetworkHelper as FetchHelper
import com.norrovex.tube2019.helper.NetworkHelper as HttpFetcher
import com.norrovex.tube2019.helper.NetworkHelper as WebFetcher
import com.norrovex.tube2019.model.AllWrapperLinksModel
import com.norrovex.tube2019.model.EpisodeBaseModel
import com.norrovex.tube2019.model.LinksWrapperModel
import com.norrovex.tube2019.model.LocalLinkIds
import com.norrovex.tube2019.model.video.Media
import com.norrovex.tube2019.model.video.VideoBaseResponse
import com.norrovex.tube2019.network.ClientFactory
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.DataResponse
import com.norrovex.tube2019.response.isSuccessful
import com.squareup.duktape.Duktape
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.experimental.xor
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import timber.log.Timber
import unnamed.Logger
import unnamed.Logger as AppLogger
import unnamed.Logger as DebugLog

/**
 * Wraps an activity reference; release() delegates to reset2(), so callers should call it when the
 * activity goes away.
 */
class LinkHelper(private val activity: AppCompatActivity) {
    private val links = mutableListOf<String?>()
    private val linkCache = LinkCache()
    private var job: Job? = null
    private var isExtracting = false
    /* channel that receives the consumed links of a request */
    private var linkChannel: Channel<LinkInfoModel>? = null
    private var deferredExtraction: Deferred<Unit>? = null

    private var extracting = false
    var linkRequest: LinkRequest? = null
        private set

    /** The same as [linkRequest] (DownloaderActivity's name for it). */
    fun getLinkRequest2(): LinkRequest? = linkRequest

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, so Gson can rebuild the nested
     * list that erasure would otherwise lose.
     */
    class FileTypeListToken : TypeToken<DataResponse<List<FileTypeClass>>>()

    class LinkInfoListToken : TypeToken<List<AnimePlusModel>>()

    @Keep
    data class LinkInfoModel(
            val linkRequest: LinkRequest,
            val linkToParse: String) {
        var debugStr: String? = null
        var isLinkParseEnd = false
        var resultParsedLink: String? = null
            private set
        var resultVideoQuality: Int = -1
            private set
        /**
         * A result counts only when the parsed link is non-blank. Quality stays -1 until setResult
         * is called.
         */
        fun isValidResult() : Boolean {
            return !resultParsedLink.isNullOrBlank()
        }
        /**
         * Returns this so the result can be set and passed on in one expression.
         */
        fun setResult(resultParsedLink: String, resultVideoQuality: Int) : LinkInfoModel{
            this.resultParsedLink = resultParsedLink
            this.resultVideoQuality = resultVideoQuality
            return this
        }
        override fun toString(): String {
            return "videoId: ${linkRequest.videoId}, type: ${linkRequest.videoType}, quality: ${linkRequest.quality}, linkToParse: $linkToParse, resultLink: $resultParsedLink, resultQuality: $resultVideoQuality"
        }
    }

    class LinkCache {
        private val seenLinks: MutableList<String> = mutableListOf()
        private val firstQueue : MutableList<Pair<String, String?>> =  mutableListOf()
        private val secondQueue : MutableList<Pair<String, String?>> =  mutableListOf()
        private val thirdQueue : MutableList<Pair<String, String?>> =  mutableListOf()
        private val fourthQueue : MutableList<Pair<String, String?>> =  mutableListOf()

        /**
         * The add and the record happen under the same lock, so poll and clear never see one
         * without the other.
         */
        @Synchronized
        fun enqueueFirst(link: String, plugin: String?) {
            firstQueue.add(link to plugin)
            recordLink(link)
        }

        @Synchronized
        fun enqueueSecond(link: String, plugin: String?) {
            secondQueue.add(link to plugin)
            recordLink(link)
        }

        @Synchronized
        fun enqueueThird(link: String, plugin: String?) {
            thirdQueue.add(link to plugin)
            recordLink(link)
        }

        @Synchronized
        fun enqueueFourth(link: String, plugin: String?) {
            fourthQueue.add(link to plugin)
            recordLink(link)
        }

        private fun recordLink(link: String) { seenLinks.add(link) }

        /**
         * Empties every queue and the seen list together under one lock.
         */
        @Synchronized
        fun clear() {
            firstQueue.clear()
            secondQueue.clear()
            thirdQueue.clear()
            fourthQueue.clear()
            seenLinks.clear()
        }

        /**
         * Drains by strict priority. The second queue is read only once the first is empty, and so
         * on down. Each queue is first in, first out. Returns null when all four are empty.
         */
        @Synchronized
        fun poll(): Pair<String, String?>? {
            return when {
                firstQueue.isNotEmpty() -> firstQueue.removeAt(0)
                secondQueue.isNotEmpty() -> secondQueue.removeAt(0)
                thirdQueue.isNotEmpty() -> thirdQueue.removeAt(0)
                fourthQueue.isNotEmpty() -> fourthQueue.removeAt(0)
                else -> null
            }
        }

        fun hasPending(): Boolean = firstQueue.isNotEmpty() || secondQueue.isNotEmpty() || thirdQueue.isNotEmpty() || fourthQueue.isNotEmpty()
        fun pendingCount(): Int = firstQueue.size + secondQueue.size + thirdQueue.size + fourthQueue.size
    }

    //call-backs
    /***
     * Callback for url related information
     */
    interface LinkInfoCallback {
        fun onLinkInfo(linkInfo: LinkInfoModel?)
    }

    @Keep
    data class FileTypeClass(
            val file: String,
            val type: String?,
            val label: String?
    )

    @Keep
    data class LinkRequest(
            var episode: EpisodeBaseModel,
            var videoType: String,
            var quality: Int,
            var downloadLink: Boolean = false
    ){
        /**
         * Episodes are matched by video id, not by object, together with type, quality and the
         * download flag.
         */
        override fun equals(other: Any?): Boolean {
            if(other is LinkRequest){
                if(other.episode.getVideoId() == episode.getVideoId()
                        && other.quality == quality
                        && other.videoType == videoType
                        && other.downloadLink == downloadLink)
                    return true
            }
            return false
        }

        override fun hashCode(): Int {
            var result = episode.getVideoId()
            result = 31 * result + videoType.hashCode()
            result = 31 * result + quality
            result = 31 * result + downloadLink.hashCode()
            return result
        }

        val videoId: Int
            get() {
                return this.episode.getVideoId()
            }
        val hydraxId: String?
            get(){
                // Any type other than "sub" reads the dub id. funLink below does the reverse,
                // falling back to sub for anything other than "dub".
                return if(this.videoType == "sub") this.episode.getHydraxSubId() else this.episode.getHydraxDubId()
            }

        val funLink: String?
            get(){
                return if(this.videoType == "dub") this.episode.getFDubUrl() else this.episode.getFSubUrl()
            }

        val crunchId: Int
            get(){
                return this.episode.getCrunchId(videoType)
            }

        val wrapperModel: LinksWrapperModel?
            get(){
                return this.episode.getLinksWrapperModelByType(videoType)
            }

        /*
        ultimaInfo parts, split by "|":
        0, 1 build the video path
        2 "1" when a dub is available
        3 optional, used for the animeultima page link
         */
        val ultimaUrl: ArrayList<String>
            get(){
                val ultimaUrl = ArrayList<String>()
                val ultimaInfo = this.episode.getUltimaInfo()
                // Null or blank info gives an empty list, never null, so callers can iterate
                // without checks.
                if(ultimaInfo == null || ultimaInfo.isBlank()) return ultimaUrl
                val parts = ultimaInfo.split("|")
                // Returns an empty list when there are fewer than three parts, or when a dub is
                // asked for and part 2 is not "1". A sub request never checks that flag.
                if(parts.size < 3 || (this.videoType == "dub" && parts[2] != "1")) return  ultimaUrl
                val dubPart = if(this.videoType == "dub") "dub" else "sub"
                // For example, info "a|b|1" with type "sub" gives
                // .../hls2/a/sub/b.mp4/playlist.m3u8. The list order is stream, then file, then
                // page link.
                ultimaUrl.add(ClientFactory.resolve("https://s1-na-vod.auengine.com/hls2/${parts[0]}/$dubPart/${parts[1]}.mp4/playlist.m3u8"))
                ultimaUrl.add(ClientFactory.resolve("https://storage.googleapis.com/auengine.appspot.com/${parts[0]}/$dubPart/${parts[1]}.mp4"))
                // The page link is added only when a fourth part exists, and it carries the raw
                // videoType as its suffix.
                if(parts.size > 3) ultimaUrl.add(ClientFactory.resolve("https://www10.animeultima.eu/a/${parts[3]}-${this.videoType}"))
                return ultimaUrl
            }

        val kissAnimeRapidId: String?
            get(){
                // Like funLink, only an exact "dub" selects the dub id, and every other type reads
                // the sub id.
                return if(this.videoType == "dub") {
                    this.episode.getKaDubId()
                } else{
                    this.episode.getKaSubId()
                }
            }
    }

    /**
     * Response model for animeplus request when called with API code to get link
     */
    class AnimePlusModel {
        // We will only be extracting link so only this field is in use
        var link: String? = null
            /**
             * The setter is private, so only the parser fills link.
             */
            private set

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }

        private var sub: String? = null
        private var source: String? = null
        private var quality: String? = null
        private var filename: String? = null
    }
    companion object {
        
        /**
         * Always builds a new helper, so no link request or state is shared between activities.
         */
        fun create(activity: AppCompatActivity): LinkHelper {
            return LinkHelper(activity)
        }

        /**
         * A null or blank link returns false without any request. A null response or a
         * non-successful one also counts as not working.
         */
        suspend fun isLinkWorking(link: String?): Boolean {
            if(link.isNullOrBlank()) return false
            val page = NetworkHelper.getHttpHeader(link)?.also { it.close() }
            return if(page != null && page.isSuccessful){
                Timber.d("isLinkWorking:link true $link")
                true
            } else {
                Timber.d("isLinkWorking:link false $link")
                false
            }
        }
    }

    fun getActivity(): AppCompatActivity = activity

    fun startLinkExtract(linkRequest: LinkRequest): LinkHelper {
        DebugLog.log("nextLinkDebug startLinkExtract() called with: linkRequest: $linkRequest")
        // A repeat request for the same LinkRequest is ignored only while extraction is running;
        // once it finishes, the same request starts a fresh extraction.
        if (this.linkRequest == linkRequest && isExtracting) {
            DebugLog.log("startLinkExtract() ignored already extracting")
            return this
        }
        // Earlier state is cleared before the new request, channel and job are set, so a stale
        // result from a previous request is not mixed into this one.
        reset2()
        this.linkRequest = linkRequest
        // An unlimited channel never suspends the sender, so extraction can post every
        // LinkInfoModel even if nothing is reading yet.
        this.linkChannel = Channel(Channel.UNLIMITED)
        isExtracting = true
        DebugLog.log("startLinkExtract() launch")
        // The job is bound to the activity's lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        deferredExtraction = activity.lifecycleScope.async {
            launchExtraction(linkRequest)
        }
        DebugLog.log("startLinkExtract() after launch")
        return this
    }

    private suspend fun launchExtraction(request: LinkRequest) = withContext(Dispatchers.IO) {
        try {
            linkExtractInternal(request)
        } finally {
            isExtracting = false
        }
    }

    //methods
    private suspend fun getNextLinkInternal(listener: LinkInfoCallback) {
        AppLogger.log("nextLinkDebug getNextLinkInternal() called channelClose: " + linkChannel?.isClosedForReceive)
        val linkInfo = linkChannel?.run {

            if (isClosedForReceive) {
                null
            } else {
                receiveCatching().getOrNull()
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
                resultOrCache.debugStr = linkDebugPair.second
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
        job = activity.lifecycleScope.launch(Dispatchers.Main) {
            getNextLinkInternal(listener)
        }
    }

    open fun reset2() {
        Timber.d("nextLinkDebug reset()")
        extracting = false
        linkRequest = null
        job?.cancel()
        Timber.d(
            "isClosedForSend: ${linkChannel?.isClosedForSend}" +
                    ", isClosedForReceive: ${linkChannel?.isClosedForReceive}"
        )
        linkChannel = null
        deferredExtraction?.cancel()
        Timber.d("##################################################################")
        Timber.d("      ######################jobCancel######################")
        Timber.d("##################################################################")
        links.clear()
        linkCache.clear()
        isExtracting = false
    }

    open fun release() {
        reset2()
    }

    suspend fun consumeLink(
        videoUrl: String,
        sub_url: String? = "",
        debugStr: String = ""
    ) {
        // Links arriving before a request is set are dropped, which makes the non-null assertion below
        // hold on a single thread.
        if (linkRequest == null) return
        val linkInfoModel = LinkInfoModel(linkRequest!!, sub_url ?: "").setResult(
            resultParsedLink = videoUrl,
            resultVideoQuality = -1
        )
        consumeLink(linkInfoModel, debugStr)
    }

    suspend fun consumeLink(linkInfo: LinkInfoModel, sourceDebugStr: String?) {
        val debugStr = sourceDebugStr.orEmpty()
        // A link is sent only while the channel is open for sending and the result is valid; otherwise
        // it is silently dropped, so sending after the channel is closed never throws here.
        if (linkChannel?.isClosedForSend == false && linkInfo.isValidResult()) {
            if (linkInfo.linkRequest.downloadLink) {
                // download requests only accept plain media files, no streaming formats
                if (Util.inferContentType(Uri.parse(linkInfo.resultParsedLink), null) != C.TYPE_OTHER) {
                    Logger.d("channelDebug send: ignoreDownload link: $debugStr: $linkInfo")
                    return
                }
                if (linkInfo.resultParsedLink?.contains("cizgifilmlerizle.com") == true) {
                    Logger.d("channelDebug send: ignoreDownload link: $debugStr: $linkInfo")
                    return
                }
            }
            Logger.d("channelDebug send: $debugStr: $linkInfo")
            linkInfo.debugStr = debugStr
            linkChannel?.send(linkInfo)
        }
    }

    suspend fun parseFromWeb(url: String, type: Int, referer: String? = null): WebLinkHelper.WebData {
        // Below KitKat, the web parse is skipped and an empty WebData is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                // The parse runs on the main thread, presumably because it drives a WebView.
                return withContext(Dispatchers.Main) {
                    WebParseTimeoutCoroutine(this@LinkHelper, url, type, referer ?: "").run()
                }
            } catch (e: Exception) {
                // Failures fall through to the empty result below
            }
        }
        return WebLinkHelper.WebData()
    }

    /**
     * Switches to the IO dispatcher, so callers may invoke this from the main thread; the result
     * is the safeApi-wrapped BaseResponse.
     */
    suspend fun updateVideoLinkOnServer(
        id: Int, token: String, type: String, status: Int,
        linkPixeldrain: String, linkStreamwish: String, linkVoesx: String) = withContext(Dispatchers.IO) {
        // Failed calls come back as a 503 response instead of throwing
        safeApi<BaseResponse> {
            // The service is looked up from the app component on every call rather than kept in
            // this helper.
            App.getInstance().getRetrofitHelper().api
                .updateVideoLink(id, token, type, status, linkPixeldrain, linkStreamwish, linkVoesx)
        }
    }

    /**
     * Runs every source for one episode inside a single coroutineScope, so the call returns only
     * after every child launched or async here has finished, and a failure in any child cancels
     * the whole scope.
     */
    private suspend fun linkExtractInternal(linkRequest: LinkRequest) {
        coroutineScope {
            val linksWrapperModel = linkRequest.wrapperModel
            Timber.d("linkExtractInternal() called with: linkRequest = [$linksWrapperModel]")
            // Only the jobs added here are waited on before the weak links are flushed and the end
            // marker is sent. The khExtract launch is never added, so it is covered only by the
            // scope itself and not by either joinAll.
            val requestJobs: MutableList<Job> = CopyOnWriteArrayList()

            // Passed as a callback to nested extractors so the jobs they start also join this list
            // and are awaited before the stream end.
            fun addRequestJob(request: Job) {
                requestJobs += request
            }

            val crunchLink = getVideoLinkFromCrunchId(linkRequest.crunchId)
            Timber.d("crunchLink: $crunchLink")
            if (!crunchLink.isNullOrBlank()) {
                addRequestJob(launch {
                    logCrunchEvent(linkRequest, crunchLink)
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
                    extractKhLink(linkRequest)
                }
            }

            addRequestJob(launch {
                extractHydraxLink(linkRequest)
            })

            // A failed getVideo call must not cancel the scope. It is replaced by a DataResponse
            // with errorCode 503, so response.data is left unset and the wrapper-based extractors
            // below receive no links.
            val response: DataResponse<AllWrapperLinksModel> = try {
                App.getInstance().getRetrofitHelper().api.getVideo(
                    linkRequest.episode.videoId,
                    linkRequest.videoType
                )
            } catch (e: Exception) {
                Timber.e(e, "Extensions#safeApi")
                DataResponse<AllWrapperLinksModel>().apply {
                    errorCode = 503
                    msg = "Some thing went wrong please try again later!"
                }
            }
            val allWrapperLinks: AllWrapperLinksModel? = response.data

            addRequestJob(launch {
                allWrapperLinks?.let { linkExtraction(linkRequest, it, ::addRequestJob) }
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
                extractKawaiifuLink(linkRequest, allWrapperLinks)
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
                extractRequestVideoLinks(linkRequest)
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

            Timber.d("serverLInks: $serverLinks")

            serverLinks?.apply {
                extractLinkFromServerWrapperLinks(linkRequest, this)
            }

            linksWrapperModel?.anime9Ids?.mp4upload?.let {
                if (it.isNotBlank() && !links.contains(it)) {
                    links.add(it)
                    getLinkFromAnim9(it).also {
                        Timber.d("mp4Link: $it")
                        if (!it.isNullOrBlank()) {
                            getLinkFromMp4UploadLink(it)
                                .let { mp4Link ->
                                    Timber.d("mp4VideoLink: $mp4Link")
                                    mp4Link?.also {
                                        linkCache.enqueueSecond(it, "9animeMp4WeakB")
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
                            Timber.d("streamMangoLink: $it")
                            if (!it.isNullOrBlank()) {
                                linkCache.enqueueThird(it, "anime9StreaMangoWeakC")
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
                                    consumeLink(
                                        it,
                                        debugStr = "vidStreamingGoogle"
                                    )
                                } else {
                                    linkCache
                                        .enqueueThird(it, "vidStreaming")
                                }
                            }
                        }
                }
            }

            linkChannel?.apply {
                if (isClosedForSend) {
                    return@apply
                }
                Timber.d("linkExtractInternal() channel null send to finish stream")
                Timber.d("linkExtractInternal() channelDebug send: weak links: ${linkCache.pendingCount()}")
                // This joins again so weak links added by jobs that finished after the first join
                // are included before the stream is drained.
                requestJobs.joinAll()
                // Weak links are sent only after every tracked job ends, each with quality 720 and
                // its source tag carried in debugStr.
                while (linkCache.hasPending()) {
                    linkCache.poll()
                        .also {
                            Timber.d("linkExtractInternal() channelDebug send: weak links: ${linkCache.pendingCount()}")
                        }?.let {
                            LinkInfoModel(
                                linkRequest,
                                it.first
                            ).setResult(it.first, 720).also { linkResult ->
                                linkResult.debugStr = it.second
                                Timber.d("channelDebug send: weakLink: $linkResult")
                                consumeLink(linkResult, sourceDebugStr = linkResult.debugStr)
                            }
                        }
                }
                // The channel can close during the drain. A true or null state both skip the end
                // marker, so it is sent only when the channel is known to be open.
                if (linkChannel?.isClosedForSend != false) {
                    Timber.d("extractDebug channelDebug end already closed")
                    return@apply
                }
                Timber.d("extractDebug channelDebug end send null")
                // An empty URL with linkParseEnd set tells the receiver that no more links will
                // come for this request.
                linkChannel?.send(LinkInfoModel(linkRequest, "").apply {
                    isLinkParseEnd = true
                })
                // Nothing follows the end marker, so a later receive gets null instead of waiting.
                close()
            }

            Timber.d(
                "linkExtractInternal() complete with: linksWrapperModel = [$linksWrapperModel]"
            )
        }
    }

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

    private fun logCrunchEvent(request: LinkRequest, link: String) = updateVideoLink(
        request.videoId, request.videoType, request.quality, link, "crunch",
    )

    private suspend fun extractKhLink(request: LinkRequest) {
        // Throws if the episode has no khId, so callers must check first.
        val khId = request.episode.khId!!
        parseAnimekhEpisode(khId)
    }

    private suspend fun extractHydraxLink(request: LinkRequest) {
        getVideoLinkFromHydrax(request.hydraxId)?.takeIf { it.isNotBlank() }?.let {
            consumeLink(it, debugStr = "animeHeavenEsHydrax")
        }
    }

    private suspend fun extractAnimekisLink(request: LinkRequest, webData: WebLinkHelper.WebData) {
        // A missing or blank tag skips the lookup entirely.
        val tag = webData.data3 ?: return
        if (tag.isBlank()) return
        val link = getRapidVideoLinkById(request, tag, "animekis")
        if (link.isValidResult()) {
            // A valid result without a parsed link returns quietly instead of passing null on.
            consumeLink(link.resultParsedLink ?: return, debugStr = "animekisRapidVideo")
        }
    }

    /** The request being extracted; after reset2() the extraction is being cancelled, so this ends it. */
    private val currentRequest: LinkRequest
        get() = linkRequest ?: throw CancellationException("link request was reset")

    private suspend fun anime9Links(model: LinksWrapperModel?): String? {
        // A null model or missing anime9Ids passes null through to getLinkFromAnim9.
        return getLinkFromAnim9(model?.anime9Ids?.rapid)?.let { normalizeLink(it) }
    }

    private suspend fun kissAnimeRapidLink(request: LinkRequest): LinkInfoModel {
        // The last argument tags which source the rapid id came from.
        return getRapidVideoLinkById(request, request.kissAnimeRapidId, "ka_rapid_id")
    }

    private suspend fun otakuRapidLink(model: LinksWrapperModel?): LinkInfoModel {
        val request = currentRequest
        // With no per-quality ids, falls back to the single otakuRapidId; a null model yields a
        // null id.
        val otakuId = if (model?.otakuRapidQualities.isNullOrEmpty()) model?.otakuRapidId else model?.getOtakuRapidIdByQuality(request.quality)
        return getRapidVideoLinkById(request, otakuId, "otaku_rapid_id")
    }

    private suspend fun anime9RapidLink(model: LinksWrapperModel?): LinkInfoModel {
        val request = currentRequest
        val anime9Id = if (model?.anime9RapidQualities.isNullOrEmpty()) model?.anime9RapidId else model?.getAnime9RapidIdByQuality(request.quality)
        return getRapidVideoLinkById(request, anime9Id, "anime9_rapid_id")
    }

    private suspend fun gogoRapidLink(model: LinksWrapperModel?): LinkInfoModel {
        val request = currentRequest
        val gogoId = if (model?.gogoRapidQualities.isNullOrEmpty()) model?.gogoRapidId else model?.getGogoRapidIdByQuality(request.quality)
        return getRapidVideoLinkById(request, gogoId, "gogo_rapid_id")
    }

    @Suppress("UNUSED_PARAMETER")
    private suspend fun delayedWrapperLink(wrapperModel: AllWrapperLinksModel, addJob: (Job) -> Unit): LocalLinkIds? {
        val request = currentRequest
        // Waits three seconds before asking the server for wrapper links; the delay suspends and
        // can be cancelled with the scope.
        delay(3000)
        return getWrapperLinksFromServerAndExtractLink(request, wrapperModel)
    }

    @Suppress("UNUSED_PARAMETER")
    private suspend fun ultimaHdLink(link: String, addJob: (Job) -> Unit) {
        val request = currentRequest
        if (isLinkWorking(link)) {
            // A link that fails the check is neither consumed nor reported; only a quality of
            // exactly 720 consumes it.
            val quality = request.quality
            if (quality == 720) {
                consumeLink(link, debugStr = "ultimaDirectHDLInk")
            } else {
                linkCache.enqueueFirst(link, "ultimaQualityNotMatchWeak")
            }
        }
    }

    /**
     * The episode's kwik embed (an id or a full link) played through the wrapper's ip.
     */
    private suspend fun kwikLink(allLinks: AllWrapperLinksModel?) {
        val request = currentRequest
        val kwikId = request.episode.kwikId
        val ip = allLinks?.ip
        if (kwikId.isNullOrBlank() || ip.isNullOrBlank()) return
        val kwikUrl = if (kwikId.startsWith("http")) kwikId else "https://kwik.cx/e/$kwikId"
        getVideoLinkFromKwik(kwikUrl, ip)?.let { consumeLink(it, debugStr = "kwik") }
    }

    /**
     * Starts one job per wrapper host that no other step covers; each job is handed to addJob so
     * linkExtractInternal waits for it before the end marker.
     */
    private fun CoroutineScope.linkExtraction(request: LinkRequest, model: AllWrapperLinksModel, addJob: (Job) -> Unit) {
        model.animekisa?.takeIf { it.isNotBlank() }?.let { url ->
            addJob(launch {
                val webData = parseFromWeb(url, 3)
                extractAnimekisLink(request, webData)
                // data1 holds "quality|link" pairs joined by "||"
                webData.data1?.split("||")?.mapNotNull { it.split("|").takeIf { p -> p.size == 2 } }?.forEach { (q, link) ->
                    if (q.removeSuffix("p") == request.quality.toString()) consumeLink(link, url, "animekisaFembed")
                    else if (link.isNotBlank()) linkCache.enqueueSecond(link, "animekisaFembedWeakB")
                }
            })
        }
        model.chia?.takeIf { it.isNotBlank() }?.let { url ->
            addJob(launch { extractVideoLinksFromMirrorLinksFromChiaAnime(extractMirrorLinksFromChiaAnime(url)) })
        }
        model.watchcartoon?.takeIf { it.isNotBlank() }?.let { url ->
            addJob(launch { getLinkFromWatchCartoon(url, request.quality)?.let { consumeLink(it, url, "watchcartoon") } })
        }
        model.watchanime?.takeIf { it.isNotBlank() }?.let { url ->
            addJob(launch { parseFromWeb(url, 2).data1?.let { getVideoLinkFromStreaMangoWithWebView(it) }?.let { linkCache.enqueueThird(it, "watchanimeWeakC") } })
        }
        model.animeheavenes?.takeIf { it.isNotBlank() }?.let { url ->
            addJob(launch { parseFromWeb(url, 1).data1?.takeIf { it.startsWith("http") }?.let { consumeLink(it, url, "animeheavenes") } })
        }
    }

    /** Keeps a rapidvideo link's id and passes any other link on unchanged. */
    private fun normalizeLink(link: String): String = parseRapidVideoId(link) ?: link

    /** Resolves a fembed page link ("…/v/<id>") to its video file, or "" when none is found. */
    private fun resolveLinkText(link: String): String =
        getVideoLinkFromFembedId(link.substringAfter("/v/").substringBefore("?").substringBefore("#")) ?: ""

    private fun httpClient(): OkHttpClient = App.getInstance().buildClientWithoutSsl()

    private fun String.isUrl(): Boolean = URLUtil.isNetworkUrl(this)

    private fun textMatches(text: String?, expected: String): Boolean = text?.contains(expected, ignoreCase = true) == true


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
            App.getInstance().getRetrofitHelper().videoApi.fetchVideoInfo("media.stream_data,media.free_available", crunchId
                    , sessionId ?: App.getInstance().getHelper().getSessionId() ?: "", "enUS", "448")
        } catch (e: Exception) {
            Timber.e(e, "Extensions#videoSafeApi")
            VideoBaseResponse<Media>().apply {
                error = true
                code = "503"
            }
        }

        apiResponse?.let {response ->

            when {

                /*on "forbidden", get video link with the 2nd session-id*/
                response.code == "forbidden"
                        && !App.getInstance().getHelper().getSessionIdAlt().isNullOrBlank() && sessionId.isNullOrBlank() -> {
                    return getVideoLinkFromCrunchId(crunchId, App.getInstance().getHelper().getSessionIdAlt())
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
        if (App.getConfig().getDebugEnabled()) {
            ErrorReporter.report(linkRequest?.videoId ?: 0, "getVideoLinkFromCrunchId#Exception:\nlinkRequest: $linkRequest, crunchId: $crunchId")
        }
        return ""
    }

    /**
     * Tries each id source in a fixed order. Direct hits go to consumeLink, while weaker results
     * are queued in linkCache at first, third or fourth priority.
     */
    private suspend fun extractLinkFromServerWrapperLinks(request: LinkRequest, linkIds: LocalLinkIds) {
        // The id is added to links before any network call, so a repeat call with the same id is
        // skipped.
        if (!linkIds.anime9RapidId.isNullOrBlank() && linkIds.anime9RapidId !in links) {
            links.add(linkIds.anime9RapidId)
            val rapidLink = getLinkFromAnim9(linkIds.anime9RapidId)
            Timber.d("getLinkFromAnim9: id: ${linkIds.anime9RapidId} rapidLink: $rapidLink")
            if (!rapidLink.isNullOrBlank()) {
                val videoLInk = getRapidVideoLink(request, rapidLink, "anime9_rapid_id")
                Timber.d("getRapidVideoLink: rapidLink: $rapidLink videoLInk: ${videoLInk.resultParsedLink}")
                if (videoLInk.isValidResult()) {
                    consumeLink(videoLInk, "rapidFromServer")
                }
            }
        }

        // Unlike the other ids, this one is never added to links, so it can be fetched again on a
        // later call.
        if (!linkIds.gogoRapidId.isNullOrBlank() && linkIds.gogoRapidId !in links) {
            val videoLink = getRapidVideoLinkById(request, linkIds.gogoRapidId, "gogo_rapid_id")
            if (videoLink.isValidResult()) {
                consumeLink(videoLink, "gogoRapidIdFromServer")
            }
        }

        if (!linkIds.anime1Id.isNullOrBlank()) {
            val anime1Link = getLinkFromAnime1(linkIds.anime1Id, request.videoType)
            if (!anime1Link.isNullOrBlank()) {
                // No quality is reported for this source, so it is recorded as 720.
                val linkInfoModel = LinkInfoModel(request, linkIds.anime1Id!!).setResult(anime1Link, 720)
                consumeLink(linkInfoModel, "anime1")
            }
        }

        // Not checked against links, so it runs again on every call.
        if (!linkIds.animepill.isNullOrBlank()) {
            val finalLink = extractLinkFromAnimePill(linkIds.animepill!!, request.videoType)
            if (!finalLink.isNullOrBlank()) {
                // Goes to the front of the queue, ahead of the third and fourth priority entries
                // below.
                linkCache.enqueueFirst(finalLink, "animepillWA")
            }
        }

        if (!linkIds.anime9StreamMangoId.isNullOrBlank() && linkIds.anime9StreamMangoId !in links) {
            links.add(linkIds.anime9StreamMangoId)
            val finalLink = getStreamMangoVideoLinkByAnime9Id(linkIds.anime9StreamMangoId!!)
            if (!finalLink.isNullOrBlank()) {
                linkCache.enqueueThird(finalLink, "anime9StreaMangoWC")
            }
        }

        if (!linkIds.gogoStreamMangoId.isNullOrBlank() && linkIds.gogoStreamMangoId !in links) {
            links.add(linkIds.gogoStreamMangoId)
            val streamMangoUrl = buildStreamangoEmbedUrl(linkIds.gogoStreamMangoId)
            val streamMangoLInk = getVideoLinkFromStreaMangoWithWebView(streamMangoUrl)
            Timber.d("streamMangoLink: $streamMangoLInk")
            if (!streamMangoLInk.isNullOrBlank()) {
                linkCache.enqueueThird(streamMangoLInk, "gogoStreaMangoWeakC")
            }
        }

        if (!linkIds.gogoVidStreamingId.isNullOrBlank() && linkIds.gogoVidStreamingId !in links) {
            links.add(linkIds.gogoVidStreamingId)
            val gogoVidLink = getStreamingLinkFromVidStreaming(linkIds.gogoVidStreamingId!!)
            if (!gogoVidLink.isNullOrBlank()) {
                // A googlevideo redirector URL is used directly. Any other host is only queued as
                // a weak fallback.
                if (gogoVidLink.contains("redirector.googlevideo.com")) {
                    consumeLink(gogoVidLink, debugStr = "gogoVidStreaming")
                } else {
                    linkCache.enqueueThird(gogoVidLink, "gogoVidStreamingWeakD")
                }
            }
        }


        // Skipped when the request asks for "sub".
        if (!linkIds.animeplusLink.isNullOrBlank() && request.videoType != "sub") {
            val animeplusResolvedLink = getLinkFromAnimePlus(linkIds.animeplusLink!!)
            if (!animeplusResolvedLink.isNullOrBlank()) {
                linkCache.enqueueFourth(animeplusResolvedLink, "animeplus")
            }
        }

    }

//Anime9 scrapping
    private suspend fun getLinkFromAnim9(wrapperId: String?): String? {
        // Returns null for a null or blank id, a blocked captcha, a failed request, a missing
        // "target" key or any exception.
        if (wrapperId.isNullOrBlank()) return null
        var wUrl = "https://www1.9anime.nl/ajax/episode/info?ts=1558868400&_=780&id=$wrapperId"
        Timber.d("extractDebug: getLinkFromAnim9: url: $wUrl")
        // A stored captcha block stops the request before any network traffic, until the prefs
        // report it has expired.
        if (!App.getInstance().getHelper().isAnime9CaptchaExpired()) {
            Timber.d("extractDebug: getLinkFromAnim9: return captcha blocked")
            return null
        }
        try {
            val headers = mapOf("referer" to "https://www1.9anime.nl/watch/$wrapperId", "accept" to "application/json", "authority" to "www1.9anime.nl")
            val result = WebFetcher.fetch(wUrl, headers)
            if (result.isSuccessful) {
                val response = result.body
                // The block page is matched by its text, ignoring case. Finding it records the
                // block so later calls return early at the check above.
                if (response != null && response.contains("Please complete the security check to continue!", true)) {
                    Timber.d("extractDebug: getLinkFromAnim9: return response captcha blocked")
                    App.getInstance().getHelper().updateAnime9Captcha()
                    return null
                }
                if (response != null) {
                    // A non-JSON body makes JSONObject throw, and the catch below handles it.
                    val json = JSONObject(response)
                    if (json.has("target")) {
                        val wLink = json.getString("target")
                        Timber.d("extractDebug: getLinkFromAnim9: return wLink: $wLink")
                        return wLink
                    }
                }
            }
        } catch (exp: Exception) {
            Timber.d("extractDebug: getLinkFromAnim9: exception: ${exp.message}")
            Timber.e(exp)
            // Reports go out only in debug builds. videoId falls back to 0 when no linkRequest is
            // set.
            if (App.getConfig().getDebugEnabled()) {
                ErrorReporter.report(linkRequest?.videoId ?: 0, "getLinkFromAnim9#Exception: ${exp.message}\n" +
                        "wrapperId: $wrapperId, videoType: ${linkRequest?.videoType}, videoQuality: ${linkRequest?.quality}")
            }
        }
        Timber.d("extractDebug: getLinkFromAnim9: end return wLink: null")
        return null
    }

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
                            val validLink = extractVidstreamingId(link)
                            // A later matching link overwrites an earlier one. A match that fails
                            // validation resets the value to null, even if a valid link was found
                            // before.
                            gogoVidstreamLink = if (isPlainToken(validLink))
                                validLink
                            else
                                null
                            // return@forEach skips to the next link, so only the first matching
                            // host check applies to each link.
                            return@forEach
                        }

                        if (link.contains("rapidvideo")) {
                            val validLink = parseRapidVideoId(link)
                            gogoRapidVideoLink = if (isPlainToken(validLink))
                                validLink
                            else null
                            return@forEach
                        }

                        if (link.contains("streamango.com")) {
                            val validLink = extractStreamangoId(link)
                            gogoStreamangoLink = if (isPlainToken(validLink))
                                validLink
                            else
                                null
                            return@forEach
                        }

                        if (link.contains("xstreamcdn")) {
                            val links = getVideoLinkXstreamcdn(link)
                // Prefers the entry whose label matches the requested quality, for example quality
                // 720 matches "720p" with a non-blank file. Otherwise it falls back to the last
                // entry, and to null when the list is empty.
                val selectedLink = links.firstOrNull { it.label == "${linkRequest.quality}p" && !it.file.isBlank() } ?: links.lastOrNull()
                val selectedFile = selectedLink?.file
                if (selectedLink != null) {
                    linkCache.enqueueSecond(selectedLink.file, "gogoXStreamCdn")
                }
                // Every other entry is queued second under a separate tag. Entries are compared by
                // file, so duplicates of the chosen file are not queued again.
                for (candidate in links) {
                    if (candidate.file != selectedFile) {
                        linkCache.enqueueSecond(candidate.file, "xstreamcdnAnimeKisaWeakA")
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
                            linkCache.enqueueFirst(videoUrl, "otakuFembedWeakA")
                        }
                            }

                        }
                if (!otakuLinks?.third.isNullOrBlank()) {

                    val vidloxPostId = otakuLinks?.third
                    if (vidloxPostId?.contains("vidlox", true) == true) {

                        val videoUrl = getVideoLinkFromVidlox(vidloxPostId)
                        Logger.log("otakuVidloxVideoLink: $videoUrl")
                        if (!videoUrl.isNullOrBlank()) {
                            linkCache.enqueueFirst(videoUrl, "otakuVidloxWeakA")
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
                        App.getInstance().getRetrofitHelper().api.sendVideoLinkToServer(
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
                            errorCode = 503
                            msg = "Some thing went wrong please try again later!"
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
                Logger.e(e)
                Logger.log(e.message ?: "error")
                // The report is sent only when debug is enabled, and it includes the full request.
                if (App.getConfig().debugEnabled) {
                    DebugReporter.report(
                        linkRequest.videoId,
                        "getWrapperLinksFromServerAndExtractLink#Exception: ${e.message}\nlinkRequest: $linkRequest"
                    )
                }
            }
            Logger.log("getWrapperLinksFromServerAndExtractLink() complete")
            return@withContext null
        }

    private fun getVideoLinkXstreamcdn(
            link: String?
    ): MutableList<FileTypeClass> {
        if (link.isNullOrBlank()) return mutableListOf()
        try {
            val mediaType = MediaType.parse("text/plain")
            val body = RequestBody.create(
                    mediaType, "r=&d=xstreamcdn.com"
            )
            val rLink = link.replace("/v/", "/api/source/")

            Timber.d("extractDebug: getVideoLinkXstreamcdn: link: $link, rLink: $rLink")

            val requestBuilder = Request.Builder()
            requestBuilder.url(ClientFactory.resolve(rLink))
            requestBuilder.addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
            )
            requestBuilder.addHeader("referer", link)
            requestBuilder.addHeader("Origin", "https://xstreamcdn.com")
            requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest")
            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.post(body)
            val request = requestBuilder.build()
            val client = httpClient()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                Timber.d("extractDebug: getVideoLinkXstreamcdn: response: unsuccessful")
                return mutableListOf()
            }

            val jsonRes: DataResponse<MutableList<FileTypeClass>>? =
                    response.body()?.string().toObject()

            if (jsonRes.isSuccessful() && (jsonRes?.data?.size ?: 0) > 0) {
                val vLinks = jsonRes?.data ?: mutableListOf<FileTypeClass>()
                Timber.d("extractDebug: getVideoLinkXstreamcdn: return vLinks: $vLinks")
                return vLinks
            }
        } catch (e: Exception) {
            DebugLog.error(e)
            Timber.d("extractDebug: getVideoLinkXstreamcdn: exception: ${e.message}")
        }
        Timber.d("extractDebug: getVideoLinkXstreamcdn: end return emptyList")
        return mutableListOf()
    }

    private suspend fun getStreamMangoVideoLinkByAnime9Id(
        anime9Id: String
    ): String? = getVideoLinkFromStreaMangoWithWebView(getLinkFromAnim9(anime9Id))

    private suspend fun getStreamingLinkFromVidStreaming(
        vidStreamingId: String
    ): String? {
        try {
            val link = "https://vidstreaming.io/streaming.php?id=$vidStreamingId"
            Timber.d("extractDebug: getStreamingLinkFromVidStreaming: link: $link")
            val result = WebFetcher.fetch(link)
            if (!result.isSuccessful) {
                Timber.d("extractDebug: getStreamingLinkFromVidStreaming: response unsuccessful")
                return null
            }
            val html = result.body
            if(!html.isNullOrBlank() && html.contains("sources:[{file: '")) {
                val vLink = html.substringAfter("sources:[{file: '")
                    .substringBefore("',label:")
                    .replace("\\/", "/")

                if(vLink.startsWith("http") && isLinkWorking(vLink)) {
                    Timber.d("extractDebug: getStreamingLinkFromVidStreaming: vLink: $vLink")
                    return vLink
                }
            }
        } catch (e: Exception) {
            Timber.d("extractDebug: getStreamingLinkFromVidStreaming: exception: ${e.message}")
            DebugLog.error(e)
            if(App.getConfig().debugEnabled) {
                val videoId = linkRequest?.videoId ?: 0
                DebugReporter.report(videoId, "getStreamingLinkFromVidStreaming#Exception: ${e.message}\nvidStreamingId: $vidStreamingId, linkRequest: $linkRequest")
            }
        }
        Timber.d("extractDebug: getStreamingLinkFromVidStreaming: return null")
        return null
    }

    private suspend fun getVideoLinkFromFastStream(
            link: String?
    ): MutableList<String> {
        val vLinks: MutableList<String> = ArrayList()
        if (link.isNullOrBlank()) return vLinks

        Timber.d("extractDebug: getVideoLinkFromFastStream: link: $link")

        try {
            val result = WebFetcher.fetch(link)
            if (!result.isSuccessful) {
                Timber.d("extractDebug: getVideoLinkFromFastStream: response: unsuccessful")
                return vLinks
            }
            val sourcesJson = result.body?.substringAfter("sources: [")
                ?.substringBefore("]")
            if(!sourcesJson.isNullOrBlank()) {
                val json = JSONArray("[$sourcesJson]".replace("},]", "}]"))
                for(i in 0 until json.length()) {
                    val source = json.getJSONObject(i)
                    vLinks.add(source.getString("file"))
                }
            } else Timber.d("extractDebug: getVideoLinkFromFastStream: sourcesJson null or blank")
        } catch (e: Exception) {
            Timber.d("extractDebug: getVideoLinkFromFastStream: exception: ${e.message}")
        }
        Timber.d("extractDebug: getVideoLinkFromFastStream: return sources: $vLinks")
        return vLinks
    }

    private suspend fun getVideoLinkFromFastStreamAlpha(link: String?): String? {
        if (link.isNullOrBlank()) return null

        try {
            val modLink = "https://alpha.animeultima.ch/${link}"

            Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: link: $modLink")

            val result = WebFetcher.fetch(modLink)
            if (!result.isSuccessful) {
                Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: response unsuccessful")
                return null
            }

            val script = result.body?.substringAfter("eval(")
                ?.substringBefore("</script>")
            if (script.isNullOrBlank()) {
                Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: script null")
                return null
            }
            Duktape.create().use { duktape ->
                try {
                    // Run the packed script as a named function and read the quoted link it yields
                    val evaluated = duktape.evaluate(
                        "var animeFun = $script".replaceFirst("}(", "}; (animeFun(")
                    )
                    val vLink = evaluated.toString()
                        .substringAfter("= \"")
                        .substringBefore("\";")
                    Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: return vLink: $vLink")
                    return vLink
                } catch (e: Exception) {
                    DebugLog.error(e)
                    Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: duktape exception: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: exception: ${e.message}")
        }
        Timber.d("extractDebug: getVideoLinkFromFastStreamAlpha: end return null")
        return null
    }

    /**
     * Extract video link from hydrax.net embedded link
     *
     * @param link Slug of the hydrax video
     * @return video link, or null
     */
    private suspend fun getVideoLinkFromHydrax(link: String?): String? {
        if (link.isNullOrBlank()) return null
        val secondaryKey = Bdjfldjfkjsoiuer.hydfajkxKey
        val modLink = "https://multi.hydrax.net/$secondaryKey?type=slug&value=$link"

        Timber.d("extractDebug: getVideoLinkFromHydrax: link: $modLink")

        var vLink: String? = null
        val headers = mapOf(
            "Content-Type" to "application/json",
            "Origin" to "https://hydrax.net",
        )
        val result = WebFetcher.fetch(modLink, headers)
        if(result.isSuccessful) {
            vLink = result.body?.let { runCatching { JSONObject(it).optString("link") }.getOrNull() }
            if(isLinkWorking(vLink)) {
                Timber.d("extractDebug: getVideoLinkFromHydrax: return vLink: $vLink")
                return vLink
            }
        }
        Timber.d("extractDebug: getVideoLinkFromHydrax: return: null")
        return null
    }

    /**
     * Returns null for blank input, any fetch failure, or an exception, which is logged rather
     * than thrown.
     */
    suspend fun getVideoLinkFromOtakuStreamWrapper(link: String?): String? {
        if (link.isNullOrBlank()) return null
        try {
            // The link is appended directly to the host, so it is expected to begin with a path
            // such as "/".
            val usedLink = "https://otakustream.tv$link"
            Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: link: $usedLink")
            val res = WebFetcher.fetch(usedLink)
            if (res.isSuccessful) {
                val body = res.body
                val doc = Jsoup.parse(body)
                if (doc != null) {
                    val iframes = doc.select("iframe")
                    // Only the first iframe's src is returned; a missing or blank src falls
                    // through to the final null return.
                    val el = iframes?.first()
                    if (el != null && el.hasAttr("src")) {
                        val returnLink = el.attr("src")
                        if (!returnLink.isNullOrBlank()) {
                            Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: return src: $returnLink")
                            return returnLink
                        }
                    }
                }
            } else {
                // A failed response returns at once, while a page with no usable iframe logs the
                // end message below.
                Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: response unsuccessful")
                return null
            }

        } catch (e: Exception) {
            Logger.e(e)
            Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: exception: ${e.message}")
        }
        Logger.log("extractDebug getVideoLinkFromOtakuStreamWrapper: end return null")
        return null
    }

    suspend fun getVideoLinkFromStreaMangoWithWebView(link: String?): String? {
        if (link == null) return null
        return parseFromWeb(link, 1).data1
    }

    suspend fun getVideoLinkFromUltimaUrl(link: String?) {
        if (link.isNullOrBlank()) return
        val ultimaWrapperLink =
            withContext(Dispatchers.Main) { parseFromWeb(link, 2).data1 }
        Logger.log("getVideoLinkFromUltima:ultimaWrapperLink: $ultimaWrapperLink")
        // A null or blank wrapper link ends the call here, so nothing is sent; a wrapper matching
        // neither host yields an empty list and also sends nothing.
        val links = if (ultimaWrapperLink.isNullOrBlank()) return else
            if (ultimaWrapperLink.contains("faststream", ignoreCase = true))
                getVideoLinkFromFastStream(ultimaWrapperLink)
            else if (ultimaWrapperLink.contains("alpha.animeultima", ignoreCase = true))
                (getVideoLinkFromFastStreamAlpha(ultimaWrapperLink)?.let { mutableListOf(it) } ?: arrayListOf())
            else arrayListOf()

        Logger.log("getVideoLinkFromUltima:getVideoLinkFromFastStream:links: $links")
        links.forEach { c ->
            Logger.log("getVideoLinkFromUltima:getVideoLinkFromFastStream:link: $c")
            // Every link from the wrapper is reported with a fixed quality of 720, and this throws
            // if linkRequest was never set.
            consumeLink(LinkInfoModel(linkRequest!!, ultimaWrapperLink).setResult(c, 720), "ultima")
        }
    }

    suspend fun getVideoLinkFromVidlox(link: String?): String? {
        if (link.isNullOrBlank()) return null
        Logger.log("extractDebug: getVideoLinkFromVidlox: url: $link")
        try {
            val res = WebFetcher.fetch(link = link, httpMethod = null)
            val body = if (res.isSuccessful) {
                val bodyHtml = res.body
                bodyHtml
            } else null
            var finalBody = body
            // An unsuccessful or empty response falls back to a second fetch with a desktop
            // browser user agent.
            if (body.isNullOrBlank()) {
                val connection = Jsoup.connect(ClientFactory.resolve(link))
                connection.userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                finalBody = connection.get().html()
            }
            if (finalBody.isNullOrBlank()) {
                Logger.log("extractDebug: getVideoLinkFromVidlox: erro body response")
                return null
            }
            // Takes the first quoted entry after "sources: [" in the page; when that marker is
            // absent substringAfter returns the whole body, and the isUrl check below then rejects
            // the result.
            val s = finalBody.substringAfter("sources: [\"")
            val candidate = s.substringBefore("\"")
            val r = if (candidate.isUrl()) {
                candidate
            } else null
            Logger.log("extractDebug: getVideoLinkFromVidlox: return: $r")
            return r
        } catch (e: Exception) {
            Logger.log("extractDebug: getVideoLinkFromVidlox: exception: ${e.message}")
            Logger.e(e)
            // Only reported when debugging is enabled; a missing linkRequest reports video id 0.
            if (App.getConfig().debugEnabled) ErrorReporter.report(
                linkRequest?.videoId?.toInt() ?: 0,
                "getVideoLinkFromVidlox#Exception: ${e.message}\n model: link: $link"
            )
        }
        Logger.log("extractDebug: getVideoLinkFromVidlox: return end null")
        return null
    }

    suspend fun parseAnimekhEpisode(link: String?){
        val lst = withContext(Dispatchers.IO){fetchFileTypeLinks(link)}
        // Labels are matched as the requested quality plus "p", so a quality of 720 selects the
        // entry labelled "720p".
        val r = lst.firstOrNull{it.label =="${linkRequest?.quality}p"}
        if (r!=null) consumeLink(r.file, "episodeId:$link", "animekh") else {
            // No file matches the requested quality: queue all of them, low qualities on the preferred path
            lst.sortedByDescending { it.label?.removeSuffix("p")?.toIntOrNull() ?: 0 }.forEach {
                // Only a requested quality of 480 or lower sends the 360p and 480p files to the
                // preferred queue; all others go to the ordinary queue.
                if (linkRequest != null && linkRequest!!.quality <= 480 && (it.label == "360p" || it.label == "480p")) linkCache.enqueueSecond(it.file,"animekhWB-${it.label}")
                else linkCache.enqueueThird(
                    it.file,"animekhWC-${it.label}"
                )
            }
        }
    }

    private fun buildStreamangoEmbedUrl(id: String?): String? {
        return if (id != null) "https://streamango.com/embed/$id" else null
    }

    /**
     * Load final link for animeplus
     */
    suspend fun getLinkFromAnimePlus(l1: String): String? {
        Logger.d("extractDebug: getLinkFromAnimePlus: link: $l1")

        try {
            val r1 = WebFetcher.fetch(l1)
            if (r1.isSuccessful) {
                val iframes = Jsoup.parse(r1.body).select("#streams iframe")
                // Stops at the first non-blank src, otherwise keeps the last src seen
                var iframeLink: String? = null
                for (iframe in iframes) {
                    if (!iframe.hasAttr("src")) {
                        continue
                    }
                    iframeLink = iframe.attr("src")
                    if (!iframeLink.isNullOrBlank()) {
                        break
                    }
                }

                Logger.d("extractDebug: getLinkFromAnimePlus: iframeLink: $iframeLink")

                // Reached with a null link when the streams block has no iframe with a src
                // attribute.
                if (!iframeLink.isNullOrBlank()) {
                    val r2 = WebFetcher.fetch(iframeLink)
                    if (r2.isSuccessful) {
                        val html = Jsoup.parse(r2.body).toString()
                        // If the marker is missing, substringAfter returns the whole page, which
                        // then fails the http prefix check and yields null. Escaped slashes from
                        // the embedded JSON are restored afterwards.
                        val videoLink = html.substringAfter(",\"link\":\"").substringBefore("\",\"").takeIf {
                            !it.isNullOrBlank() && it.startsWith("http")
                        }?.replace("\\/", "/")

                        // A successful iframe fetch without a usable link falls through to the
                        // shared null return.
                        if (videoLink != null) {
                            Logger.d("extractDebug: getLinkFromAnimePlus: videoLink: $videoLink")
                            return videoLink
                        }
                    } else {
                        Logger.d("extractDebug: getLinkFromAnimePlus: iframeLinkResponse: unsuccessful")
                        return null
                    }
                }
            } else {
                Logger.d("extractDebug: getLinkFromAnimePlus: response: unsuccessful")
                return null
            }
        } catch (e: Exception) {
            Logger.d("extractDebug: getLinkFromAnimePlus: exception: ${e.message}")
            Logger.e(e)

            // Without a running request the report uses video id 0.
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0,
                    "getLinkFromAnimePlus#Exception: ${e.message}\nlink: $l1, linkRequest: $linkRequest"
                )
            }
        }

        Logger.d("extractDebug: getLinkFromAnimePlus: return: null")
        return null
    }

    /**
     * Load final link for animeplus if its link is in API format
     */
    suspend fun getLinkFromAnimePlusId(l1: String?): String? {
        // Blank ids are rejected before any request is made.
        if (l1.isNullOrBlank()) {
            return null
        }

        try {
            // The id is inserted into the path without encoding, so it must already be path-safe.
            val link = "http://api.animeplus.tv/GetVideos/${l1}?direct"

            Logger.d("extractDebug: getLinkFromAnimePlusId: link: $link")

            val r = WebFetcher.fetch(link)
            if (r.isSuccessful) {
                // Response is in this format: [[{}]]
                // so we remove outward brackets
                val model = r.body
                    ?.replace("[[", "")
                    ?.replace("]]", "")
                    ?.toObject<AnimePlusModel>()

                val responseLink = model?.link
                Logger.d("extractDebug: getLinkFromAnimePlusId: return link: $responseLink")
                return responseLink
            } else {
                Logger.d("extractDebug: getLinkFromAnimePlusId: response: unsuccessful")
                return null
            }
        } catch (e: Exception) {
            Logger.e(e)
            Logger.d("extractDebug: getLinkFromAnimePlusId: exception: ${e.message}")
        }

        Logger.d("extractDebug: getLinkFromAnimePlusId: return null")
        return null
    }

    /**
     * Get final download link for mp4upload link
     */
    // we need to get location from mp4UploadLink + e + && alphanumerical which
    // is id here which is used to make final vLink which goes like this (this is example link)
    // https://s37.mp4upload.com:183/d/4uwlagrhmpuob4iplcdzwuaiko6b226vjzgxrcnruk7vzy3vh4a7scev/video.mp4
    suspend fun getLinkFromMp4UploadLink(l1: String?): String? {
        if (l1.isNullOrBlank()) {
            return null
        }

        Logger.d("extractDebug: getLinkFromMp4UploadLink: link: $l1")

        try {
            val r1 = WebFetcher.fetch(l1)
            if (r1.isSuccessful) {
                // We'll remove unnecessary data so error should not plot
                val html = r1.body
                    ?.substringAfter("eval(function(")
                    ?.substringBefore("</script")
                if (html.isNullOrBlank()) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return html blank")
                    return null
                }
                val splits = html.split("|")
                // Prefers a token of exactly 56 characters and only falls back to any token of 40
                // to 60 characters, so a longer or shorter unrelated token can be picked when no
                // 56-character one exists.
                val id = splits.find { it.length == 56 } ?: splits.find { it.length in 40..60 }

                if (id.isNullOrBlank()) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return id: null or blank")
                    return null
                }
                // The port is taken as the token right after the id, so this depends on the id
                // being followed by the port in the pipe-separated list.
                val port = html.substringAfter("$id|").substringBefore("|")

                // Return if port is not digit
                if (!TextUtils.isDigitsOnly(port)) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return null port not digit, port: $port")
                    return null
                }

                // sp is location here
                val sp =
                    html.substringAfter("|href|append|").substringBefore("|").takeIf { !it.isNullOrBlank() && it.length >= 2 && it.length < 6 && (it.startsWith("s") || it.startsWith("www")) }
                        ?: html.substringAfter("|quot|100|").substringBefore("|").takeIf { !it.isNullOrBlank() && it.length >= 2 && it.length < 6 && (it.startsWith("s") || it.startsWith("www")) }
                        ?: splits.find { it in arrayOf("s1", "s2", "s3", "s4", "s5", "s6", "s7", "s8", "s9") }
                        ?: splits.find { it.startsWith("www") && it.length > 3 && it.length < 6 }

                if (sp.isNullOrBlank()) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: return null")
                    return null
                }

                val vLink = ClientFactory.resolve("https://${sp}.mp4upload.com:${port}/d/${id}/video.mp4")

                // A built link that fails the check falls through to the shared null return
                // instead of returning early.
                if (isLinkWorking(vLink)) {
                    Logger.d("extractDebug: getLinkFromMp4UploadLink: vLink: $vLink")
                    return vLink
                }
            } else {
                Logger.d("extractDebug: getLinkFromMp4UploadLink: response unsuccessful")
                return null
            }
        } catch (e: Exception) {
            Logger.e(e)
            Logger.d("extractDebug: getLinkFromMp4UploadLink: exception: ${e.message}")
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0, "getLinkFromMp4UploadLink#Exception: ${e.message}\n" +
                            "linkRequest: $linkRequest, mp4Link: $l1"
                )
            }
        }

        Logger.d("extractDebug: getLinkFromMp4UploadLink: return null")
        return null
    }

    suspend fun getLinkOtakustream(link: String?): Triple<String?, String?, String?>? {
        if (link.isNullOrBlank()) return null
        DebugLog.debug("extractDebug getLinkOtakustream: link: $link")
        var mp4uploadLink: String? = null
        var rapidVideoLink: String? = null
        var link2: String? = null
        try {
            val request = Request.Builder().url(ClientFactory.resolve(link)).addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36").addHeader("referer", link).get().build()

            val client: OkHttpClient = httpClient().newBuilder().apply { followRedirects(false) }.build()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                DebugLog.debug("getLinkOtakustream: response unsuccessful")
                return null
            }
            val responseData = response.body()?.string()
            val json = responseData?.substringAfter("ddData = ")?.substringBefore(";</script>")?.replace("\n", "")?.replace("\t", "")
            if (!json.isNullOrBlank()) {
                val jsonArray = JSONArray(json.replace("},]", "}]"))
                for (i in 0 until jsonArray.length()) {
                    try {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val text = jsonObject.getString("text")
                        if (text == "Rapidvideo") {
                            val videoLink = jsonObject.getString("description")
                            rapidVideoLink = getVideoLinkFromOtakuStreamWrapper(videoLink)
                        } else if (text == "OSPlayer") {
                            val videoLink = jsonObject.getString("description")
                            mp4uploadLink = getVideoLinkFromOtakuStreamWrapper(videoLink)
                        } else if (text == "Vidlox") {
                            val videoLink = jsonObject.getString("description")
                            link2 = getVideoLinkFromOtakuStreamWrapper(videoLink)
                        }
                    } catch (e: Exception) {
                        DebugLog.error(e)
                        DebugLog.debug("getLinkOtakustream: exception: " + (e.message ?: "error"))
                        break
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.error(e)
            DebugLog.debug("getLinkOtakustream: exception: " + (e.message ?: "error"))
        }
        DebugLog.debug("extractDebug getLinkOtakustream: return rapidLink: $rapidVideoLink, mp4ShLink: $mp4uploadLink")
        return Triple(rapidVideoLink, mp4uploadLink, link2)
    }

    private suspend fun getMp4UploadLink(mp4uploadId: String?): String? {
        if (mp4uploadId.isNullOrBlank()) return null
        val link = "https://mp4upload.com/embed-$mp4uploadId.html"
        return getLinkFromMp4UploadLink(link)
    }

    private fun isPlainToken(value: String?): Boolean {
        return !value.isNullOrBlank() &&
            !value.contains(" ") &&
            !value.contains(".") &&
            !value.contains("/") &&
            !value.contains("&") &&
            !value.contains("?") &&
            !value.contains("\\")
    }

    suspend fun extractMirrorLinksFromChiaAnime(html: String): MutableList<FileTypeClass> {
        val linkList = mutableListOf<FileTypeClass>()
        try {
            val response = FetchHelper.fetch(html)
            if (!response.isSuccessful) {
                DebugLog.debug("extractDebug: extractMirrorLinksFromChiaAnime: response unsuccessful, ${response.exception?.message}")
                return linkList
            }
            val apiScript = response.body
            val src = apiScript?.substringAfter("canimecdn.com/mirrorapi.php")?.substringBefore("');")
            val file = if (src != null) "http://canimecdn.com/mirrorapi.php$src" else null
            if (file.isNullOrBlank()) {
                DebugLog.debug("extractDebug: extractMirrorLinksFromChiaAnime: jsLink is null")
                return linkList
            }
            val jsResponse = FetchHelper.fetch(file)
            if (!jsResponse.isSuccessful) {
                DebugLog.debug("extractDebug: extractMirrorLinksFromChiaAnime: jsLink repsonse unsuccessful, ${jsResponse.exception?.message}")
                return linkList
            }
            val jsScript = jsResponse.body?.split(System.getProperty("line.separator") ?: "\n")?.firstOrNull()?.replace("<script>", "")
            if (jsScript.isNullOrBlank()) {
                DebugLog.debug("extractDebug: extractMirrorLinksFromChiaAnime: jsScript is null")
                return linkList
            }
            // Stubs the DOM lookup the mirror script performs so it can run outside a browser
            val jsInitializationWrapper = "var document = {getElementById: function(el){return {innerHtml: \"\"}}}; $jsScript"
            try {
                Duktape.create().use { engine ->
                    val jsObject = engine.evaluate(jsInitializationWrapper)
                    val result = jsObject?.toString()
                    DebugLog.debug("result: $result")

                    val doc = Jsoup.parse(result)
                    val elements = doc.select("a")


                    elements.forEach { element ->

                        if (element.hasAttr("data-video")) {
                            val dataVideo = element.attr("data-video")
                            val elementText = element.text()
                            linkList.add(FileTypeClass(dataVideo, null, elementText))
                        }
                    }
                }
                return linkList
            } catch (e: Exception) {
                DebugLog.log(e)
                DebugLog.debug("extractDebug: extractMirrorLinksFromChiaAnime: linksScript exception: ${e.message}")
                return linkList
            }
        } catch (e: Exception) {
            DebugLog.debug("extractDebug: extractLinkFromAnimePill: exception: ${e.message}")
            Timber.e(e)
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0,
                    "extractLinkFromAnimePill#Exception: ${e.message}\nanimepillLInk: $html, linkRequest: $linkRequest"
                )
            }
        }
        return linkList
    }

    private fun fetchAnime1Link(link: String?): String? {
        if (link.isNullOrBlank()) return null
        return try {
            val url = "http://www.animemobile.com/service/v2/mobile2.php?episode_id=$link"
            val request = Request.Builder().url(ClientFactory.resolve(url)).addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36").addHeader("referer", url).get().build()

            val client = httpClient()

            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                return null
            }
            val responseData = response.body()?.string()

            val linkMap = Gson().fromJson<MutableList<AnimePlusModel>>(responseData, object : TypeToken<MutableList<AnimePlusModel>>() {}.type)[0]
            ClientFactory.resolve("http://st6.anime1.com" + linkMap.link)
        } catch (e: Exception) {
            Timber.e(e)
            DebugLog.debug(e.message ?: "error")
            null
        }
    }

    suspend fun getLinkFromTrollVidId(id: String?, referer: String?): String? {
        if (id.isNullOrBlank()) return null
        links.add(id)
        // The mp4.sh embed is tried only when the trollvid.net embed yields no usable link.
        return getVideoLinkFromTrollVidLink("https://trollvid.net/embed/$id", referer)
            ?: getVideoLinkFromTrollVidLink("https://mp4.sh/embed/$id", referer)

    }

    private fun buildRapidVideoLink(id: String): String {
        return "https://www.rapidvideo.com/e/$id"
    }

    private suspend fun getVideoLinkFromTrollVidLink(link: String, referer: String?): String? {
        DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: link: $link")
        try {
            val headers = if (referer.isNullOrBlank()) emptyMap() else mapOf("referer" to referer)
            val response = WebFetcher.fetch(link, headers)
            if (!response.isSuccessful) {
                DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: response: unsuccessful")
                return null
            }
            val htmlString = response.body
            // This takes the first <source src="..."> value up to the next quote-space. If the
            // marker is missing, substringAfter returns the whole page, which the https check
            // below usually rejects.
            val videoLink =
                htmlString?.substringAfter("<source src=\"")?.substringBefore("\" ")
            if (!videoLink.isNullOrBlank()) {
                val decodedVideoLink = URLDecoder.decode(videoLink, "UTF-8")
                // Only a decoded link starting with "https" is accepted; anything else falls
                // through to null.
                if (decodedVideoLink.startsWith("https")) {
                    DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: videoLink: $decodedVideoLink")
                    return decodedVideoLink
                }
            }
        } catch (e: Exception) {
            DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: exception: ${e.message}")
            Timber.e(e)
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0,
                    "getLinkFromTrollVidId#Exception: ${e.message}\nlink: $link, linkRequest: $linkRequest"
                )
            }
        }
        DebugLog.log("extractDebug: getVideoLinkFromTrollVidLink: return: null")
        return null
    }

    private fun getVideoLinkFromFembedId(fembedId: String?): String? {
        if (fembedId.isNullOrBlank()) return null
        val link = "https://www.fembed.com/api/source/$fembedId"
        Logger.d("extractDebug: getVideoLinkFromFembedId: url: $link")
        try {
            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            formBuilder.addFormDataPart("r", "")
            formBuilder.addFormDataPart("d", "www.fembed.com")
            val formBody = formBuilder.build()
            val requestBuilder = Request.Builder()
            requestBuilder.url(ClientFactory.resolve(link))
            requestBuilder.addHeader(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
            requestBuilder.addHeader("referer", link)
            requestBuilder.addHeader("Origin", link)
            requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest")
            requestBuilder.post(formBody)
            val request = requestBuilder.build()
            val res = httpClient().newCall(request).execute()
            if (!res.isSuccessful) {
                Logger.d("extractDebug: getVideoLinkFromFembedId: response: unsucceful")
                return null
            }
            val vLink =
                    JSONObject(res.body()?.string()).getJSONArray("data").getJSONObject(0).getString("file")
            Logger.d("extractDebug: getVideoLinkFromFembedId: return vLink: $vLink")
            return vLink
        } catch (e: Exception) {
            Logger.d("extractDebug: getVideoLinkFromFembedId: exception: ${e.message}")
            Logger.e(e)
            if (App.getConfig().debugEnabled)
                    DebugReporter.report(
                            linkRequest?.videoId
                                    ?: 0,
                            "getVideoLinkFromFembedId#Exception: ${e.message}\n" + "model: link: $link")
            Logger.d("extractDebug: getVideoLinkFromFembedId: return end null")
            return null
        }
    }

    suspend fun getLinksFromGogo(gogoLink:String): List<String> {
        Logger.d("extractDebug: getLinksFromGogo: link: $gogoLink")
        val wrapperLinks = mutableListOf<String>()
        try {
            val res = HttpFetcher.fetch(gogoLink)
            if (!res.isSuccessful) {
                Logger.d("extractDebug: getLinksFromGogo: response: unsuccessful")
                return wrapperLinks
            }
            val doc = Jsoup.parse(res.body)
            val serverElements = doc.getElementsByClass("anime_muti_link")

            if (serverElements.size > 0) {
                val links = serverElements[0].select("a")
                for (link in links) {
                    val wrapperLink = link.attr("data-video")
                    if (!wrapperLink.isNullOrBlank()) {
                        wrapperLinks.add(wrapperLink)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d("extractDebug: getLinksFromGogo: errro: ${e.message}")
            Logger.e(e)
            if (App.getConfig().debugEnabled)
                    DebugReporter.report(
                            linkRequest?.videoId
                                    ?: 0,
                            "getLinksFromGogo#Exception: ${e.message}\ngogoLink: $gogoLink, " + "linkRequest: $linkRequest")
        }
        Logger.d("extractDebug: getLinksFromGogo: wrapperLInks: $wrapperLinks")
        return wrapperLinks
    }

    suspend fun getVideoLinkFromKwik(kwikLink:String,ip:String): String? {
        Logger.d("extractDebug: getVideoLinkFromKwik: link: $kwikLink, ip: $ip")
        try {
            val res = HttpFetcher.fetch(kwikLink,mapOf("referer" to "https://kwik.cx/"))
            if (!res.isSuccessful) {
                Logger.d("extractDebug: getVideoLinkFromKwik: response: unsuccessful")
                return null
            }
            val html = res.body
            // Token table of the packed player script
            val evalHtml = html?.substringAfter("function(p,a,c,k,e,d)")?.substringBefore("</script>")
            if (!evalHtml.isNullOrBlank()) {
                val strBwn = evalHtml.split("|")
                val linkFlag =
                        strBwn.firstOrNull { it.length == 48 } ?: strBwn.firstOrNull { it.length in 41..60 }
                val server = strBwn.firstOrNull { it.matches("(s1|s2|s3|s4|s5|s6|s7|s8|s9)".toRegex()) }
                val videoQuality = html?.substringAfter("<title>")?.substringBefore("</title>")
                if (!linkFlag.isNullOrBlank() && !server.isNullOrBlank() && !videoQuality.isNullOrBlank()) {
                    val videoLink =
                            ClientFactory.resolve("https://$server.kwik.cx/uwu/$ip/$linkFlag/$videoQuality/uwu.m3u8")
                    Logger.d("extractDebug: getVideoLinkFromKwik: videoLink: $videoLink")
                    return videoLink
                }
            }
        } catch (e: Exception) {
            Logger.d("extractDebug: getVideoLinkFromKwik: Error: ${e.message}")
            Logger.e(e)
            if (App.getConfig().debugEnabled)
                    DebugReporter.report(
                            linkRequest?.videoId
                                    ?: 0,
                            "getVideoLinkFromKwik#Exception: ${e.message}\n" +
                                    "link: $kwikLink, linkRequest: $linkRequest")
        }
        Logger.d("extractDebug: getVideoLinkFromKwik: return: null")
        return null
    }

    private fun extractVidstreamingId(link: String): String {
        return link.substringAfter("vidstreaming.io/streaming.php?id=").substringBefore("&title=")
    }

    suspend fun getLinkFromWatchCartoon(link: String?, quality: Int): String? {
        if (link.isNullOrBlank()) return null
        Logger.d("getLinkFromWatchCartoon: $link")
        val document = HttpFetcher.fetch(link)

        if (!document.isSuccessful) {
            Logger.d("getLinkFromWatchCartoon: exception: ${document.exception?.message ?: "error"}")
            return null
        }
        try {
            var embedLink = ""
            val responseText = document.body
            if (responseText.isNullOrBlank()) return null
            val watchCartoonEmbedAtobText = responseText.substringAfter(" = [\"").substringBefore("\"];")
            val offset =
                    responseText.substringAfter("atob(value).replace(").substringBefore("); } )")
            if (watchCartoonEmbedAtobText.isBlank()) return null
            val offsetNum = if (offset.isNullOrBlank()) 0 else offset.split(" - ")[1].toInt()
            val jsonArray = JSONArray("[\"$watchCartoonEmbedAtobText\"]")
            // Each entry decodes to text whose digits, minus the offset, give one character of the embed markup
            for (i in 0 until jsonArray.length()) {
                embedLink += (String(
                                        Base64.decode(jsonArray.getString(i), 0), Charsets.UTF_8)
                                .replace("[^\\d]".toRegex(), "")
                                .toInt() - offsetNum.toInt())
                        .toChar()
            }
            val watchCartoonEmbedLink = embedLink.substringAfter("src=\"").substringBefore("\" ")
            Logger.d("watchCartoonEmbedLink: $watchCartoonEmbedLink")

            if (watchCartoonEmbedLink.contains("/inc/")) {
                val document2 = HttpFetcher.fetch("https://www.thewatchcartoononline.tv$watchCartoonEmbedLink")
                if (document2.isSuccessful) {
                    val text = document2.body
                    val wrapperLink = text?.substringAfter("\$.getJSON(\"")?.substringBefore("\", function")
                    if (wrapperLink.isNullOrBlank() || !wrapperLink.contains("/inc/")) {
                        Logger.d("getLinkFromWatchCartoon: invalid wrapperLink: $wrapperLink")
                        return null
                    }
                    val res=HttpFetcher.fetch("https://www.thewatchcartoononline.tv$wrapperLink")
                    val json = JSONObject(res.body)
                    if(json.has("server") && json.has("enc")){
                        val videoLink = "${json.getString("server")}/getvid?evid=${ if (quality>480 && json.has("hd")) json.getString("hd").let { if (it.isNotBlank()) json.getString("hd") else json.getString("enc") } else json.getString("enc") }"
                        Logger.d("getLinkFromWatchCartoon: quality: $quality, videoLink: $videoLink")
                        return videoLink
                    }
                    return null
                }
                return null
            }
            return null
        } catch (e: Exception) {
            Logger.e(e)
            return null
        }
    }

    private fun extractStreamangoId(link: String): String {
        return link.substringAfter("streamango.com/embed/")
    }

    @Suppress("unused")
    private fun parseRapidVideoId(url: String): String? {
        val baseUrl = "https://www.rapidvideo.com/e/"
        val parts = url.split(baseUrl)
        if (parts.size == 2) {
            var s = parts[1]
            if (s.contains("/")) {
                s = s.split("/")[0]
            }
            if (s.contains("?")) {
                s = s.split("?")[0]
            }
            if (s.contains("&")) {
                s = s.split("&")[0]
            }
            return s
        }
        return null
    }

    @Suppress("unused")
    private suspend fun extractVideoLinksFromAnimePlanetId(request: LinkRequest) {
        val (trollId, mp4Id) = extractWrapperIdsFromAnimePlanetId(
            request.episode.apId,
            request.videoType
        ) ?: return
        if (!trollId.isNullOrBlank()) {
            val intent = "https://ww1.kuroani.me/watch/${request.episode.apId}"
            val result = getLinkFromTrollVidId(trollId, intent)
            if (!result.isNullOrBlank()) {
                val linkInfoModel = LinkInfoModel(request, trollId).setResult(result, 480)
                consumeLink(
                    linkInfoModel,
                    "trollvid"
                )
            }
        }
        if (!mp4Id.isNullOrBlank()) {
            val mp4Link = getMp4UploadLink(mp4Id)
            if (!mp4Link.isNullOrBlank()) {
                Timber.d("extractVideoLinksFromAnimePlanetId#mp4Link: $mp4Link")
                linkCache.enqueueSecond(mp4Link, "mp4AnimePlanetWeakB")
            }
        }
    }

    @Suppress("unused")
    private fun fetchFileTypeLinks(
        episodeId: String?
    ): List<FileTypeClass> {
        val list = mutableListOf<FileTypeClass>()
        try {
            val byteList = mutableListOf<Byte>()

            val body = RequestBody.create(
                MediaType.parse("application/json"),
                "{\"episodeID\":$episodeId}"
            )
            val requestBuilder = Request.Builder()
            requestBuilder.url(ClientFactory.resolve("https://animekh.com/api/videos"))
            requestBuilder.addHeader(
                "user-agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
            )
            requestBuilder.addHeader(
                "referer",
                "https://animekh.com/naruto-episode-001"
            )
            requestBuilder.addHeader(
                "Origin",
                "https://animekh.com"
            )
            requestBuilder.addHeader(
                "content-type",
                "application/json"
            )
            requestBuilder.post(body)
            val request = requestBuilder.build()
            val call =
                httpClient().newCall(request)
            val response = call.execute()
            if (!response.isSuccessful) {
                Timber.d("extractDebug: parseAnimekhEpisode: response: unsucceful")
                return emptyList()
            }
            val res = response.body()!!
            val str = res.string()
            val json = JSONObject(str)
            val arr = json.getJSONObject("data").getJSONArray("v")
            for (i in 0 until arr.length()) {
                byteList.add(arr.getInt(i).toByte())
            }
            // First byte: number of decoded bytes to skip; last three bytes: xor key; bytes between: base64 data
            val obtainedfrom = byteList.first().toInt().toChar().toString().toInt()
            val mask = byteList.takeLast(3).map { it.toInt().toChar() }.joinToString("").toInt()
            val base64 = byteList.slice(1 until byteList.size - 3).map { it.toInt().toChar() }
                .joinToString("")
            val decode = Base64.decode(base64, 0) //Base64.DEFAULT

            val jsonr = decode.slice(obtainedfrom until decode.size).map { (it xor mask.toByte()).toChar() }
                .joinToString("").replace("\\u0026", "&")
            Timber.d("json: $jsonr")
            val jsonArray = JSONArray("[$jsonr]")
            for (i in 0 until jsonArray.length()) {
                val jo = jsonArray.getJSONObject(i)
                if (jo.has("src")) {
                    if (jo.has("label")) {
                        if (jo.has("type")) {
                            val type = jo.getString("type")
                            if (type == "video/mp4") {
                                val src = jo.getString("src")
                                val label = jo.getString("label")
                                val item = FileTypeClass(
                                    src,
                                    type,
                                    label
                                )
                                list.add(item)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("extractDebug: parseAnimekhEpisode: exception: ${e.message}")
            Timber.e(e)
        }
        Timber.d("extractDebug: parseAnimekhEpisode: return: $list")
        return list
    }

    private suspend fun extractWrapperIdsFromAnimePlanetId(
        animePlanetId: String?,
        videoType: String?
    ): Pair<String?, String?>? {
        if (animePlanetId.isNullOrBlank()) return null
        val link = "https://ww1.kuroani.me/watch/" + animePlanetId
        Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: link: $link")
        try {
            val response = WebFetcher.fetch(link)
            if (!response.isSuccessful) {
                Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: response: unsuccessful")
                return null
            }
            val html = response.body
            if (html.isNullOrBlank()) {
                Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: return html null")
                return null
            }
            val jsonStr = html.substringAfter("var episode_videos = ").substringBefore(";")
            if (jsonStr.isBlank()) {
                Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: return jsonStr empty")
                return null
            }
            val jsonArr = JSONArray(jsonStr)
            var trollId: String? = null
            var mp4Id: String? = null
            for (i in 0 until jsonArr.length()) {
                val objectJson = jsonArr.getJSONObject(i)
                val type = if (videoType == "dub") {
                    "dubbed"
                } else {
                    "subbed"
                }
                if (textMatches(objectJson.getString("type"), type)) {
                    val host = objectJson.getString("host")
                    if (textMatches(host, "mp4upload")) {
                        mp4Id = objectJson.getString("id")
                    } else if (textMatches(host, "trollvid")) {
                        trollId = objectJson.getString("id")
                    }
                }
            }
            if (!trollId.isNullOrBlank() || !mp4Id.isNullOrBlank()) {
                val linkPair = Pair(trollId, mp4Id)
                Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: linkPair: $linkPair")
                return linkPair
            }
        } catch (e: Exception) {
            Timber.e(e)
            Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: exception: ${e.message}")
            if (App.getConfig().debugEnabled) {
                ErrorReporter.report(
                    linkRequest?.videoId ?: 0,
                    "extractWrapperIdsFromAnimePlanetId#Exception: ${e.message}\nlinkRequest: $linkRequest, link: $link"
                )
            }
        }
        Timber.d("extractDebug: extractWrapperIdsFromAnimePlanetId: end return null")
        return null
    }

    suspend fun getLinkFromAnime1(link: String?, videoType: String?, selMirIsRecursiveTry: Boolean = false): String? {
        if (link.isNullOrBlank()) return null
        try {
            val mirHref = "http://www.animemobile.com/watch/$link"
            Timber.d("extractDebug: getLinkFromAnime1: link: $mirHref, videoType: $videoType")

            val mirDocument = WebFetcher.fetch(mirHref)

            if (!mirDocument.isSuccessful) {
                Timber.d("extractDebug: getLinkFromAnime1: response: unsuccessful")
                return null
            }

            val doc = Jsoup.parse(mirDocument.body)

            if (videoType == "dub") {
                val selmir = doc.select("#selmir option")

                for (option in selmir) {
                    val optionText = option.text()

                    if (optionText.contains("Dubbed")) {
                        if (option.hasAttr("selected")) {
                            val finalSelectedLink = doc.selectFirst("video source")?.attr("src")
                            Timber.d("extractDebug: getLinkFromAnime1: return link: $finalSelectedLink")
                            return finalSelectedLink
                        } else if (!selMirIsRecursiveTry) {
                            val valueLinkAnimeMobile = option.attr("value")

                            if (!valueLinkAnimeMobile.isNullOrBlank()) {
                                Timber.d("extractDebug: getLinkFromAnime1: recursive try select link: $valueLinkAnimeMobile")
                                return getLinkFromAnime1(
                                        link = valueLinkAnimeMobile.replace("http://www.animemobile.com/watch/", ""),
                                        videoType = videoType,
                                        selMirIsRecursiveTry = true)
                            }
                        }
                    }
                }
            } else {
                val finalSelectedLink = doc.selectFirst("video source")?.attr("src")
                Timber.d("extractDebug: getLinkFromAnime1: return link: $finalSelectedLink")
                return finalSelectedLink
            }
        } catch (e: Exception) {
            Timber.e(e)
            Timber.d("extractDebug: getLinkFromAnime1: exception: ${e.message}")
        }
        Timber.d("extractDebug: getLinkFromAnime1: end return null")
        return null
    }

    private fun firstPathSegment(url: String): String {
        return url.split("/").first()
    }

    suspend fun extractVideoLinksFromMirrorLinksFromChiaAnime(downloadFilesListCheckMirror: List<FileTypeClass>) {
        downloadFilesListCheckMirror.forEach {
            val mirLink = it.file

            if (mirLink.contains("gmb2.php", true)
                    || mirLink.contains("nvid.php", true)
                    || mirLink.contains("chia-anime.tv/player", true)
                    || mirLink.contains("nvidc.php", true)) {
                val mirReq = WebFetcher.fetch(mirLink)

                if (mirReq.isSuccessful) {
                    var mirHtml = mirReq.body

                    if (mirHtml?.contains("your being redirect to new video player", true) == true) {
                        val mirID = mirHtml.substringAfter("url=").substringBefore("\"")
                        val nvReq = WebFetcher.fetch(mirID)

                        if (nvReq.isSuccessful) {
                            mirHtml = nvReq.body
                        } else {
                            return@forEach
                        }
                    }

                    var var1: String? = null
                    val var1String = mirHtml?.substringAfter("var _\$")?.substringBefore("</script>")
                    if (var1String != null) {
                        var1 = "var _\$$var1String"
                    }

                    var var2: String? = null
                    val var2String = mirHtml?.substringAfter("var ves = re(")?.substringBefore("var ses =")
                    if (var2String != null) {
                        var2 = "var ves = re($var2String vsd.d(re(\"\" + o + \"\", e));"
                    }

                    val scriptLogic = "$var1; $var2"

                    if (var1.isNullOrBlank() || var2.isNullOrBlank()) {
                        return@forEach
                    }

                    // evaluate the page's player script to get the actual video link
                    try {
                        Duktape.create().use { duktape ->
                            val dukTapeResult = duktape.evaluate(scriptLogic)
                            val dukTapeFinalOutput = dukTapeResult?.toString()
                            Timber.d("dukTapeResult: $dukTapeFinalOutput")

                            if (isLinkWorking(dukTapeFinalOutput) && dukTapeFinalOutput != null) {
                                consumeLink(dukTapeFinalOutput, debugStr = "chia-anime")
                                return
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    suspend fun extractLinkFromAnimePill(animepillLInk: String?, optionLang: String?): String? {
        try {
            if (animepillLInk.isNullOrBlank()) return null
            Logger.d("extractDebug: extractLinkFromAnimePill: link: $animepillLInk")
            val response = WebFetcher.fetch(animepillLInk)
            if (!response.isSuccessful) {
                Logger.d("extractDebug: extractLinkFromAnimePill: response unsuccessful")
                return null
            }
            val body = response.body

            val document = Jsoup.parse(body)
            val jsMirrors = document.getElementsByClass("js-mirrors").first()
            if (jsMirrors != null) {
                for (child0 in jsMirrors.children()) {
                    if (child0.hasAttr("data-src")) {
                        // Language filtering matches the visible mirror label text; any value other than "sub"
                        // or "dub" accepts every mirror.
                        if (optionLang == "sub" && !child0.text().contains("subbed")) continue
                        if (optionLang == "dub" && !child0.text().contains("dubbed")) continue
                        val url = child0.attr("data-src")
                        // The first mp4upload mirror in document order wins, and its result is returned even
                        // when null, so later mirrors are never tried.
                        if (url.isNotBlank() && url.contains("mp4upload.", true)) {
                            val vLInk = getLinkFromMp4UploadLink(url)
                            Logger.d("extractDebug: extractLinkFromAnimePill: vLink: $vLInk")
                            return vLInk
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d("extractDebug: extractLinkFromAnimePill: exception: ${e.message}")
            Logger.logError(e)
            // Failures are always logged, but are reported remotely only in debug builds, falling back
            // to video id 0 when no request is set.
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0, "extractLinkFromAnimePill#Exception: ${e.message}\n" +
                            "animepillLInk: $animepillLInk, linkRequest: $linkRequest"
                )
            }
        }
        // Reached on a failed parse, an exception, or a page with no matching mirror.
        Logger.d("extractDebug: extractLinkFromAnimePill: return null")
        return null
    }

    suspend fun extractLinkFromKawaiifu(animepillLInk: String?): String? {
        try {
            if (animepillLInk.isNullOrBlank()) return null
            Logger.d("extractDebug: extractLinkFromKawaiifu: link: $animepillLInk")
            val response = WebFetcher.fetch(animepillLInk)
            if (!response.isSuccessful) {
                Logger.d("extractDebug: extractLinkFromKawaiifu: response: unsuccessful")
                return null
            }
            val doc = response.body

            val document = Jsoup.parse(doc)
            document.selectFirst("video source")?.let {
                if (it.hasAttr("src") && URLUtil.isValidUrl(it.attr("src"))) {
                    val vLInk = it.attr("src")
                    Logger.d("extractDebug: extractLinkFromKawaiifu: vLInk: $vLInk")
                    // Unlike the mirror-based extractor, this one also pushes the found URL into the
                    // channel, passing the page link as the subtitle URL.
                    consumeLink(vLInk, animepillLInk, "kawaiifu")
                    return vLInk
                }
            }
        } catch (e: Exception) {
            Logger.d("extractDebug: extractLinkFromKawaiifu: exception: ${e.message}")
            Logger.logError(e)
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0, "extractLinkFromAnimePill#Exception: ${e.message}\n" +
                            "animepillLInk: $animepillLInk, linkRequest: $linkRequest"
                )
            }
        }
        Logger.d("extractDebug: extractLinkFromKawaiifu: return null")
        return null
    }

    suspend fun getIdsFromAnime9(anime9Id: String, anime9Episode: Int): LinksWrapperModel.Anime9? {
        Logger.d("extractDebug: getIdsFromAnime9: anime9Id: $anime9Id, anime9Episode: $anime9Episode")

        if (!App.getInstance().getHelper().isAnime9CaptchaExpired()) {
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
            val body = response.body

            // When the body asks for a security check, this records the captcha state through
            // updateAnime9Captcha() and returns null instead of parsing, so later calls exit early
            // at the expiry check above.
            if (body?.contains(
                    "Please complete the security check to continue!",
                    true
                ) == true
            ) {
                Logger.d("extractDebug: getIdsFromAnime9: return response captcha blocked")
                App.getInstance().getHelper().updateAnime9Captcha()
                return null
            }

            val json = JSONObject(body)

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
            Logger.log(e)
            if (App.getConfig().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0,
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
            getRapidVideoLink(request, buildRapidVideoLink(rapidId), sub.orEmpty())
        }
    }

    /**
     * function to get the parsed link of the rapid video url.
     * it will basically make a request to rapid video like the app is a browser,
     * then it will parse the document and get the video source tags within
     */
    suspend fun getRapidVideoLink(
        request: LinkRequest,
        link: String,
        tag: String,
        useWeb: Boolean = false
    ): LinkInfoModel = withContext(Dispatchers.IO) {
        var model = LinkInfoModel(request, link)

        DebugReporter.log("extractDebug: getRapidVideoLink: linkInfo: $model")

        // Only links containing "rapidvideo", in any case, are fetched; any other link returns the
        // model unchanged without a network call.
        if (!model.linkToParse.toLowerCase().contains("rapidvideo")) {
            DebugReporter.log("extractDebug: getRapidVideoLink: invalidLink")
            return@withContext model
        }

        try {
            val httpBuilder = Request.Builder()
            httpBuilder.url(ClientFactory.resolve(model.linkToParse))
            // A desktop browser user-agent and a referer equal to the page URL make the request
            // look like a browser visit.
            httpBuilder.addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
            httpBuilder.addHeader("referer", model.linkToParse)

            // When useWeb is true the request is sent as a multipart POST carrying the
            // confirmation form fields; otherwise a plain GET is used.
            if (useWeb) {
                val bodyBuilder = MultipartBody.Builder()
                bodyBuilder.setType(MultipartBody.FORM)
                bodyBuilder.addFormDataPart("confirm.x", "52")
                bodyBuilder.addFormDataPart("confirm.y", "48")
                bodyBuilder.addFormDataPart("block", "1")
                bodyBuilder.addFormDataPart("confirm", "")
                httpBuilder.post(bodyBuilder.build())
                httpBuilder.build()
            } else {
                httpBuilder.get()
                httpBuilder.build()
            }

            // The request is built again here from the same builder, so the builds in the branches
            // above only configure the method.
            val response = httpClient().newCall(httpBuilder.build()).execute()

            if (!response.isSuccessful) {
                DebugReporter.log("extractDebug: getRapidVideoLink: response: unsuccessful")
                return@withContext model
            }

            val body = response.body()?.string()

            // the page asks for a confirmation first, so retry with the confirmation form posted
            if (body != null && body.contains("Please click on this button to open this video", true) && !useWeb) {
                DebugReporter.log("extractDebug: getRapidVideoLink: verificationError")
                // The retry passes useWeb = true, and the condition requires !useWeb, so this
                // recursion happens at most once per call.
                return@withContext getRapidVideoLink(request, link, tag, true)
            }

            // The player element is looked up by id "videojs", then "videojs_html5_api", then the
            // first video tag; if none is found the model is returned without a result.
            val document = Jsoup.parse(body)
            var videoSource = document.getElementById("videojs")
            if (videoSource == null) {
                videoSource = document.getElementById("videojs_html5_api")
            }
            if (videoSource == null) {
                val x = document.select("video")
                if (x.size > 0) {
                    videoSource = x[0]
                }
            }
            if (videoSource == null) {
                DebugReporter.log("extractDebug: getRapidVideoLink: return linkInfo = [$model]")
                return@withContext model
            }
            val videoQualities = arrayListOf<String>()
            val otherLinks = arrayListOf<String>()
            val elements = videoSource.select("source")
            for (e in elements) {
                if (e.attributes().hasKey("src")) {
                    val link = e.attributes().get("src")
                    // The quality label comes from "label", or from "title" when "label" is
                    // absent; only values ending in "p", such as "720p", are recorded as
                    // qualities.
                    var quality = e.attributes().get("label")
                    if (quality == null) {
                        quality = e.attributes().get("title")
                    }
                    if (!quality.isNullOrBlank() && quality.endsWith("p")) {
                        videoQualities.add(quality)
                    }

                    if (!link.isNullOrBlank()) {
                        // A source matches when its label equals the requested quality plus "p",
                        // for example quality 480 matches "480p"; every other non-blank link goes
                        // to otherLinks.
                        if (quality == "${request.quality}p") {
                            if (isLinkWorking(link)) {
                                model.setResult(link, request.quality)
                            }
                        } else {
                            otherLinks.add(link)
                        }
                    }
                }

                // This block sits inside the source loop, so the fallback and the background check
                // run once per source element, each time over every link collected so far.
                if (otherLinks.size > 0) {
                    // no link of the requested quality yet, fall back to the first other link
                    if (!model.isValidResult()) {
                        val fallbackLink = otherLinks.removeAt(0)
                        if (isLinkWorking(fallbackLink)) {
                            // A fallback result is stored with quality -1 to show it is not the
                            // requested quality.
                            model.setResult(fallbackLink, -1)
                        }
                    }
                    // check the remaining links in the background
                    launch {
                        // A snapshot of the list is iterated so the fallback removal and later
                        // additions from the outer loop cannot change the collection while this
                        // coroutine walks it.
                        for (weakLink in otherLinks.toList()) {
                            if (isLinkWorking(weakLink)) {
                                linkCache.enqueueSecond(weakLink, "rapidVideoWeakB")
                            }
                        }
                    }
                }
            }

            // Without a rapid id nothing is sent to the server and the model is returned as it is.
            val rapidId = parseRapidVideoId(model.linkToParse)
            if (rapidId.isNullOrBlank()) {
                return@withContext model
            }
            DebugReporter.log("updateVideoLinkOnServer: rapidId: $rapidId, videoQualities: $videoQualities, tag: $tag, linkInfo: $model")

            updateRapidLinkOnServer(
                model.linkRequest.videoId,
                model.linkRequest.videoType,
                model.resultParsedLink,
                model.resultVideoQuality,
                rapidId,
                videoQualities.joinToString(","),
                tag
            )
        } catch (e: Exception) {
            // Any failure during fetch or parsing is logged and the model is still returned,
            // possibly without a result.
            DebugReporter.log("extractDebug: getRapidVideoLink: exception: ${e.message}")
            DebugReporter.report(e)
            if (App.getConfig().debugEnabled) {
                ErrorReporter.report(
                    request.videoId,
                    "getRapidVideoLink#Exception: ${e.message}\n model: $model, tag: $tag"
                )
            }
        }

        DebugReporter.log("extractDebug: getRapidVideoLink: return linkInfo = [$model]")

        model
    }

    private fun updateRapidLinkOnServer(
        videoId: Int,
        videoType: String?,
        parsedLink: String?,
        quality: Int,
        rapidId: String?,
        videoQualities: String?,
        tag: String?
    ) {
        var rapid = rapidId
        var qualities = videoQualities
        // A null or blank tag is sent as an empty string.
        var requestTag = if (tag.isNullOrBlank()) "" else tag
        // without a rapid id the extra values are not sent
        if (rapid.isNullOrBlank()) {
            rapid = ""
            qualities = ""
            requestTag = ""
        } else if (TextUtils.isEmpty(qualities)) {
            qualities = ""
        }
        // The server is only updated when a parsed link exists; the call runs in GlobalScope, so
        // it outlives this helper and errors are only reported.
        if (!TextUtils.isEmpty(parsedLink)) {
            GlobalScope.launch {
                try {
                    App.getInstance().getRetrofitHelper().api
                        .updateRapidLink(videoId, parsedLink, videoType, quality, rapid, qualities, requestTag)
                        .execute()
                } catch (e: Exception) {
                    DebugReporter.report(e)
                }
            }
        }
    }

    private fun updateVideoLink(
        videoId: Int,
        videoType: String?,
        quality: Int,
        link: String?,
        tag: String?
    ) {
        try {
            App.getInstance().getRetrofitHelper().api.updateLink(videoId, link, videoType, quality, tag).execute()
        } catch (e: Exception) {
            DebugReporter.report(e)
        }
    }

}
