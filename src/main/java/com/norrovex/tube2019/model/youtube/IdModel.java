/*
 * Wraps the videoId string of a YouTube id object, bound by Gson to the JSON key of the same name.
 */
package com.norrovex.tube2019.model.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdModel {
    @Expose
    @SerializedName("videoId")
    private String videoId;

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
