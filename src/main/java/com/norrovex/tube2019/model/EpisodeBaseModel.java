/*
 * Holds one episode record mapped from JSON by Gson, plus local fields such as postType and _id.
 * Link data arrives as JSON strings (sub and dub links, and sub and dub alt wrapper links). Each
 * string is parsed into a LinksModel or LinksWrapperModel the first time it is requested, and the
 * result is cached in a matching field. Each JSON setter clears its cache, so the next getter
 * parses the new text. Callers choose the sub or dub variant by passing a type string to
 * getCrunchId, getFunUrlWithValidation and getLinksWrapperModelByType, and each of these matches
 * "dub" in its own way.
 */
package com.norrovex.tube2019.model;

import android.text.TextUtils;

import com.norrovex.tube2019.App;
import com.google.gson.Gson;

import unnamed.BindableItem;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;

public class EpisodeBaseModel extends BindableItem {

    @SerializedName("video_id")
    private int videoId;
    @Expose()
    @SerializedName("video_title")
    private String title;
    @Expose()
    @SerializedName("video_image")
    private String image = "";
    @Expose()
    @SerializedName("video_description")
    private String description;
    @Expose()
    @SerializedName("video_views")
    private int viewers;
    @Expose()
    @SerializedName("video_duration")
    private int duration;
    @Expose()
    @SerializedName("video_like_counter")
    private int likeCounter;
    @Expose()
    @SerializedName("video_share_link")
    private String shareLink;
    @Expose()
    @SerializedName("ultima_info")
    private String ultimaInfo;
    @Expose()
    @SerializedName("video_dub")
    private int videoDub;
    @Expose()
    @SerializedName("season_id")
    private int seasonId;
    @Expose()
    @SerializedName("episode_number")
    private int episode;
    @Expose()
    @SerializedName("anime_id")
    private int animeId;
    @Expose()
    @SerializedName("video_timestamp")
    private String videoTimestamp;
    @Expose()
    @SerializedName("video_release_date")
    private String releaseDate;
    @Expose()
    @SerializedName("season_type")
    private int seasonType;
    @Expose()
    @SerializedName("season_number")
    private int seasonNumber;
    /**
     * Raw JSON text that getSubLinks parses on demand into subLinks.
     */
    @Expose()
    @SerializedName("sub_links")
    private String subLinksJson;
    @Expose()
    @SerializedName("dub_links")
    private String dubLinksJson;
    /**
     * Raw JSON text that getSubAltWrapperLinksModel parses on demand into subAltWrapper.
     */
    @Expose()
    @SerializedName("sub_alt_wrapper_link")
    private String subAltWrapperLinks;
    @Expose()
    @SerializedName("dub_alt_wrapper_link")
    private String dubAltWrapperLinks;
    @Expose()
    @SerializedName("f_sub_url")
    private String fSubUrl;
    @Expose()
    @SerializedName("f_dub_url")
    private String fDubUrl;
    @Expose()
    @SerializedName("ka_sub_id")
    private String kaSubId;
    @Expose()
    @SerializedName("ka_dub_id")
    private String kaDubId;
    @Expose()
    @SerializedName("kwik_id")
    private String kwikId;
    @Expose()
    @SerializedName("kh_id")
    private String khId;
    @Expose()
    @SerializedName("hydrax_sub_id")
    private String hydraxSubId;
    @Expose()
    @SerializedName("hydrax_dub_id")
    private String hydraxDubId;
    @Expose()
    @SerializedName("c_media_id")
    private int cMediaId;
    @Expose()
    @SerializedName("c_media_hd_id")
    private int cMediaHDId;
    @Expose()
    @SerializedName("c_dub_media_id")
    private int cDubMediaId;
    @Expose()
    @SerializedName("c_dub_media_hd_id")
    private int cDubMediaHDId;
    @Expose()
    @SerializedName("ap_id")
    private String apId;

    /**
     * Parsed caches of the four JSON string fields above; null means not parsed yet, an empty
     * source string, or a failed last parse.
     */
    private LinksModel subLinks;
    private LinksModel dubLinks;
    private LinksWrapperModel subAltWrapper;
    private LinksWrapperModel dubAltWrapper;

    private int postType;

    private int _id;

    /**
     * Parses dubAltWrapperLinks once and caches the result. An empty string leaves the cache
     * untouched. Any parse exception is swallowed, so the method returns null and tries again on
     * the next call.
     */
    private LinksWrapperModel getDubAltWrapperLinksModel() {
        if (!TextUtils.isEmpty(dubAltWrapperLinks) && dubAltWrapper == null) {
            try {
                dubAltWrapper = new Gson().fromJson(dubAltWrapperLinks, LinksWrapperModel.class);
            } catch (Exception ignore) {

            }
        }
        return dubAltWrapper;
    }


