/*
 * Typed accessors over the private SharedPreferences file "animefan", reached as a lazily built
 * singleton through getInstance. Each getter reads one key with a fixed default. Each setter
 * writes through the single Editor created in the constructor, some with apply (asynchronous) and
 * others with commit (synchronous, on the calling thread). Timestamps are stored as epoch
 * milliseconds from new Date(), and the stale or expired checks compare AppHelper.minutesSince of
 * them against 1440 minutes. Structured values are stored as Gson JSON: the user as plain JSON,
 * the ad list through AdContentTypeToken, and the app config encrypted by CryptoHelper with key
 * material from Bdjfldjfkjsoiuer.Companion.
 */
package com.norrovex.tube2019.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.model.AppConfigModel;
import com.norrovex.tube2019.model.UserModel;
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer;
import com.norrovex.tube2019.response.AdListResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.Logger;

public final class AppPrefs {
    /**
     * One Editor is shared by every setter, so pending puts from one setter are also written by
     * the next apply or commit from any other.
     */
    private final SharedPreferences.Editor editor;
    private final SharedPreferences prefs;
    public static final AppPrefs.Companion companion = new AppPrefs.Companion((DefaultConstructorMarker)null);
    /**
     * Holds the singleton; InstanceInitializer builds it from the App instance on first access,
     * and lazy with no mode given synchronizes, so concurrent first calls still yield one
     * AppPrefs.
     */
    private static final Lazy instanceLazy = LazyKt.lazy(InstanceInitializer.INSTANCE);

    /**
     * A static shortcut to Companion.getInstance for Java callers.
     */
    public static AppPrefs getInstance() {
        return companion.getInstance();
    }

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("animefan", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(prefsEditor, "preferences.edit()");
        this.editor = prefsEditor;
        // This applies the freshly opened editor with no pending changes, so no stored value
        // changes here.
        this.editor.apply();
    }

    public final String getYoutubeData() {
        // Returns null when nothing has been stored; getYoutubeToken and getAnimeToken behave the
        // same way.
        return this.prefs.getString("youtube_data", (String)null);
    }

    public final void setYoutubeData(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.editor.putString("youtube_data", data).apply();
    }

    public final long getYoutubeUpdateTimer() {
        return this.prefs.getLong("youtube_update_timer", 0L);
    }

    public final void setYoutubeUpdateTimer(long value) {
        this.editor.putLong("youtube_update_timer", value).apply();
    }

    public final String getYoutubeToken() {
        return this.prefs.getString("youtube_token", (String)null);
    }

    public final void setYoutubeToken(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.editor.putString("youtube_token", data).apply();
    }

    public final boolean isAnime9CaptchaExpired() {
        // The captcha counts as expired once more than 1440 minutes (24 hours) have passed, as
        // measured by AppHelper.minutesSince, since the time saved by updateAnime9Captcha.
        return AppHelper.INSTANCE.minutesSince(this.prefs.getLong("ANIME9_CAPTCHA", 0L)) > (long)1440;
    }

    public final void updateAnime9Captcha() {
        // Saves the current time in milliseconds, which isAnime9CaptchaExpired reads.
        this.editor.putLong("ANIME9_CAPTCHA", (new Date()).getTime()).apply();
    }

    public final boolean isAnime() {
        return this.prefs.getBoolean("is_anime", false);
    }

    public final void setAnime(boolean is) {
        this.editor.putBoolean("is_anime", is).apply();
    }

    public final boolean isDub() {
        return this.prefs.getBoolean("dub", false);
    }

    public final void setDub(boolean is) {
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here and in the other two-step setters.
        this.editor.putBoolean("dub", is);
        this.editor.commit();
    }

    public final boolean isDubEpisodeAlert() {
        // Alerts default to on: this flag and the new-episode and new-anime flags return true
        // until they are set to false.
        return this.prefs.getBoolean("dub_episode_alert", true);
    }

    public final void setDubEpisodeAlert(boolean value) {
        this.editor.putBoolean("dub_episode_alert", value).apply();
    }

    public final boolean isNewEpisodeAlert() {
        return this.prefs.getBoolean("new_episode_alert", true);
    }

    public final void setNewEpisodeAlert(boolean value) {
        this.editor.putBoolean("new_episode_alert", value).apply();
    }

    public final boolean isToken() {
        return this.prefs.getBoolean("istoken", false);
    }

