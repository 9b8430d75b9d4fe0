/*
 * Mutable bag of app settings whose fields start with built-in defaults and change only through
 * setters, none of which check ranges or formats. It has no annotations, so a Gson mapping of it
 * would use the Java field names as keys. The three DEBUG_ constants name the values 1 to 3, and
 * debugMode starts at 1, which is DEBUG_USER.
 */
package com.norrovex.tube2019.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigModel {
   /**
    * Nothing in this class ties debugMode to 1, 2 or 3; setDebugMode accepts any int, so callers
    * comparing against these constants must handle other values.
    */
   public static final int DEBUG_ALL = 3;
   public static final int DEBUG_COUNTRY = 2;
   public static final int DEBUG_USER = 1;
   /**
    * Companion has only a private constructor and no members; the constants live on AppConfigModel
    * itself.
    */
   public static final AppConfigModel.Companion Companion = new AppConfigModel.Companion();
   /**
    * The ad id strings keep their fixed defaults until setAdId, setBannerAdId or
    * setLargeBannerAdId replaces them, and those setters accept null.
    */
   private String adId = "YOUR_AD_ID";
   private boolean allowAnimeAppDefault;
   /**
    * The class records no unit for any interval or timeout, so check how callers read them before
    * changing a default; videoPlayTimeout's 30000 and linkCheckTimeout's 10 differ by a factor of
    * 3000.
    */
   private long appStartAdTimeInterval = 30L;
   private String bannerAdId = "YOUR_BANNER_AD_ID";
   private boolean checkForManualUpdate;
   private boolean checkUpdate;
   /**
    * null by default, alongside debugUserId 0 and debugEnabled false.
    */
   private String debugCountries;
   private boolean debugEnabled;
   private int debugMode = 1;
   private int debugUserId;
   /**
    * Defaults to the single code "us"; the class stores the string as given and never splits or
    * checks it.
    */
   private String fAllowedCountries = "us";
   /**
    * By default fleekAdLoadTimeInterval (240) is half of fleekAdTimeInterval (480); nothing here
    * keeps that ratio when either one is set.
    */
   private long fleekAdLoadTimeInterval = 240L;
   private long fleekAdTimeInterval = 480L;
   private String largeBannerAdId = "YOUR_LARGE_BANNER_AD_ID";
   private long linkCheckTimeout = 10L;
   private boolean rapidOnlyCountry = true;
   private boolean releaseMode;
   private boolean sendLoginLogs = true;
   /**
    * Default 15; a plain int that this class never compares with anything.
    */
   private int updateVersion = 15;
   private boolean useExpiredLink;
   private boolean userUserAdId = true;
   private boolean verifyUpdateApkSize = true;
   private long videoPlayTimeout = 30000L;
   /**
    * The one String field whose setter rejects null.
    */
   private String watchAnimeAppDeepLink = "https://deeplink.example/app";

   public final String getAdId() {
      return this.adId;
   }

   public final boolean getAllowAnimeAppDefault() {
      return this.allowAnimeAppDefault;
   }

   public final long getAppStartAdTimeInterval() {
      return this.appStartAdTimeInterval;
   }

   public final String getBannerAdId() {
      return this.bannerAdId;
   }

   public final boolean getCheckForManualUpdate() {
      return this.checkForManualUpdate;
   }

   public final boolean getCheckUpdate() {
      return this.checkUpdate;
   }

   public final String getDebugCountries() {
      return this.debugCountries;
   }

   public final boolean getDebugEnabled() {
      return this.debugEnabled;
   }

   public final int getDebugMode() {
      return this.debugMode;
   }

   public final int getDebugUserId() {
      return this.debugUserId;
   }

   public final String getFAllowedCountries() {
      return this.fAllowedCountries;
   }

   public final long getFleekAdLoadTimeInterval() {
      return this.fleekAdLoadTimeInterval;
   }

   public final long getFleekAdTimeInterval() {
      return this.fleekAdTimeInterval;
   }

   public final String getLargeBannerAdId() {
      return this.largeBannerAdId;
   }

   public final long getLinkCheckTimeout() {
      return this.linkCheckTimeout;
   }

   public final boolean getRapidOnlyCountry() {
      return this.rapidOnlyCountry;
   }

   public final boolean getReleaseMode() {
      return this.releaseMode;
   }

   public final boolean getSendLoginLogs() {
      return this.sendLoginLogs;
   }

   public final int getUpdateVersion() {
      return this.updateVersion;
   }

   public final boolean getUseExpiredLink() {
      return this.useExpiredLink;
   }

   public final boolean getUserUserAdId() {
      return this.userUserAdId;
   }

   public final boolean getVerifyUpdateApkSize() {
      return this.verifyUpdateApkSize;
   }

   public final long getVideoPlayTimeout() {
      return this.videoPlayTimeout;
   }

   public final String getWatchAnimeAppDeepLink() {
      return this.watchAnimeAppDeepLink;
   }

   public final void setAdId(String adId) {
      this.adId = adId;
   }

   public final void setAllowAnimeAppDefault(boolean allowAnimeAppDefault) {
      this.allowAnimeAppDefault = allowAnimeAppDefault;
   }

   public final void setAppStartAdTimeInterval(long appStartAdTimeInterval) {
      this.appStartAdTimeInterval = appStartAdTimeInterval;
   }

   public final void setBannerAdId(String bannerAdId) {
      this.bannerAdId = bannerAdId;
   }

   public final void setCheckForManualUpdate(boolean checkForManualUpdate) {
      this.checkForManualUpdate = checkForManualUpdate;
   }

   public final void setCheckUpdate(boolean checkUpdate) {
      this.checkUpdate = checkUpdate;
   }

   public final void setDebugCountries(String debugCountries) {
      this.debugCountries = debugCountries;
   }

   public final void setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
   }

   public final void setDebugMode(int debugMode) {
      this.debugMode = debugMode;
   }

   public final void setDebugUserId(int debugUserId) {
      this.debugUserId = debugUserId;
   }

   public final void setFAllowedCountries(String fAllowedCountries) {
      this.fAllowedCountries = fAllowedCountries;
   }

   public final void setFleekAdLoadTimeInterval(long fleekAdLoadTimeInterval) {
      this.fleekAdLoadTimeInterval = fleekAdLoadTimeInterval;
   }

   public final void setFleekAdTimeInterval(long fleekAdTimeInterval) {
      this.fleekAdTimeInterval = fleekAdTimeInterval;
   }

   public final void setLargeBannerAdId(String largeBannerAdId) {
      this.largeBannerAdId = largeBannerAdId;
   }

   public final void setLinkCheckTimeout(long linkCheckTimeout) {
      this.linkCheckTimeout = linkCheckTimeout;
   }

   public final void setRapidOnlyCountry(boolean rapidOnlyCountry) {
      this.rapidOnlyCountry = rapidOnlyCountry;
   }

   public final void setReleaseMode(boolean releaseMode) {
      this.releaseMode = releaseMode;
   }

   public final void setSendLoginLogs(boolean sendLoginLogs) {
      this.sendLoginLogs = sendLoginLogs;
   }

   public final void setUpdateVersion(int updateVersion) {
      this.updateVersion = updateVersion;
   }

   public final void setUseExpiredLink(boolean useExpiredLink) {
      this.useExpiredLink = useExpiredLink;
   }

   public final void setUserUserAdId(boolean userUserAdId) {
      this.userUserAdId = userUserAdId;
   }

   public final void setVerifyUpdateApkSize(boolean verifyUpdateApkSize) {
      this.verifyUpdateApkSize = verifyUpdateApkSize;
   }

   public final void setVideoPlayTimeout(long videoPlayTimeout) {
      this.videoPlayTimeout = videoPlayTimeout;
   }

   public final void setWatchAnimeAppDeepLink(String watchAnimeAppDeepLink) {
      // Throws before the assignment when given null, so a failed call leaves the previous link in
      // place; every other String setter here stores null without complaint.
      Intrinsics.checkParameterIsNotNull(watchAnimeAppDeepLink, "<set-?>");
      this.watchAnimeAppDeepLink = watchAnimeAppDeepLink;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
