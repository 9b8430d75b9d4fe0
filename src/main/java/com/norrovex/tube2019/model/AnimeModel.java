/*
 * Plain holder for one anime record, read from JSON through Gson's @SerializedName keys and
 * changed through setters that do no validation. The initialised fields keep their defaults only
 * when a key is absent from the JSON, because Gson writes an explicit JSON null into a String or
 * Integer field.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.SerializedName;

public final class AnimeModel {
   /**
    * Starts as an empty string, unlike description, genres and the two date strings, which stay
    * null when their keys are missing.
    */
   @SerializedName("alternative_titles")
   private String alternativeTitles = "";
   @SerializedName("anime_dub")
   private int animeDub;
   @SerializedName("anime_id")
   private int animeId;
   /**
    * A long, so popularity counts beyond Integer.MAX_VALUE (2147483647) still fit.
    */
   @SerializedName("anime_popularity")
   private long animePopularity;
   /**
    * Kept as the raw string from the response; nothing here parses it into a date or time.
    */
   @SerializedName("anime_timestamp")
   private String animeTimestamp;
   @SerializedName("anime_description")
   private String description;
   @SerializedName("genres")
   private String genres;
   @SerializedName("anime_image")
   private String image = "";
   @SerializedName("anime_image_tall")
   private String imageTall = "";
   @SerializedName("release_date")
   private String releaseDate;
   private Integer subscribedUserId = 0;
   @SerializedName("anime_title")
   private String title = "";
   @SerializedName("tmdb_anime_id")
   private Integer tmdbAnimeId = 0;

   public final String getAlternativeTitles() {
      return this.alternativeTitles;
   }

   public final int getAnimeDub() {
      return this.animeDub;
   }

   public final int getAnimeId() {
      return this.animeId;
   }

   public final long getAnimePopularity() {
      return this.animePopularity;
   }

   public final String getAnimeTimestamp() {
      return this.animeTimestamp;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getGenres() {
      return this.genres;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getImageTall() {
      return this.imageTall;
   }

   public final String getReleaseDate() {
      return this.releaseDate;
   }

   public final Integer getSubscribedUserId() {
      return this.subscribedUserId;
   }

   public final String getTitle() {
      return this.title;
   }

   public final Integer getTmdbAnimeId() {
      return this.tmdbAnimeId;
   }

   public final void setAlternativeTitles(String alternativeTitles) {
      this.alternativeTitles = alternativeTitles;
   }

   public final void setAnimeDub(int animeDub) {
      this.animeDub = animeDub;
   }

   public final void setAnimeId(int animeId) {
      this.animeId = animeId;
   }

   public final void setAnimePopularity(long animePopularity) {
      this.animePopularity = animePopularity;
   }

   public final void setAnimeTimestamp(String animeTimestamp) {
      this.animeTimestamp = animeTimestamp;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setGenres(String genres) {
      this.genres = genres;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setImageTall(String imageTall) {
      this.imageTall = imageTall;
   }

   public final void setReleaseDate(String releaseDate) {
      this.releaseDate = releaseDate;
   }

   public final void setSubscribedUserId(Integer subscribedUserId) {
      this.subscribedUserId = subscribedUserId;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setTmdbAnimeId(Integer tmdbAnimeId) {
      this.tmdbAnimeId = tmdbAnimeId;
   }
}
