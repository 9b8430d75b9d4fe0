/*
 * Gson-mapped record of one requested title; every field is marked @Expose, so it is read and
 * written even by a Gson built with excludeFieldsWithoutExposeAnnotation.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AnimeRequestedModel {
   @Expose
   @SerializedName("anime_request_id")
   private int animeRequestId;
   @Expose
   @SerializedName("anime_request_timestamp")
   private String animeRequestTimestamp;
   @Expose
   @SerializedName("image")
   private String image;
   @Expose
   @SerializedName("release_date")
   private String releaseDate;
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("tmdb_id")
   private int tmdbId;
   /**
    * Free-form string from the response; the class does not restrict its values.
    */
   @Expose
   @SerializedName("type")
   private String type;

   public final int getAnimeRequestId() {
      return this.animeRequestId;
   }

   public final String getAnimeRequestTimestamp() {
      return this.animeRequestTimestamp;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getReleaseDate() {
      return this.releaseDate;
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getTmdbId() {
      return this.tmdbId;
   }

   public final String getType() {
      return this.type;
   }

   public final void setAnimeRequestId(int animeRequestId) {
      this.animeRequestId = animeRequestId;
   }

   public final void setAnimeRequestTimestamp(String animeRequestTimestamp) {
      this.animeRequestTimestamp = animeRequestTimestamp;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setReleaseDate(String releaseDate) {
      this.releaseDate = releaseDate;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setTmdbId(int tmdbId) {
      this.tmdbId = tmdbId;
   }

   public final void setType(String type) {
      this.type = type;
   }
}
