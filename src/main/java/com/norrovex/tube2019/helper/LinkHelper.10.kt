package com.norrovex.tube2019.helper

import android.util.Base64
import com.norrovex.tube2019.App
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Logger
import unnamed.c81
import unnamed.g81

open class LinkHelper {
  interface LinkInfoCallback {
    fun onLinkInfo(linkInfo: LinkInfoModel)
  }

  inner class AnimePlusModel {
    private var sub: String? = null
    private var source: String? = null
    var link: String? = null
      private set
    private var quality: String? = null
    private var filename: String? = null

    override fun toString(): String {
      return "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
    }
  }

  private val dialog: androidx.appcompat.app.d
  private var linkRequest: LinkRequest? = null

  private fun getVideoLinkFromFembedId(fembedId: String?): String? {
    if (fembedId.isNullOrBlank()) return null
    val link = "https://www.fembed.com/api/source/$fembedId"
    Logger.d("extractDebug: getVideoLinkFromFembedId: url: $link")
    try {
      val formBuilder = c81.a()
      formBuilder.a(c81.f)
      formBuilder.a("r", "")
      formBuilder.a("d", "www.fembed.com")
      val formBody = formBuilder.a()
      val requestBuilder = g81.a()
      requestBuilder.b(link)
      requestBuilder.a(
          "user-agent",
          "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
      requestBuilder.a("referer", link)
      requestBuilder.a("Origin", link)
      requestBuilder.a("X-Requested-With", "XMLHttpRequest")
      requestBuilder.a(formBody)
      val request = requestBuilder.a()
      val res = App.instance.getNetworkManager().getHttpClient().a(request).I()
      if (!res.g()) {
        Logger.d("extractDebug: getVideoLinkFromFembedId: response: unsucceful")
        return null
      }
      val vLink =
          JSONObject(res.a()?.f()).getJSONArray("data").getJSONObject(0).getString("file")
      Logger.d("extractDebug: getVideoLinkFromFembedId: return vLink: $vLink")
      return vLink
    } catch (e: Exception) {
      Logger.d("extractDebug: getVideoLinkFromFembedId: exception: ${e.message}")
      Logger.e(e)
      if (App.instance.getHelper().debugEnabled)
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
      val doc = org.jsoup.b.b(res.body())
      val serverElements = doc.h("anime_muti_link")

      if (serverElements.size > 0) {
        val links = serverElements[0].i("a")
        for (link in links) {
          val wrapperLink = link.b("data-video")
          if (!wrapperLink.isNullOrBlank()) {
            wrapperLinks.add(wrapperLink)
          }
        }
      }
    } catch (e: Exception) {
      Logger.d("extractDebug: getLinksFromGogo: errro: ${e.message}")
      Logger.e(e)
      if (App.instance.getHelper().debugEnabled)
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
      val html = res.body()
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
              "https://$server.kwik.cx/uwu/$ip/$linkFlag/$videoQuality/uwu.m3u8"
          Logger.d("extractDebug: getVideoLinkFromKwik: videoLink: $videoLink")
          return videoLink
        }
      }
    } catch (e: Exception) {
      Logger.d("extractDebug: getVideoLinkFromKwik: Error: ${e.message}")
      Logger.e(e)
      if (App.instance.getHelper().debugEnabled)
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
      Logger.d("getLinkFromWatchCartoon: exception: ${document.error()?.message ?: "error"}")
      return null
    }
    try {
      var embedLink = ""
      val responseText = document.body()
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
          val text = document2.body()
          val wrapperLink = text?.substringAfter("\$.getJSON(\"")?.substringBefore("\", function")
          if (wrapperLink.isNullOrBlank() || !wrapperLink.contains("/inc/")) {
            Logger.d("getLinkFromWatchCartoon: invalid wrapperLink: $wrapperLink")
            return null
          }
          val res=HttpFetcher.fetch("https://www.thewatchcartoononline.tv$wrapperLink")
          val json = JSONObject(res.body())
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

}
