/*
 * Plain holder for a video card's image, name, time and viewer count, filled through setters. It
 * has no Gson annotations, so any JSON mapping uses the field names exactly as written.
 */
package com.norrovex.tube2019.model;

public final class VideosModel {
    private String image;
    private String name;
    private String time;
    /**
     * Held as an int, so a viewer count above Integer.MAX_VALUE cannot be stored here.
     */
    private int viewers;

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final String getTime() {
        return time;
    }

    public final int getViewers() {
        return viewers;
    }

    public final  void setImage(String image) {
        this.image = image;
    }

    public final  void setName(String name) {
        this.name = name;
    }

    public final  void setTime(String time) {
        this.time = time;
    }

    public final  void setViewers(int viewers) {
        this.viewers = viewers;
    }
}
