package com.norrovex.tube2019.helper

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.norrovex.tube2019.model.EpisodeBaseModel
import com.norrovex.tube2019.model.LinksWrapperModel
import timber.log.Timber

class LinkHelper(context: AppCompatActivity) {
    val dialog: AppCompatActivity = context
    private var linkRequest: LinkRequest? = null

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

        private fun recordLink(link: String) {}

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

    interface LinkInfoCallback {
        fun onLinkInfo(info: LinkInfoModel)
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
            var result = episode.hashCode()
            result = 31 * result + videoType.hashCode()
            result = 31 * result + quality
            result = 31 * result + downloadLink.hashCode()
            return result
        }

        val videoId: Int
            get() {
                return this.episode.getVideoId()
            }
        val hydraxId: String
            get(){
                // Any type other than "sub" reads the dub id. funLink below does the reverse,
                // falling back to sub for anything other than "dub".
                return if(this.videoType == "sub") this.episode.getHydraxSubId() else this.episode.getHydraxDubId()
            }

        val funLink: String
            get(){
                return if(this.videoType == "dub") this.episode.getFDubUrl() else this.episode.getFSubUrl()
            }

        val crunchId: Int
            get(){
                return this.episode.getCrunchId(videoType)
            }

        val wrapperModel: LinksWrapperModel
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
                ultimaUrl.add("https://s1-na-vod.auengine.com/hls2/${parts[0]}/$dubPart/${parts[1]}.mp4/playlist.m3u8")
                ultimaUrl.add("https://storage.googleapis.com/auengine.appspot.com/${parts[0]}/$dubPart/${parts[1]}.mp4")
                // The page link is added only when a fourth part exists, and it carries the raw
                // videoType as its suffix.
                if(parts.size > 3) ultimaUrl.add("https://www10.animeultima.eu/a/${parts[3]}-${this.videoType}")
                return ultimaUrl
            }

        val kissAnimeRapidId: String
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

    inner class AnimePlusModel {
        private var sub:String? = null
        private var source: String? = null
        var link: String? = null
            private set
        private var quality: String? = null
        private var filename: String? = null

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }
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
            val page = HttpFetcher.fetch(link)
            return if(page != null && page.isSuccessful){
                Timber.d("isLinkWorking:link true $link")
                true
            } else {
                Timber.d("isLinkWorking:link false $link")
                false
            }
        }
    }
}
