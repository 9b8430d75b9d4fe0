/*
 * Holds a series' title, image, description and its list of VideosModel items, with no Gson
 * annotations. The list starts as an empty ArrayList, so a new instance can be appended to before
 * setVideosModels is called. The getter and setter hand over the list reference itself, not a
 * copy.
 */
package com.norrovex.tube2019.model;

import java.util.ArrayList;
import java.util.List;

public final class SeriesModel {

    private String title;
    private String image;
    private String description;
    private List<VideosModel> videosModels = new ArrayList();

    public final String getTitle() {
        return this.title;
    }



    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getImage() {
        return this.image;
    }



    public final void setImage(String image) {
        this.image = image;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final List<VideosModel> getVideosModels() {
        return this.videosModels;
    }

    public final void setVideosModels(List<VideosModel> videosModels) {
        this.videosModels = videosModels;
    }
}
