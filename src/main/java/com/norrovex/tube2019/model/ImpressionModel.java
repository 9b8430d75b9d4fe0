/*
 * Carries the like and dislike totals read from the JSON keys likesCounter and dislikesCounter;
 * each stays 0 when its key is missing.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImpressionModel {
    @Expose()
    @SerializedName("likesCounter")
    private int like;
    @Expose()
    @SerializedName("dislikesCounter")
    private int dislike;

    public final int getDislike() {
        return this.dislike;
    }

    public final int getLike() {
        return this.like;
    }

    public final void setDislike(int i) {
        this.dislike = i;
    }

    public final void setLike(int i) {
        this.like = i;
    }
}