    /**
     * Same lazy parse-and-cache as the dub variant, reading subAltWrapperLinks into subAltWrapper.
     */
    private LinksWrapperModel getSubAltWrapperLinksModel() {
        if (!TextUtils.isEmpty(subAltWrapperLinks) && subAltWrapper == null) {
            try {
                subAltWrapper = new Gson().fromJson(subAltWrapperLinks, LinksWrapperModel.class);
            } catch (Exception ignore) {

            }
        }
        return subAltWrapper;
    }

    public final int getAnimeId() {
        return animeId;
    }

    public final String getApId() {
        return apId;
    }

    public final int getCDubMediaHDId() {
        return cDubMediaHDId;
    }

    public final int getCDubMediaId() {
        return cDubMediaId;
    }

    public final int getCMediaHDId() {
        return cMediaHDId;
    }

    public final int getCMediaId() {
        return cMediaId;
    }

    /**
     * Matches "dub" exactly and case-sensitively: "dub" returns cDubMediaId, while "Dub", "sub" or
     * any other value returns cMediaId. The HD ids are not consulted, and a null type is rejected
     * by the Intrinsics check with an exception.
     */
    public final int getCrunchId(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return Intrinsics.areEqual((Object) type, (Object) "dub") ? cDubMediaId : cMediaId;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDubAltWrapperLinks() {
        return dubAltWrapperLinks;
    }

    /**
     * Parses dubLinksJson on the first call and caches the LinksModel. If the JSON string is
     * empty, it returns whatever setDubLinks stored. If parsing throws, the exception is dropped,
     * null is returned and the next call parses again.
     */
    public final LinksModel getDubLinks() {
        if (dubLinks == null && !TextUtils.isEmpty(dubLinksJson)) {
            try {
                dubLinks = new Gson().fromJson(dubLinksJson, LinksModel.class);
            } catch (Exception ignore) {

            }
            return dubLinks;
        }
        return this.dubLinks;
    }

    public final String getDubLinksJson() {
        return dubLinksJson;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getEpisode() {
        return episode;
    }

    public final String getFDubUrl() {
        return fDubUrl;
    }

    public final String getFSubUrl() {
        return fSubUrl;
    }

    /**
     * Returns null unless the comma-separated allowed list from the app config contains the
     * current country code. A blank or null list blocks every request.
     */
    public final String getFunUrlWithValidation(String type, int i) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The allowed list is split on "," with no trimming, so a config of "US, GB" yields "US"
        // and " GB", and a country code of "GB" then fails the exact match.
        String fAllowedCountries = App.Companion.getConfig().getFAllowedCountries();
        // The country gate runs before the quality check, so a blocked country gets null for both
        // sub and dub at every quality.
        if ((fAllowedCountries == null || StringsKt.isBlank(fAllowedCountries)) || !StringsKt.split(fAllowedCountries, new String[]{","}, false, 0).contains(
                App.Companion.getCountryCode()
        )) return null;
        // Only an exact, case-sensitive "dub" picks fDubUrl; any other type falls back to fSubUrl.
        String url = Intrinsics.areEqual(type, "dub") ? fDubUrl : fSubUrl;
        // Quality is applied by replacing every "_Layer4" in the URL: 720 turns "x_Layer4y" into
        // "x_Layer6y", 1080 turns it into "x_Layer9y", and any other value such as 480 returns the
        // URL unchanged.
        if (i == 720) {
            return url == null ? null : StringsKt.replace(url, "_Layer4", "_Layer6", false);
        }
        if (i != 1080) return url;
        return url == null ? null : StringsKt.replace(url, "_Layer4", "_Layer9", false);
    }

    public final String getHydraxDubId() {
        return hydraxDubId;
    }

    public final String getHydraxSubId() {
        return hydraxSubId;
    }

    public final String getImage() {
        return image;
    }

    public final String getKaDubId() {
        return kaDubId;
    }

    public final String getKaSubId() {
        return kaSubId;
    }

    public final String getKhId() {
        return khId;
    }

    public final String getKwikId() {
        return kwikId;
    }

    public final int getLikeCounter() {
        return likeCounter;
    }

    /**
     * Unlike getCrunchId, this matches by case-insensitive prefix, so "sub", "SUB_HD" and
     * "subtitle" all select the sub wrapper and "Dub2" selects the dub wrapper; an empty or
     * unmatched type returns null.
     */
    public final LinksWrapperModel getLinksWrapperModelByType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (!TextUtils.isEmpty(type)) {
            if (StringsKt.startsWith(type, "sub", true)) {
                return getSubAltWrapperLinksModel();
            }
            if (StringsKt.startsWith(type, "dub", true)) {
                return getDubAltWrapperLinksModel();
            }
        }
        return null;
    }

    public final int getPostType() {
        return postType;
    }

