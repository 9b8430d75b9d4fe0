package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.provider.AppConfigProvider
import com.norrovex.tube2019.response.DataResponse
import com.norrovex.tube2019.response.hasErrors
import com.squareup.duktape.Duktape
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import androidx.appcompat.app.d
import org.json.JSONArray
import unnamed.b81
import unnamed.ed1
import unnamed.g81
import unnamed.h81

open class LinkHelper(val context: d) {

    private var links: MutableList<String> = ArrayList()
    private var linkRequest: LinkRequest? = null
    private var deferredExtraction: Deferred<Unit>? = null
    private var linkCache = LinkCache()
    private var isExtracting: Boolean = false
    private var job: Job? = null
    private var linkChannel: Channel<LinkInfoModel>? = null
    private var extracting: Boolean = false

    private fun getVideoLinkXstreamcdn(
            link: String?
    ): MutableList<FileTypeClass> {
        if (link.isNullOrBlank()) return mutableListOf()
        try {
            val mediaType = b81.b("text/plain")
            val body = h81.a(
                    mediaType, "r=&d=xstreamcdn.com"
            )
            val rLink = link.replace("/v/", "/api/source/")

            ed1.a("extractDebug: getVideoLinkXstreamcdn: link: $link, rLink: $rLink")

            val requestBuilder = g81.a()
            requestBuilder.b(rLink)
            requestBuilder.a(
                    "user-agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
            )
            requestBuilder.a("referer", link)
            requestBuilder.a("Origin", "https://xstreamcdn.com")
            requestBuilder.a("X-Requested-With", "XMLHttpRequest")
            requestBuilder.a("Content-Type", "application/json")
            requestBuilder.a(body)
            val request = requestBuilder.a()
            val client = App.getInstance().getHttpClient()
            val response = client.a(request).I()
            if (!response.g()) {
                ed1.a("extractDebug: getVideoLinkXstreamcdn: response: unsuccessful")
                return mutableListOf()
            }

            val jsonRes: DataResponse<MutableList<FileTypeClass>>? =
                    toObject(response.a()?.f())

            if (hasErrors(jsonRes) && jsonRes?.data?.size ?: 0 > 0) {
                val vLinks = jsonRes?.data ?: mutableListOf<FileTypeClass>()
                ed1.a("extractDebug: getVideoLinkXstreamcdn: return vLinks: $vLinks")
                return vLinks
            }
        } catch (e: Exception) {
            ed1.a(e)
            ed1.a("extractDebug: getVideoLinkXstreamcdn: exception: ${e.message}")
        }
        ed1.a("extractDebug: getVideoLinkXstreamcdn: end return emptyList")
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
            ed1.a("extractDebug: getStreamingLinkFromVidStreaming: link: $link")
            val result = WebFetcher.fetch(link)
            if (!result.isSuccess) {
                ed1.a("extractDebug: getStreamingLinkFromVidStreaming: response unsuccessful")
                return null
            }
            val html = result.body
            if(!html.isNullOrBlank() && html.contains("sources:[{file: '")) {
                val vLink = html.substringAfter("sources:[{file: '")
                    .substringBefore("',label:")
                    .replace("\\/", "/")

                if(vLink.startsWith("http") && LinkValidator.isValidLink(vLink)) {
                    ed1.a("extractDebug: getStreamingLinkFromVidStreaming: vLink: $vLink")
                    return vLink
                }
            }
        } catch (e: Exception) {
            ed1.a("extractDebug: getStreamingLinkFromVidStreaming: exception: ${e.message}")
            ed1.a(e)
            if(App.getAppConfig().debugEnabled) {
                val videoId = linkRequest?.videoId ?: 0
                DebugReporter.report(videoId, "getStreamingLinkFromVidStreaming#Exception: ${e.message}\nvidStreamingId: $vidStreamingId, linkRequest: $linkRequest")
            }
        }
        ed1.a("extractDebug: getStreamingLinkFromVidStreaming: return null")
        return null
    }


    private suspend fun getVideoLinkFromFastStream(
            link: String?
    ): MutableList<String> {
        val vLinks: MutableList<String> = ArrayList()
        if (link.isNullOrBlank()) return vLinks

        ed1.a("extractDebug: getVideoLinkFromFastStream: link: $link")

        try {
            val result = WebFetcher.fetch(link)
            if (!result.isSuccess) {
                ed1.a("extractDebug: getVideoLinkFromFastStream: response: unsuccessful")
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
            } else ed1.a("extractDebug: getVideoLinkFromFastStream: sourcesJson null or blank")
        } catch (e: Exception) {
            ed1.a("extractDebug: getVideoLinkFromFastStream: exception: ${e.message}")
        }
        ed1.a("extractDebug: getVideoLinkFromFastStream: return sources: $vLinks")
        return vLinks
    }

    private suspend fun getVideoLinkFromFastStreamAlpha(link: String?): String? {
        if (link.isNullOrBlank()) return null

        try {
            val modLink = "https://alpha.animeultima.ch/${link}"

            ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: link: $modLink")

            val result = WebFetcher.fetch(modLink)
            if (!result.isSuccess) {
                ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: response unsuccessful")
                return null
            }

            val script = result.body?.substringAfter("eval(")
                ?.substringBefore("</script>")
            if (script.isNullOrBlank()) {
                ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: script null")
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
                    ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: return vLink: $vLink")
                    return vLink
                } catch (e: Exception) {
                    ed1.a(e)
                    ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: duktape exception: ${e.message}")
                }
            }
        } catch (e: Exception) {
            ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: exception: ${e.message}")
        }
        ed1.a("extractDebug: getVideoLinkFromFastStreamAlpha: end return null")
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
        val secondaryKey = AppConfigProvider.getSecondaryKey()
        val modLink = "https://multi.hydrax.net/$secondaryKey?type=slug&value=$link"

        ed1.a("extractDebug: getVideoLinkFromHydrax: link: $modLink")

        var vLink: String? = null
        val headers = mapOf(
            "Content-Type" to "application/json",
            "Origin" to "https://hydrax.net",
        )
        val result = WebFetcher.fetch(modLink, headers)
        if(result.isSuccess) {
            vLink = result.body?.let { LinkValidator.extractField(it, "link") }
            if(LinkValidator.isValidLink(vLink)) {
                ed1.a("extractDebug: getVideoLinkFromHydrax: return vLink: $vLink")
                return vLink
            }
        }
        ed1.a("extractDebug: getVideoLinkFromHydrax: return: null")
        return null
    }

    companion object

    interface LinkInfoCallback {

        fun onLinkInfo(linkInfo: LinkInfoModel)

    }

    inner class AnimePlusModel {
        var link: String? = null
            private set
        private var source: String? = null
        private var sub: String? = null
        private var quality: String? = null
        private var filename: String? = null

        override fun toString(): String {
            return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
        }

    }

}
