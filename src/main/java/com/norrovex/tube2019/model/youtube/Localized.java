/*
 * Gson fills the title and description from the JSON keys of the same names; the class offers
 * getters only.
 */
package com.norrovex.tube2019.model.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A video's title and description in the viewer's language. */
public final class Localized {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }
}