    public final String getReleaseDate() {
        return releaseDate;
    }

    public final int getSeasonId() {
        return seasonId;
    }

    public final int getSeasonNumber() {
        return seasonNumber;
    }

    public final int getSeasonType() {
        return seasonType;
    }

    public final String getShareLink() {
        return shareLink;
    }

    public final String getSubAltWrapperLinks() {
        return subAltWrapperLinks;
    }

    /**
     * Same lazy parse, cache and retry-on-failure behaviour as getDubLinks, reading subLinksJson.
     */
    public final LinksModel getSubLinks() {
        if (subLinks == null && !TextUtils.isEmpty(subLinksJson)) {
            try {
                subLinks = new Gson().fromJson(subLinksJson, LinksModel.class);
            } catch (Exception ignore) {

            }
            return subLinks;
        }
        return subLinks;
    }

    public final String getSubLinksJson() {
        return subLinksJson;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUltimaInfo() {
        return ultimaInfo;
    }

    public final int getVideoDub() {
        return videoDub;
    }

    public final int getVideoId() {
        return videoId;
    }

    public final String getVideoTimestamp() {
        return videoTimestamp;
    }

    public final int getViewers() {
        return viewers;
    }

    public final int get_id() {
        return _id;
    }

    public final void setAnimeId(int i) {
        animeId = i;
    }

    public final void setApId(String value) {
        apId = value;
    }

    public final void setCDubMediaHDId(int i) {
        cDubMediaHDId = i;
    }

    public final void setCDubMediaId(int i) {
        cDubMediaId = i;
    }

    public final void setCMediaHDId(int i) {
        cMediaHDId = i;
    }

    public final void setCMediaId(int i) {
        cMediaId = i;
    }

    public final void setDescription(String value) {
        description = value;
    }

    /**
     * Clearing the cache makes getLinksWrapperModelByType reparse the new text; without it, the
     * old parsed wrapper would keep being returned.
     */
    public final void setDubAltWrapperLinks(String value) {
        dubAltWrapperLinks = value;
        this.dubAltWrapper = null;
    }

    /**
     * Stores a parsed object directly without touching dubLinksJson, so getDubLinks returns it as
     * is; a later setDubLinksJson call discards it.
     */
    public final void setDubLinks(LinksModel linksModel) {
        dubLinks = linksModel;
    }

    /**
     * Resets the cache so getDubLinks parses the new JSON on its next call.
     */
    public final void setDubLinksJson(String value) {
        dubLinksJson = value;
        this.dubLinks = null;
    }

    public final void setDuration(int i) {
        duration = i;
    }

    public final void setEpisode(int i) {
        episode = i;
    }

    public final void setFDubUrl(String value) {
        fDubUrl = value;
    }

    public final void setFSubUrl(String value) {
        fSubUrl = value;
    }

    public final void setHydraxDubId(String value) {
        hydraxDubId = value;
    }

    public final void setHydraxSubId(String value) {
        hydraxSubId = value;
    }

    public final void setImage(String value) {
        image = value;
    }

    public final void setKaDubId(String value) {
        kaDubId = value;
    }

    public final void setKaSubId(String value) {
        kaSubId = value;
    }

    public final void setKhId(String value) {
        khId = value;
    }

    public final void setKwikId(String value) {
        kwikId = value;
    }

    public final void setLikeCounter(int i) {
        likeCounter = i;
    }

    public final void setPostType(int i) {
        postType = i;
    }

    public final void setReleaseDate(String value) {
        releaseDate = value;
    }

    public final void setSeasonId(int i) {
        seasonId = i;
    }

    public final void setSeasonNumber(int i) {
        seasonNumber = i;
    }

    public final void setSeasonType(int i) {
        seasonType = i;
    }

    public final void setShareLink(String value) {
        shareLink = value;
    }

    /**
     * Same cache reset as setDubAltWrapperLinks, for the sub wrapper.
     */
    public final void setSubAltWrapperLinks(String value) {
        subAltWrapperLinks = value;
        this.subAltWrapper = null;
    }

    public final void setSubLinks(LinksModel linksModel) {
        subLinks = linksModel;
    }

    /**
     * Resets subLinks so getSubLinks reparses; calling setSubLinks afterwards replaces that parse
     * with the given object.
     */
    public final void setSubLinksJson(String value) {
        subLinksJson = value;
        this.subLinks = null;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final void setUltimaInfo(String value) {
        ultimaInfo = value;
    }

    public final void setVideoDub(int i) {
        this.videoDub = i;
    }

    public final void setVideoId(int i) {
        this.videoId = i;
    }

    public final void setVideoTimestamp(String value) {
        videoTimestamp = value;
    }

    public final void setViewers(int i) {
        viewers = i;
    }

    public final void set_id(int i) {
        _id = i;
    }
}
