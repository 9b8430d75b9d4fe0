/*
 * Holds stream links that Gson reads from a JSON object with five quality tiers under the keys
 * hls, sd, hd, fhd and ld, each parsed into a NetworkLinkModel. Each tier has two LinkModel
 * entries and a country string. A LinkModel pairs a link with a Unix-second timestamp and a
 * lifetime in minutes. The validity checks convert the timestamp through AppHelper.instance and
 * compare elapsed minutes with that lifetime, and canUseAnime9Link adds a country check driven by
 * the app config. Both nested classes are inner, not static, so constructing one in code needs an
 * enclosing LinksModel instance.
 */
package com.norrovex.tube2019.model;

import android.text.TextUtils;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.helper.ActivityScope;
import com.norrovex.tube2019.helper.AppHelper;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LinksModel {

    @Expose
    @SerializedName("hls")
    private NetworkLinkModel hlsLinks;

    @Expose
    @SerializedName("sd")
    private NetworkLinkModel sdLinks;

    @Expose
    @SerializedName("hd")
    private NetworkLinkModel hdLinks;

    @Expose
    @SerializedName("fhd")
    private NetworkLinkModel fhdLinks;

    @Expose
    @SerializedName("ld")
    private NetworkLinkModel ldLinks;

    public final NetworkLinkModel getFhdLinks() {
        return this.fhdLinks;
    }

    public final NetworkLinkModel getHdLinks() {
        return this.hdLinks;
    }

    public final NetworkLinkModel getHlsLinks() {
        return this.hlsLinks;
    }

    public final NetworkLinkModel getLdLinks() {
        return this.ldLinks;
    }

    public final NetworkLinkModel getSdLinks() {
        return this.sdLinks;
    }

    public final void setFhdLinks(NetworkLinkModel networkLinkModel) {
        this.fhdLinks = networkLinkModel;
    }

    public final void setHdLinks(NetworkLinkModel networkLinkModel) {
        this.hdLinks = networkLinkModel;
    }

    public final void setHlsLinks(NetworkLinkModel networkLinkModel) {
        this.hlsLinks = networkLinkModel;
    }

    public final void setLdLinks(NetworkLinkModel networkLinkModel) {
        this.ldLinks = networkLinkModel;
    }

    public final void setSdLinks(NetworkLinkModel networkLinkModel) {
        this.sdLinks = networkLinkModel;
    }

    /**
     * One link entry: isValidLink and validTimeDiffInMins read timestamp as Unix seconds, and
     * expireMins is the lifetime counted from it.
     */
    public final class LinkModel {
        @Expose
        @SerializedName("link")
        private String link;
        @Expose
        @SerializedName("timestamp")
        private long timestamp;
        @Expose
        @SerializedName("expire_mins")
        private long expireMins;

        public LinkModel() {
        }

        public final String getLink() {
            return this.link;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        // A link stays valid while fewer than expireMins minutes have passed since its timestamp.
        public final boolean isValidLink() {
            // An empty or null link is never valid, whatever its timestamp or lifetime.
            if (TextUtils.isEmpty(this.link)) {
                return false;
            }
            // A zero or negative timestamp counts as unset, so the link is rejected before any
            // date conversion.
            if (this.timestamp <= 0) {
                return false;
            }
            // The comparison is a strict less-than: if minutesSince returns 45 and expireMins is
            // 60 the link is valid, but at 60 it is already invalid.
            Date fromUnixSeconds = AppHelper.instance.fromUnixSeconds(this.timestamp);
            // A null conversion result makes the link invalid instead of throwing.
            if (fromUnixSeconds != null) {
                return AppHelper.instance.minutesSince(fromUnixSeconds.getTime()) < this.expireMins;
            }
            return false;
        }

        /**
         * Returns the minutes of validity left, or 0 when the link is invalid or the timestamp
         * can't be converted. For example, expireMins 60 with minutesSince returning 45 gives 15.
         * The timestamp is converted and the clock read again after isValidLink, so the
         * subtraction uses a second reading of the time.
         */
        public final int validTimeDiffInMins() {
            if (!isValidLink()) {
                return 0;
            }
            Date fromUnixSeconds = AppHelper.instance.fromUnixSeconds(this.timestamp);
            if (fromUnixSeconds == null) {
                return 0;
            }
            // The long difference is narrowed to int by the cast.
            return (int) (this.expireMins - AppHelper.instance.minutesSince(fromUnixSeconds.getTime()));
        }
    }

    /**
     * Links for one quality tier: two alternative LinkModel sources, plus the country that
     * canUseAnime9Link compares in rapid-only mode.
     */
    public final class NetworkLinkModel {
        @Expose
        @SerializedName("anime9_rapid")
        private LinkModel anime9Rapid;
        @Expose
        @SerializedName("crunch")
        private LinkModel crunch;
        @Expose
        @SerializedName("country")
        private String country;

        public NetworkLinkModel() {
        }

        public final LinkModel getAnime9Rapid() {
            return this.anime9Rapid;
        }

        public final String getCountry() {
            return this.country;
        }

        public final LinkModel getCrunch() {
            return this.crunch;
        }

        /**
         * A missing anime9Rapid entry counts as invalid instead of causing a null dereference.
         */
        public final boolean isAnime9RapidValid() {
            LinkModel linkModel = this.anime9Rapid;
            return linkModel != null && linkModel.isValidLink();
        }

        /**
         * Checks only that crunch has a non-empty link; unlike isCrunchValid, it ignores the
         * timestamp and expiry.
         */
        public final boolean isCrunchLinkExists() {
            LinkModel linkModel = this.crunch;
            return !TextUtils.isEmpty(linkModel != null ? linkModel.getLink() : null);
        }

        public final boolean isCrunchValid() {
            LinkModel linkModel = this.crunch;
            return linkModel != null && linkModel.isValidLink();
        }

        /**
         * Unlike isAnime9RapidValid, this ignores expiry. It needs only a non-empty anime9Rapid
         * link, plus the country match when the config's rapid-only flag is on.
         */
        public final boolean canUseAnime9Link() {
            // In rapid-only mode the link also needs a non-empty country that matches the current
            // country code.
            if (App.Companion.getConfig().getRapidOnlyCountry()) {
                LinkModel linkModel = this.anime9Rapid;
                boolean countryMissing = false;
                if (TextUtils.isEmpty(linkModel != null ? linkModel.getLink() : null)) {
                    return false;
                }
                // A null or empty country fails the check before matchesCountry is ever called.
                if (this.country == null || this.country.length() == 0) {
                    countryMissing = true;
                }
                if (countryMissing || !ActivityScope.matchesCountry(this.country, App.Companion.getCountryCode())) {
                    return false;
                }
            } else {
                LinkModel linkModel = this.anime9Rapid;
                if (TextUtils.isEmpty(linkModel != null ? linkModel.getLink() : null)) {
                    return false;
                }
            }
            return true;
        }
    }
}
