/*
 * Maps one YouTube video entry from JSON, joining the id, snippet and counters. getImage walks the
 * snippet's thumbnails to pick one URL, checking each link for null. toYoutubeModel copies these
 * values into a flat YoutubeVideoModel, and a missing snippet or id just leaves the matching
 * fields null rather than failing.
 */
package com.norrovex.tube2019.model.youtube;

import unnamed.BindableItem;
import com.google.gson.annotations.SerializedName;
import unnamed.YoutubeVideoModel;

public final class YoutubeItem extends BindableItem {
    @SerializedName("duration")
    private long duration;

    @SerializedName("id")
    private IdModel id;
    @SerializedName("is_liked")
    private boolean isLiked;
    @SerializedName("likes")
    private long likes;

    @SerializedName("snippet")
    private YoutubeSnippet snippet;
    @SerializedName("views")
    private long views;

    public final long getDuration() {
        return duration;
    }

    public final IdModel getId() {
        return id;
    }

    // Prefers the medium thumbnail, then standard, then high.
    public final String getImage() {
        // Each candidate URL gets its own local, so the later checks can tell which step filled
        // url.
        String url = null;
        String url1 = null;
        String url2 = null;
        if (snippet != null && snippet.getThumbnails() != null && snippet.getThumbnails().getMedium() != null) {
            url = snippet.getThumbnails().getMedium().getUrl();
        }
        // Standard is read only when medium gave no URL, either because the medium entry is absent
        // or because its url is null.
        if (url == null) {
            if (snippet != null && snippet.getThumbnails() != null && snippet.getThumbnails().getStandard() != null) {
                url1 = snippet.getThumbnails().getStandard().getUrl();
            }
            url = url1;
        }
        if (url != null) return url;
        // High is the last choice, and if it is missing too the method returns null; with medium
        // and standard null but high set to "h", the result is "h".
        if (snippet != null && snippet.getThumbnails() != null && snippet.getThumbnails().getHigh() != null) {
            url2 = snippet.getThumbnails().getHigh().getUrl();
        }
        return url2;
    }

    public final long getLikes() {
        return this.likes;
    }

    public final YoutubeSnippet getSnippet() {
        return this.snippet;
    }

    public final long getViews() {
        return this.views;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setId(IdModel id) {
        this.id = id;
    }

    public final void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public final void setLikes(long likes) {
        this.likes = likes;
    }

    public final void setSnippet(YoutubeSnippet snippet) {
        this.snippet = snippet;
    }

    public final void setViews(long views) {
        this.views = views;
    }

    /**
     * Builds a new model on each call; image goes through getImage, so it follows the same medium,
     * standard, high order and may be null.
     */
    public final YoutubeVideoModel toYoutubeModel()  {
        YoutubeVideoModel model = new YoutubeVideoModel();
        model.setTitle(this.snippet != null?this.snippet.getTitle():null);
        model.setVideoId(this.id != null?this.id.getVideoId():null);
        model.setViews(this.views);
        model.setLikes(this.likes);
        model.setLiked(this.isLiked);
        model.setPublishedAt(this.snippet != null?this.snippet.getPublishedAt():null);
        model.setDescription(this.snippet != null?this.snippet.getDescription():null);
        model.setImage(this.getImage());
        return model;
    }
}
