/*
 * Gson mapping of one upcoming episode entry: the video's id, type, title, description, link,
 * image, release date and timestamp, the season and episode numbers, and the parent anime's id,
 * title and two images. currentHeaderItem, headerText and isHighlight have no Gson annotations,
 * and within this class only their setters write them. Every getter and setter reads or writes one
 * field directly with no derivation. isHighlight has two getters so both property names resolve.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpcomingModel {

    @Expose
    @SerializedName("upcoming_video_id")
    private int upcomingVideoId;

    /**
     * Not bound to any JSON key by annotation; it is 0 until setCurrentHeaderItem is called.
     */
    private int currentHeaderItem;

    private String headerText;

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setCurrentHeaderItem(int currentHeaderItem) {
        this.currentHeaderItem = currentHeaderItem;
    }

    public int getCurrentHeaderItem() {
        return currentHeaderItem;
    }

    public int getUpcomingVideoType() {
        return upcomingVideoType;
    }

    public void setUpcomingVideoType(int upcomingVideoType) {
        this.upcomingVideoType = upcomingVideoType;
    }

    @Expose
    @SerializedName("upcoming_video_type")
    private int upcomingVideoType;

    public int getUpcomingVideoId() {
        return upcomingVideoId;
    }
    /**
     * False on a new instance. The field keeps its is prefix while setHighlight drops it, and both
     * isHighlight() and getHighlight() return the same value.
     */
    private boolean isHighlight;


    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    /** Gives Kotlin callers the property name `highlight` as well as `isHighlight`. */
    public boolean getHighlight() { return isHighlight; }
    public int getSeasonType() {
        return seasonType;
    }

    public void setSeasonType(int seasonType) {
        this.seasonType = seasonType;
    }

    /**
     * An int here, while SeasonModel stores season_type as a boxed Integer. An absent key
     * therefore reads as 0 here and can never be null.
     */
    @Expose
    @SerializedName("season_type")
    private int seasonType;

    public void setUpcomingVideoId(int upcomingVideoId) {
        this.upcomingVideoId = upcomingVideoId;
    }

    public String getUpcomingVideoTitle() {
        return upcomingVideoTitle;
    }

    public void setUpcomingVideoTitle(String upcomingVideoTitle) {
        this.upcomingVideoTitle = upcomingVideoTitle;
    }

    @Expose
    @SerializedName("upcoming_video_title")
    private String upcomingVideoTitle;

    @Expose
    @SerializedName("upcoming_video_description")
    private String upcomingVideoDescription;

    /**
     * Season and episode numbers are primitives, so an absent key leaves 0, indistinguishable from
     * a real zero.
     */
    @Expose
    @SerializedName("season_number")
    private int seasonNumber;
    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    @Expose
    @SerializedName("episode_number")
    private int episodeNumber;

    public String getAnimeImageTall() {
        return animeImageTall;
    }

    public void setAnimeImageTall(String animeImageTall) {
        this.animeImageTall = animeImageTall;
    }

    /**
     * animeImageTall and animeImage come from separate keys, and neither getter falls back to the
     * other when one is null.
     */
    @Expose
    @SerializedName("anime_image_tall")
    private String animeImageTall;

    public String getAnimeTitle() {
        return animeTitle;
    }

    public void setAnimeTitle(String animeTitle) {
        this.animeTitle = animeTitle;
    }

    @Expose
    @SerializedName("anime_title")
    private String animeTitle;

    public String getUpcomingVideoDescription() {
        return upcomingVideoDescription;
    }

    public void setUpcomingVideoDescription(String upcomingVideoDescription) {
        this.upcomingVideoDescription = upcomingVideoDescription;
    }

    public String getUpcomingVideoLink() {
        return upcomingVideoLink;
    }

    public void setUpcomingVideoLink(String upcomingVideoLink) {
        this.upcomingVideoLink = upcomingVideoLink;
    }

    @Expose
    @SerializedName("upcoming_video_link")
    private String upcomingVideoLink;

    public String getUpcomingVideoImage() {
        return upcomingVideoImage;
    }

    public void setUpcomingVideoImage(String upcomingVideoImage) {
        this.upcomingVideoImage = upcomingVideoImage;
    }

    @Expose
    @SerializedName("upcoming_video_image")
    private String upcomingVideoImage;

    public String getAnimeImage() {
        return animeImage;
    }

    public void setAnimeImage(String animeImage) {
        this.animeImage = animeImage;
    }

    @Expose
    @SerializedName("anime_image")
    private String animeImage;

    public String getUpcomingVideoTimestamp() {
        return upcomingVideoTimestamp;
    }

    public void setUpcomingVideoTimestamp(String upcomingVideoTimestamp) {
        this.upcomingVideoTimestamp = upcomingVideoTimestamp;
    }

    /**
     * The timestamp stays a string, unlike LinkModel's long Unix-second timestamp, and nothing
     * here parses it.
     */
    @Expose
    @SerializedName("upcoming_video_timestamp")
    private String upcomingVideoTimestamp;

    public int getAnimeId() {
        return animeId;
    }

    public void setAnimeId(int animeId) {
        this.animeId = animeId;
    }

    @Expose
    @SerializedName("anime_id")
    private int animeId;

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * releaseDate maps upcoming_video_release_date, separate from the timestamp string above, and
     * is returned unchanged.
     */
    @Expose
    @SerializedName("upcoming_video_release_date")
    private String releaseDate;
}
