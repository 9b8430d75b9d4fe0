/*
 * Holds a selectable image entry with an ids string, an image value and a progress flag; none of
 * the fields carry JSON annotations, and they start as null or false until set.
 */
package com.norrovex.tube2019.model;

public final class ImageSelectModel {

    private String ids;
    private String image;
    private boolean isProgress;

    public final String getIds() {
        return this.ids;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean isProgress() {
        return this.isProgress;
    }

    public final void setIds(String value) {
        this.ids = value;
    }

    public final void setImage(String value) {
        this.image = value;
    }

    public final void setProgress(boolean isProgress) {
        this.isProgress = isProgress;
    }
}
