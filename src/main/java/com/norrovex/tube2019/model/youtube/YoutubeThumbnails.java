/*
 * Groups the five thumbnail sizes of a YouTube snippet, each mapped by Gson from its JSON key.
 * YoutubeItem.getImage reads medium, standard and high from here.
 */
package com.norrovex.tube2019.model.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class YoutubeThumbnails {
    @Expose
    @SerializedName("default")
    private Default _default;

    @Expose
    @SerializedName("high")
    private High high;

    /**
     * Stored and exposed through getMaxres, but getImage in YoutubeItem never falls back to it.
     */
    @Expose
    @SerializedName("maxres")
    private Maxres maxres;

    @Expose
    @SerializedName("medium")
    private Medium medium;

    @Expose
    @SerializedName("standard")
    private Standard standard;

    public final High getHigh() {
        return this.high;
    }

    public final Maxres getMaxres() {
        return this.maxres;
    }

    public final Medium getMedium() {
        return this.medium;
    }

    public final Standard getStandard() {
        return this.standard;
    }

    public final Default get_default() {
        return this._default;
    }

    public final void setHigh(High high) {
        this.high = high;
    }

    public final void setMaxres(Maxres maxres) {
        this.maxres = maxres;
    }

    public final void setMedium(Medium medium) {
        this.medium = medium;
    }

    public final void setStandard(Standard standard) {
        this.standard = standard;
    }

    public final void set_default(Default defaultThumbnail) {
        this._default = defaultThumbnail;
    }
}
