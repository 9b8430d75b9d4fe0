package com.norrovex.tube2019.helper

import android.util.Base64
import com.norrovex.tube2019.App
import kotlin.experimental.xor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ed1

open class LinkHelper {
        companion object

        private val linkCache = LinkCache()
        private var job: Job? = null
        private var isExtracting = false
        private var linkChannel: Channel<LinkInfoModel>? = null
        private var deferredExtraction: Deferred<Unit>? = null

        private var extracting = false
        var linkRequest: LinkRequest? = null
            private set
        val dialog: androidx.appcompat.app.d? = null
        private val links = mutableListOf<String>()

        interface LinkInfoCallback {
            fun onLinkInfo(model: LinkInfoModel)
        }

        inner class AnimePlusModel {
            private var sub: String? = null
            private var source: String? = null
            private var link: String? = null
            private var quality: String? = null
            private var filename: String? = null
            fun getLink(): String? {
                return link
            }

            override fun toString(): String {
                return "AnimePlusModel [" +
                        "sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename" +
                        "]"
            }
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

        open fun reset2() {
            ed1.a("nextLinkDebug reset()")
            extracting = false
            linkRequest = null
            job?.cancel()
            ed1.a(
                "isClosedForSend: ${linkChannel?.isClosedForSend}" +
                        ", isClosedForReceive: ${linkChannel?.isClosedForReceive}"
            )
            linkChannel = null
            deferredExtraction?.cancel()
            ed1.a("##################################################################")
            ed1.a("      ######################jobCancel######################")
            ed1.a("##################################################################")
            links.clear()
            linkCache.clear()
            isExtracting = false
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
                    ed1.a("extractVideoLinksFromAnimePlanetId#mp4Link: $mp4Link")
                    linkCache.enqueueSecond(mp4Link, "mp4AnimePlanetWeakB")
                }
            }
        }

        @Suppress("unused")
        private fun parseAnimekhEpisode(
            episodeId: String
        ): List<FileTypeClass> {
            val list = mutableListOf<FileTypeClass>()
            try {
                val byteList = mutableListOf<Byte>()

                val body = RequestBody.create(
                    MediaType.parse("application/json"),
                    "{\"episodeID\":$episodeId}"
                )
                val requestBuilder = Request.Builder()
                requestBuilder.url("https://animekh.com/api/videos")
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
                    App.trustAllBuilder.buildClientWithoutSsl().newCall(request)
                val response = call.execute()
                if (!response.isSuccessful) {
                    ed1.a("extractDebug: parseAnimekhEpisode: response: unsucceful")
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
                ed1.a("json: $jsonr")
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
                ed1.a("extractDebug: parseAnimekhEpisode: exception: ${e.message}")
                ed1.a(e)
            }
            ed1.a("extractDebug: parseAnimekhEpisode: return: $list")
            return list
        }

        private suspend fun extractWrapperIdsFromAnimePlanetId(
            animePlanetId: String?,
            videoType: String?
        ): Pair<String?, String?>? {
            if (animePlanetId.isNullOrBlank()) return null
            val link = "https://ww1.kuroani.me/watch/" + animePlanetId
            ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: link: $link")
            try {
                val response = WebFetcher.fetch(link)
                if (!response.isSuccessful()) {
                    ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: response: unsuccessful")
                    return null
                }
                val html = response.body()
                if (html.isNullOrBlank()) {
                    ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: return html null")
                    return null
                }
                val jsonStr = html.substringAfter("var episode_videos = ").substringBefore(";")
                if (jsonStr.isBlank()) {
                    ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: return jsonStr empty")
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
                    ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: linkPair: $linkPair")
                    return linkPair
                }
            } catch (e: Exception) {
                ed1.a(e)
                ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: exception: ${e.message}")
                if (App.helper.debugEnabled) {
                    ErrorReporter.report(
                        linkRequest?.videoId ?: 0,
                        "extractWrapperIdsFromAnimePlanetId#Exception: ${e.message}\nlinkRequest: $linkRequest, link: $link"
                    )
                }
            }
            ed1.a("extractDebug: extractWrapperIdsFromAnimePlanetId: end return null")
            return null
        }


    }
