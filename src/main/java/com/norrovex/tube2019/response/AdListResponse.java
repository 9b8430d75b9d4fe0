/*
 * Gson model for a reply whose data array holds ad entries, each pairing an image string with an
 * app package name, on top of the base status fields. The nested entry type also exposes the two
 * values under the alias getters getPackageName and getUrl.
 */
package com.norrovex.tube2019.response;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdListResponse extends BaseResponse {
    /**
     * The list starts empty, so getAds returns an empty list rather than null when the JSON has no
     * data key.
     */
    @Expose
    @SerializedName("data")
    private List<AdItem> ads = new ArrayList();

    public final List<AdItem> getAds() {
        return this.ads;
    }

    /**
     * One ad entry; either string stays null when its key is missing from the JSON.
     */
    public static final class AdItem {
        @SerializedName("ad_image")
        private String adImage;
        @SerializedName("app_package")
        private String appPackage;

        public final String getAdImage() {
            return this.adImage;
        }

        public final String getAppPackage() {
            return this.appPackage;
        }

        // The names HomeActivity reads them under (Kotlin `packageName`, `url`).
        public final String getPackageName() { return getAppPackage(); }
        public final String getUrl() { return getAdImage(); }
    }
}
