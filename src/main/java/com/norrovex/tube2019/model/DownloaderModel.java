/*
 * Carries one download job: the video it belongs to, the source URL, the target path and names,
 * plus the fetch2 Download and an id that are attached later through setters.
 */
package com.norrovex.tube2019.model;

import com.tonyodev.fetch2.Download;

import kotlin.jvm.internal.Intrinsics;

public final class DownloaderModel {
   /**
    * 0 and null until setDownloadId and setDownloadItem are called; the constructor sets neither.
    */
   private int downloadId;
   private Download downloadItem;
   private String episode;
   private String fileName;
   private String path;
   /**
    * The only final field: quality is fixed by the constructor and has no setter.
    */
   private final int quality;
   private String title;
   private String url;
   private int videoId;
   private String videoType;

   /**
    * Stores every argument as given, including nulls; no string is checked here.
    */
   public DownloaderModel(int videoId, String videoType, String url, String path, String title, String episode, String fileName, int quality) {
      this.videoId = videoId;
      this.videoType = videoType;
      this.url = url;
      this.path = path;
      this.title = title;
      this.episode = episode;
      this.fileName = fileName;
      this.quality = quality;
   }

   public final int getDownloadId() {
      return this.downloadId;
   }

   public final Download getDownloadItem() {
      return this.downloadItem;
   }

   public final String getEpisode() {
      return this.episode;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final String getPath() {
      return this.path;
   }

   public final int getQuality() {
      return this.quality;
   }

   /**
    * Appends "temp/" with no separator, so path must already end in one: "/data/videos/" gives
    * "/data/videos/temp/", while "/data/videos" gives "/data/videostemp/".
    */
   public final String getTempPath() {
      StringBuilder builder = new StringBuilder();
      String currentPath = this.path;
      if (currentPath != null) {
         return builder.append(currentPath).append("temp/").toString();
      } else {
         // A null path, which the constructor or setPath(null) can leave, throws
         // NullPointerException here instead of returning a string.
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getUrl() {
      return this.url;
   }

   public final int getVideoId() {
      return this.videoId;
   }

   public final String getVideoType() {
      return this.videoType;
   }

   public final void setDownloadId(int downloadId) {
      this.downloadId = downloadId;
   }

   public final void setDownloadItem(Download downloadItem) {
      this.downloadItem = downloadItem;
   }

   public final void setEpisode(String episode) {
      this.episode = episode;
   }

   public final void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public final void setPath(String path) {
      this.path = path;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   public final void setVideoId(int videoId) {
      this.videoId = videoId;
   }

   public final void setVideoType(String videoType) {
      this.videoType = videoType;
   }
}
