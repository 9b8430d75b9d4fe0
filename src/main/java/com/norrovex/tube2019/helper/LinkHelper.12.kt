package com.norrovex.tube2019.helper

import com.squareup.duktape.Duktape
import org.jsoup.Jsoup
import unnamed.ed1

open class LinkHelper(private val activity: androidx.appcompat.app.d) {

    private var linkRequest: LinkRequest? = null

    interface LinkInfoListener {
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

    suspend fun getLinkFromAnime1(link: String?, videoType: String?, selMirIsRecursiveTry: Boolean = false): String? {
        if (link.isNullOrBlank()) return null
        try {
            val mirHref = "http://www.animemobile.com/watch/$link"
            ed1.a("extractDebug: getLinkFromAnime1: link: $mirHref, videoType: $videoType")

            val mirDocument = WebFetcher.fetch(mirHref)

            if (!mirDocument.isSuccessful) {
                ed1.a("extractDebug: getLinkFromAnime1: response: unsuccessful")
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
                            ed1.a("extractDebug: getLinkFromAnime1: return link: $finalSelectedLink")
                            return finalSelectedLink
                        } else if (!selMirIsRecursiveTry) {
                            val valueLinkAnimeMobile = option.attr("value")

                            if (!valueLinkAnimeMobile.isNullOrBlank()) {
                                ed1.a("extractDebug: getLinkFromAnime1: recursive try select link: $valueLinkAnimeMobile")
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
                ed1.a("extractDebug: getLinkFromAnime1: return link: $finalSelectedLink")
                return finalSelectedLink
            }
        } catch (e: Exception) {
            ed1.a(e)
            ed1.a("extractDebug: getLinkFromAnime1: exception: ${e.message}")
        }
        ed1.a("extractDebug: getLinkFromAnime1: end return null")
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
                            ed1.a("dukTapeResult: $dukTapeFinalOutput")

                            if (isLinkWorking(dukTapeFinalOutput) && dukTapeFinalOutput != null) {
                                getVideoLinkFromServer(dukTapeFinalOutput, firstPathSegment = "chia-anime")
                                return
                            }
                        }
                    } catch (e: Exception) {
                        ed1.a(e)
                    }
                }
            }
        }
    }
}
