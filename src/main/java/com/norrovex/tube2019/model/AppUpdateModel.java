/*
 * Gson-mapped description of an available app update: version code and name, size, message text
 * and several download links, each field marked @Expose so it is kept by a Gson that excludes
 * unannotated fields.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppUpdateModel {
   @Expose
   @SerializedName("appSize")
   private int appSize;
   @Expose
   @SerializedName("download")
   private boolean download;
   @Expose
   @SerializedName("d_url")
   private String dropboxUrl;
   @Expose
   @SerializedName("g_url")
   private String googleUrl;
   @Expose
   @SerializedName("latestVersionCode")
   private int latestVersionCode;
   @Expose
   @SerializedName("latestVersionName")
   private String latestVersionName;
   @Expose
   @SerializedName("text_en")
   private String text;
   @Expose
   @SerializedName("url")
   private String url;
   @Expose
   @SerializedName("web_url")
   private String webUrl;

   public final int getAppSize() {
      return this.appSize;
   }

   public final boolean getDownload() {
      return this.download;
   }

   public final String getDropboxUrl() {
      return this.dropboxUrl;
   }

   public final String getGoogleUrl() {
      return this.googleUrl;
   }

   public final int getLatestVersionCode() {
      return this.latestVersionCode;
   }

   public final String getLatestVersionName() {
      return this.latestVersionName;
   }

   public final String getText() {
      return this.text;
   }

   public final String getUrl() {
      return this.url;
   }

   public final String getWebUrl() {
      return this.webUrl;
   }

   public final void setAppSize(int appSize) {
      this.appSize = appSize;
   }

   public final void setDownload(boolean download) {
      this.download = download;
   }

   public final void setDropboxUrl(String dropboxUrl) {
      this.dropboxUrl = dropboxUrl;
   }

   public final void setGoogleUrl(String googleUrl) {
      this.googleUrl = googleUrl;
   }

   public final void setLatestVersionCode(int latestVersionCode) {
      this.latestVersionCode = latestVersionCode;
   }

   public final void setLatestVersionName(String latestVersionName) {
      this.latestVersionName = latestVersionName;
   }

   public final void setText(String text) {
      this.text = text;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   public final void setWebUrl(String webUrl) {
      this.webUrl = webUrl;
   }
}
