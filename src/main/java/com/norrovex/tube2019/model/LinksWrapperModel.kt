/*
 * Carries per-source ids read from JSON through Gson key names, with each rapid id paired with a
 * list of quality labels. The three quality lookups share one rule: they return the rapid id only
 * when it is non-empty and its list names the requested quality, and otherwise return null.
 */
package com.norrovex.tube2019.model

import android.text.TextUtils
import com.google.gson.annotations.Expose as JsonExpose
import com.google.gson.annotations.SerializedName as JsonName

class LinksWrapperModel {

    @JsonName("gogo_rapid_id")
    @JsonExpose var gogoRapidId: String? = null

    @JsonName("gogo_rapid_qualities")
    @JsonExpose var gogoRapidQualities: List<String>? = null

    /**
     * Unlike the other sources, anime9 maps to a nested Anime9 object rather than a single id.
     */
    @JsonName("anime9")
    @JsonExpose var anime9Ids: Anime9? = null

    @JsonName("anime9_rapid_id")
    @JsonExpose var anime9RapidId: String? = null

    @JsonName("anime9_rapid_qualities")
    @JsonExpose var anime9RapidQualities: List<String>? = null

    @JsonName("otaku_rapid_id")
    @JsonExpose var otakuRapidId: String? = null

    @JsonName("otaku_rapid_qualities")
    @JsonExpose var otakuRapidQualities: List<String>? = null

    @JsonName("animeplus_id")
    @JsonExpose var animeplusId: String? = null

    @JsonName("anime1_id")
    @JsonExpose var anime1Id: String? = null

    @JsonName("vidstreaming_id")
    @JsonExpose var vidStreamingId: String? = null


    /**
     * Builds the label by appending p to the number, so 720 looks for "720p". A null or empty id,
     * a null list or a missing label each give null.
     */
    fun getAnime9RapidIdByQuality(qualityInp: Int): String? {
        return if (TextUtils.isEmpty(this.anime9RapidId)) {
            null
        } else if (anime9RapidQualities?.contains("$qualityInp" + "p") == true) {
            anime9RapidId
        } else {
            null
        }
    }

    /**
     * Same rule as the anime9 lookup, applied to gogoRapidId and gogoRapidQualities.
     */
    fun getGogoRapidIdByQuality(qualityInp: Int): String? {
        return if (TextUtils.isEmpty(this.gogoRapidId)) {
            null
        } else if (gogoRapidQualities?.contains("$qualityInp" + "p") == true) {
            gogoRapidId
        } else {
            null
        }
    }

    fun getOtakuRapidIdByQuality(qualityInp: Int): String? {
        return if (TextUtils.isEmpty(this.otakuRapidId)) {
            null
        } else if (otakuRapidQualities?.contains("$qualityInp" + "p") == true) {
            otakuRapidId
        } else {
            null
        }
    }

    /**
     * Fields of the nested anime9 object; a key missing from the JSON leaves its field null.
     */
    data class Anime9(
        @JsonName("rapid") var rapid: String? = null,
        @JsonName("mp4upload") var mp4upload: String? = null,
        @JsonName("streammango") var streammango: String? = null,
        @JsonName("f5") var f5Beta: String? = null,
    )
}
