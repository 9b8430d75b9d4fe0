/*
 * Gson mapping of one season of an anime: ids, number, image, title, description, dub flag, type,
 * release date, timestamp and its list of EpisodeModel entries. The constructor makes type 0 and
 * episodes an empty list, so both are non-null on a new instance; parsing or setters can overwrite
 * them. Dates and the timestamp stay as strings, and no method derives anything from the fields.
 */
package com.norrovex.tube2019.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SeasonModel {

    @Expose
    @SerializedName("season_id")
    private int seasonId;

    @Expose
    @SerializedName("season_number")
    private int seasonNumber;

    @Expose
    @SerializedName("season_image")
    private String image;

    @Expose
    @SerializedName("season_title")
    private String title;

    /**
     * The dub flag is stored as an int, and its getter and setter do no range check.
     */
    @Expose
    @SerializedName("season_dub")
    private int seasonDub;

    /**
     * Boxed Integer: setType(null) makes getType return null, so unboxing the result needs a null
     * check.
     */
    @Expose
    @SerializedName("season_type")
    private Integer type = 0;

    @Expose
    @SerializedName("season_release_date")
    private String seasonReleaseDate;

    public String getSeasonTimestamp() {
        return seasonTimestamp;
    }

    public void setSeasonTimestamp(String seasonTimestamp) {
        this.seasonTimestamp = seasonTimestamp;
    }

    @Expose
    @SerializedName("season_timestamp")
    private String seasonTimestamp;

    public int getAnimeId() {
        return animeId;
    }

    public void setAnimeId(int animeId) {
        this.animeId = animeId;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    @Expose
    @SerializedName("anime_id")
    private int animeId;

    public void setSeasonDub(int seasonDub) {
        this.seasonDub = seasonDub;
    }

    @Expose
    @SerializedName("episodes")
    private List<EpisodeModel> episodes;

    @Expose
    @SerializedName("season_description")
    private String description;

    /**
     * When Gson builds an object through this no-arg constructor, these values act as defaults for
     * keys the JSON leaves out.
     */
    public SeasonModel() {

        this.type = 0;
        // The list comes from emptyList(), so adding to it may not be supported; replace it with
        // setEpisodes instead.
        this.episodes = CollectionsKt.emptyList();

    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getSeasonReleaseDate() {
        return this.seasonReleaseDate;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getSeasonId() {
        return this.seasonId;
    }

    public final int getSeasonDub() { return  this.seasonDub; }

    /**
     * Returns the stored list itself, so callers share it with this model.
     */
    public final List<EpisodeModel> getEpisodes() {
        return this.episodes;
    }


    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setSeasonReleaseDate(String seasonReleaseDate) {
        this.seasonReleaseDate = seasonReleaseDate;
    }

    public final void setType(Integer type) {
        this.type = type;
    }


    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * Stores the given list by reference: later changes to it show through getEpisodes, and
     * passing null makes getEpisodes return null.
     */
    public final void setEpisodes(List<EpisodeModel> episodes) {
        this.episodes = episodes;
    }
}
