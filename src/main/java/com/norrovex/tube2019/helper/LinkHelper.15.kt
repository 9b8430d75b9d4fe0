package com.norrovex.tube2019.helper

import android.net.Uri
import android.webkit.URLUtil
import com.norrovex.tube2019.App
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.channels.Channel
import org.jsoup.Jsoup
import unnamed.Logger

open class LinkHelper(val dialog: androidx.appcompat.app.d) {

  var linkRequest: LinkRequest? = null
    private set

  /* channel that receives the consumed links of a request */
  private var linkChannel: Channel<LinkInfoModel>? = null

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
    override fun toString() =
      "AnimePlusModel [sub = $sub, source = $source, link = $link, quality = $quality, filename = $filename]"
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
      result_self_url = videoUrl,
      resultMirrorNumber = -1
    )
    consumeLink(linkInfoModel, debugStr)
  }

  suspend fun consumeLink(linkInfo: LinkInfoModel, debugStr: String) {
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

  suspend fun extractLinkFromAnimePill(animepillLInk: String?, optionLang: String?): String? {
    try {
      if (animepillLInk.isNullOrBlank()) return null
      Logger.d("extractDebug: extractLinkFromAnimePill: link: $animepillLInk")
      val response = WebFetcher.fetch(animepillLInk)
      if (!response.isSuccessful) {
        Logger.d("extractDebug: extractLinkFromAnimePill: response unsuccessful")
        return null
      }
      val body = response.body()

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
      Logger.e(e)
      // Failures are always logged, but are reported remotely only in debug builds, falling back
      // to video id 0 when no request is set.
      if (App.helper.debugEnabled) {
        ErrorReporter.report(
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
      val doc = response.body()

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
      Logger.e(e)
      if (App.helper.debugEnabled) {
        ErrorReporter.report(
          linkRequest?.videoId ?: 0, "extractLinkFromAnimePill#Exception: ${e.message}\n" +
              "animepillLInk: $animepillLInk, linkRequest: $linkRequest"
        )
      }
    }
    Logger.d("extractDebug: extractLinkFromKawaiifu: return null")
    return null
  }

}