    public final void setToken(boolean value) {
        // The key is "istoken", shared with isToken; this setter commits synchronously.
        this.editor.putBoolean("istoken", value).commit();
    }

    public final boolean isNextLinkFirstIntro() {
        return this.prefs.getBoolean("next_link_first_intro", true);
    }

    public final void setNextLinkFirstIntro(boolean value) {
        this.editor.putBoolean("next_link_first_intro", value);
        this.editor.commit();
    }

    public final boolean isNextLinkFirstClick() {
        return this.prefs.getBoolean("next_link_first_click", true);
    }

    public final void setNextLinkFirstClick(boolean value) {
        this.editor.putBoolean("next_link_first_click", value);
        this.editor.commit();
    }

    public final boolean isFirstRun() {
        return this.prefs.getBoolean("is_first_run", true);
    }

    public final void setFirstRun(boolean value) {
        this.editor.putBoolean("is_first_run", value);
        this.editor.commit();
    }

    public final String getLastAdPackage() {
        // Returns an empty string, not null, when unset; the session, referer, payment and country
        // getters also default to "".
        return this.prefs.getString("last_ad_package", "");
    }

    public final void setLastAdPackage(String packageName) {
        this.editor.putString("last_ad_package", packageName).commit();
    }

    public final boolean isNewAnimeAlert() {
        return this.prefs.getBoolean("new_anime_alert", true);
    }

    public final void setNewAnimeAlert(boolean value) {
        this.editor.putBoolean("new_anime_alert", value);
        this.editor.commit();
    }

    public final boolean isNew() {
        return this.prefs.getBoolean("new", true);
    }

    public final void setNew(boolean value) {
        this.editor.putBoolean("new", value);
        this.editor.commit();
    }

    public final boolean isRetainBuffer() {
        return this.prefs.getBoolean("retain_buffer", true);
    }

    public final void setRetainBuffer(boolean value) {
        this.editor.putBoolean("retain_buffer", value).apply();
    }

    public final boolean isSearchRun() {
        return this.prefs.getBoolean("search_run", true);
    }

    public final void setSearchRun(boolean value) {
        this.editor.putBoolean("search_run", value);
        this.editor.commit();
    }

    public final boolean isTheme() {
        return this.prefs.getBoolean("theme", false);
    }

    public final boolean isDarkTheme() {
        // An alias of isTheme; both read the "theme" key, which defaults to false.
        return isTheme();
    }

    public final void setTheme(boolean value) {
        this.editor.putBoolean("theme", value);
        this.editor.commit();
    }

    public final long getLastProPromptTime() {
        return this.prefs.getLong("last_pro_prompt_time", 0L);
    }

    public final boolean isProPromptDisabled() {
        return this.prefs.getBoolean("pro_prompt_disabled", false);
    }

    public final void updateLastProPromptTime() {
        this.editor.putLong("last_pro_prompt_time", (new Date()).getTime()).apply();
    }

    public final long getAdTimer() {
        return this.prefs.getLong("ad_timer", 0L);
    }

    public final void updateAdTimer() {
        this.editor.putLong("ad_timer", (new Date()).getTime()).apply();
    }

    public final long getLastAdTime() {
        return this.prefs.getLong("last_ad_time", 0L);
    }

    public final void updateLastAdTime() {
        // Unlike the neighbouring time updates, this one commits synchronously, so the value is
        // stored when the call returns.
        this.editor.putLong("last_ad_time", (new Date()).getTime()).commit();
    }

    public final long getLastAdLoadTime() {
        return this.prefs.getLong("last_ad_load_time", 0L);
    }

    public final void updateLastAdLoadTime() {
        this.editor.putLong("last_ad_load_time", (new Date()).getTime()).apply();
    }

    public final String getSessionId() {
        return this.prefs.getString("session_id", "");
    }

    public final void setSessionId(String value) {
        this.editor.putString("session_id", value).apply();
    }

    public final boolean isVideoFirstRun() {
        return this.prefs.getBoolean("is_video_first_run", true);
    }

    public final void setVideoFirstRun(boolean value) {
        this.editor.putBoolean("is_video_first_run", value);
        this.editor.commit();
    }

    public final String getPayment() {
        return this.prefs.getString("payment", "");
    }

    public final void setPayment(String payment) {
        this.editor.putString("payment", payment).apply();
    }

