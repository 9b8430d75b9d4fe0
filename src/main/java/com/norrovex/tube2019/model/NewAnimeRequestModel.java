/*
 * Gson mapping of one listing result: a title's names, overview, dates, media type, numeric id and
 * genre id list. release_date and first_air_date go into separate fields, and so do title, name
 * and original_title; no getter falls back to another when its own field is null. Every accessor
 * passes its value through unchanged except getPosterPath, which builds a full image URL.
 */
package com.norrovex.tube2019.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NewAnimeRequestModel {

    @Expose
    @SerializedName("poster_path")
    private String posterPath;

    @Expose
    @SerializedName("overview")
    private String overview;

    @Expose
    @SerializedName("release_date")
    private String releaseDate;

    /**
     * date holds the first_air_date key, kept apart from releaseDate.
     */
    @Expose
    @SerializedName("first_air_date")
    private String date;

    @Expose
    @SerializedName("media_type")
    private String mediaType;

    /**
     * originalName holds the original_title key, not the name key.
     */
    @Expose
    @SerializedName("original_title")
    private String originalName;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("id")
    private int id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    /**
     * Starts as an empty ArrayList, so a new instance has non-null genre ids; setIds(null) can
     * still replace the list with null.
     */
    @Expose
    @SerializedName("genre_ids")
    private List<Integer> ids = new ArrayList<>();

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    /**
     * Prepends a fixed image base URL to the stored path without a null check. A null posterPath
     * therefore yields the base followed by the text "null", never a null result.
     */
    public String getPosterPath() {
        return "https://image.tmdb.org/t/p/w185" + posterPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
