package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.duktape.Duktape
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.jsoup.Jsoup
import unnamed.DebugLog
import unnamed.OkHttpClient
import unnamed.Request

class LinkHelper(private val dialog: androidx.appcompat.app.d) {

    private var linkRequest: LinkRequest? = null

    companion object

    inner class AnimePlusModel {
        private var sub: String? = null

        private var source: String? = null

        private var link: String? = null

        private var quality: String? = null

        private var filename: String? = null

        fun getLink(): String? = link

        override fun toString(): String = "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"

    }

    suspend fun getLinkOtakustream(link: String?): Triple<String?, String?, String?>? {
        if (link.isNullOrBlank()) return null
        DebugLog.debug("extractDebug getLinkOtakustream: link: $link")
        var mp4uploadLink: String? = null
        var rapidVideoLink: String? = null
        var link2: String? = null
        try {
            val request = Request.Builder().url(link).addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36").addHeader("referer", link).get().build()

            val client: OkHttpClient = OkHttpClient.Builder().apply { followRedirects(false) }.build()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                DebugLog.debug("getLinkOtakustream: response unsuccessful")
                return null
            }
            val responseData = response.body?.string()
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

    fun getActivity(): androidx.appcompat.app.d = dialog

    fun getLinkRequest(): LinkRequest? = linkRequest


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

                    val doc = Jsoup.b(result)
                    val elements = doc.i("a")


                    elements.forEach { element ->

                        if (element.d("data-video")) {
                            val dataVideo = element.attr("data-video")
                            val elementText = element.A()
                            linkList.add(FileTypeClass(dataVideo, null, elementText))
                        }
                    }
                }
                return linkList
            } catch (e: Exception) {
                DebugLog.error(e)
                DebugLog.debug("extractDebug: extractMirrorLinksFromChiaAnime: linksScript exception: ${e.message}")
                return linkList
            }
        } catch (e: Exception) {
            DebugLog.debug("extractDebug: extractLinkFromAnimePill: exception: ${e.message}")
            DebugLog.error(e)
            if (App.settings().debugEnabled) {
                DebugReporter.report(
                    linkRequest?.videoId ?: 0,
                    "extractLinkFromAnimePill#Exception: ${e.message}\nanimepillLInk: $html, linkRequest: $linkRequest"
                )
            }
        }
        return linkList
    }

    suspend fun processLinkRequest(request: LinkRequest) = withContext(Dispatchers.b()) {
        extractLinks(request)
    }

    private fun fetchAnime1Link(link: String?): String? {
        if (link.isNullOrBlank()) return null
        return try {
            val url = "http://www.animemobile.com/service/v2/mobile2.php?episode_id=$link"
            val request = Request.Builder().url(url).addHeader("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36").addHeader("referer", url).get().build()

            val client = App.network().buildFetch()

            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                return null
            }
            val responseData = response.body?.string()

            val linkMap = Gson().fromJson<MutableList<AnimePlusModel>>(responseData, object : TypeToken<MutableList<AnimePlusModel>>() {}.type)[0]
            "http://st6.anime1.com" + linkMap.getLink()
        } catch (e: Exception) {
            DebugLog.error(e)
            DebugLog.debug(e.message ?: "error")
            null
        }
    }

    interface LinkInfoCallback {
        fun onLinkInfo(linkInfo: LinkInfoModel)
    }


}