    public final String getSort() {
        // Defaults to "ASC" when no sort order has been saved.
        String sort = this.prefs.getString("sort", "ASC");
        return sort;
    }

    public final void setSort(String value) {
        this.editor.putString("sort", value);
        this.editor.commit();
    }

    public final String getSessionCountry() {
        return this.prefs.getString("session_country", "");
    }

    public final void setSessionCountry(String value) {
        this.editor.putString("session_country", value).apply();
    }

    public final int getCurrentVideoQuality() {
        // Returns 480 when no quality has been chosen.
        return this.prefs.getInt("current_video_quality", 480);
    }

    public final void setCurrentVideoQuality(int value) {
        this.editor.putInt("current_video_quality", value).apply();
    }

    public final String getSessionIdAlt() {
        return this.prefs.getString("session_id_alt", "");
    }

    public final void setSessionIdAlt(String value) {
        this.editor.putString("session_id_alt", value).apply();
    }

    public final String getReferer() {
        return this.prefs.getString("referer", "");
    }

    public final void setReferer(String value) {
        this.editor.putString("referer", value).apply();
    }

    public final String getAnimeToken() {
        return this.prefs.getString("anime_token", (String)null);
    }

    public final void setAnimeToken(String value) {
        this.editor.putString("anime_token", value).apply();
    }

    public final UserModel getUser() {
        UserModel user;
        try {
            // Gson returns null for a null JSON string, so a missing key gives null; malformed
            // JSON throws, and that also ends as null.
            user = (UserModel)(new Gson()).fromJson(this.prefs.getString("user", (String)null), UserModel.class);
        } catch (Exception e) {
            user = (UserModel)null;
        }

        return user;
    }

    public final void setUser(UserModel value) {
        // The in-memory user on App is updated before the write, so it changes whatever the commit
        // result is.
        App.Companion.getInstance().setUserModel(value);
        if (value == null) {
            // Putting a null string removes the key, so getUser then returns null.
            this.editor.putString("user", (String)null).commit();
        } else {
            this.editor.putString("user", (new Gson()).toJson(value)).commit();
        }

    }

    public final boolean isAuto() {
        // Auto defaults to true until it is set.
        return this.prefs.getBoolean("auto", true);
    }

    public final void setAuto(boolean is) {
        this.editor.putBoolean("auto", is).apply();
    }

    public final String getAdId() {
        return this.prefs.getString("ad_id", (String)null);
    }

    public final void setAdId(String value) {
        this.editor.putString("ad_id", value).apply();
    }

    public final String getFcmToken() {
        return this.prefs.getString("fcm_token", (String)null);
    }

    public final void setFcmToken(String value) {
        this.editor.putString("fcm_token", value).commit();
    }

    public final void updateLastSessionTime() {
        this.editor.putLong("last_session_time", (new Date()).getTime()).apply();
    }

    public final long getLastSessionTime() {
        return this.prefs.getLong("last_session_time", 0L);
    }

