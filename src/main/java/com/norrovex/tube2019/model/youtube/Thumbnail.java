package com.norrovex.tube2019.model.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One thumbnail of a video in one size: its url and pixel size. The sizes (default, medium,
 * high, standard, maxres) are the subclasses, one per key of the thumbnails object.
 */
public class Thumbnail {
    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("width")
    private int width;

    /**
     * width and height stay 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("height")
    private int height;

    public final String getUrl() {
        return url;
    }

    /**
     * url is the only field with a setter, so callers can rewrite it after parsing.
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