    public final List<AdListResponse.AdItem> getFleekAdContent() {
        try {
            // Reads an empty string when nothing is stored; any parse exception returns a new
            // empty list instead.
            String json = this.prefs.getString("fleek_ad_content", "");
            // The TypeToken subclass carries the generic element type that Gson needs to build
            // AdItem objects rather than plain maps.
            Type type = (new AdContentTypeToken()).getType();
            return (List)(new Gson()).fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public final void setFleekAdContent(List<AdListResponse.AdItem> value) {
        try {
            this.editor.putString("fleek_ad_content", (new Gson()).toJson(value)).apply();
        } catch (Exception e) {
            // Serialization failures are ignored.
        }

    }

    public final boolean isMoviesListStale() {
        long lastFetched = this.prefs.getLong("movies_last_fetched", 0L);
        // The list is stale after 1440 minutes, and updateMoviesLastFetched resets the clock.
        return AppHelper.INSTANCE.minutesSince(lastFetched) > (long)1440;
    }

    public final void updateMoviesLastFetched() {
        this.editor.putLong("movies_last_fetched", (new Date()).getTime()).apply();
    }

    public final boolean isAnimeListStale() {
        long lastFetched = this.prefs.getLong("anime_last_fetched", 0L);
        // Uses the same 1440-minute rule as isMoviesListStale, on its own key, and
        // updateAnimeLastFetched resets it.
        return AppHelper.INSTANCE.minutesSince(lastFetched) > (long)1440;
    }

    public final void updateAnimeLastFetched() {
        this.editor.putLong("anime_last_fetched", (new Date()).getTime()).apply();
    }

    public final int getLastVideo() {
        return this.prefs.getInt("last_video", 0);
    }

    public final void setLastVideo(int value) {
        this.editor.putInt("last_video", value).apply();
    }

    public final long getVideoPos() {
        return this.prefs.getLong("video_pos", 0L);
    }

    public final void setVideoPos(long value) {
        this.editor.putLong("video_pos", value).apply();
    }

    public final int getListType() {
        // The key is spelled "lisyType", and setListType uses the same spelling; changing either
        // one would stop reading the saved value.
        return this.prefs.getInt("lisyType", 0);
    }

    public final void setListType(int value) {
        this.editor.putInt("lisyType", value);
        this.editor.commit();
    }

    public final int getAppVersion() {
        return this.prefs.getInt("app_version", 0);
    }

    public final void setAppVersion(int value) {
        this.editor.putInt("app_version", value);
        this.editor.commit();
    }

    public final void setFirst(String value) {
        // This and the other numbered setters each commit one string under their own key.
        this.editor.putString("first", value);
        this.editor.commit();
    }

    public final void setSecond(String value) {
        this.editor.putString("second", value);
        this.editor.commit();
    }

    public final void setThird(String value) {
        this.editor.putString("third", value);
        this.editor.commit();
    }

    public final void setForth(String value) {
        this.editor.putString("forth", value);
        this.editor.commit();
    }

    public final void setFifth(String value) {
        this.editor.putString("fifth", value);
        this.editor.commit();
    }

    public final void setSixth(String value) {
        this.editor.putString("sixth", value);
        this.editor.commit();
    }

    public final void setSeventh(String value) {
        this.editor.putString("seventh", value);
        this.editor.commit();
    }

    public final void setNinth(String value) {
        this.editor.putString("ninth", value);
        this.editor.commit();
    }

    public final void setTenth(String value) {
        this.editor.putString("tenth", value);
        this.editor.commit();
    }

    public final void setEighteenth(String value) {
        this.editor.putString("eighteenth", value);
        this.editor.commit();
    }

    public final AppConfigModel getAppConfig() {
        AppConfigModel config;
        try {
            String stored = this.prefs.getString("app_config", (String)null);
            // A stored value is decrypted with the cipher config key before Gson parses it; when
            // nothing is stored, the result is null without any decrypt attempt.
            config = stored != null ? (AppConfigModel)(new Gson()).fromJson(CryptoHelper.INSTANCE.decrypt(Bdjfldjfkjsoiuer.Companion.getCipherConfig(), stored), AppConfigModel.class) : (AppConfigModel)null;
        } catch (Exception e) {
            // Any decrypt or parse failure is logged and turned into null, so callers must handle
            // a missing config.
            Logger.e((Throwable)e, null);
            config = (AppConfigModel)null;
        }

        return config;
    }

    public final void setAppConfig(AppConfigModel value) {
        if (value == null) {
            // Null removes the stored config.
            this.editor.putString("app_config", (String)null).apply();
        } else {
            try {
                // Serializes the config to JSON and then encrypts it with the same key
                // getAppConfig decrypts with, plus the cipher IV; the two must stay in step, or
                // reads fail and return null.
                this.editor.putString("app_config", CryptoHelper.INSTANCE.encrypt(Bdjfldjfkjsoiuer.Companion.getCipherConfig(), Bdjfldjfkjsoiuer.Companion.getCipherIv(), (new Gson()).toJson(value))).apply();
            } catch (Exception e) {
                // On failure the error is logged and any earlier stored config is kept.
                Logger.e((Throwable)e, null);
            }

        }
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties;

        public final AppPrefs getInstance() {
            Lazy lazy = AppPrefs.instanceLazy;
            Companion current = AppPrefs.companion;
            KProperty property = $$delegatedProperties[0];
            // The first call runs InstanceInitializer, and later calls return the same AppPrefs.
            return (AppPrefs)lazy.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        static {
            // Builds the metadata for the delegated instance property that getInstance indexes.
            KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.Companion.class), "instance", "getInstance()Lcom/norrovex/tube2019/helper/AppPrefs;"))};
            $$delegatedProperties = properties;
        }
    }
}
