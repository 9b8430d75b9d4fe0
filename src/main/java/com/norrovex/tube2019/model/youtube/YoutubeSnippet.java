/*
 * Holds the snippet part of a YouTube video entry: title, description, channel data, publish time,
 * tags, localized text and thumbnails, each bound by Gson to its camelCase JSON key. It has only
 * getters, so its values come from Gson reflection or stay at their starting values. YoutubeItem
 * reads the title, description, publish time and thumbnails from here when it picks an image and
 * builds a YoutubeVideoModel.
 */
package com.norrovex.tube2019.model.youtube;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class YoutubeSnippet {
    @Expose
    @SerializedName("categoryId")
    private String categoryId;

    @Expose
    @SerializedName("channelId")
    private String channelId;

    @Expose
    @SerializedName("channelTitle")
    private String channelTitle;

    @Expose
    @SerializedName("defaultAudioLanguage")
    private String defaultAudioLanguage;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("liveBroadcastContent")
    private String liveBroadcastContent;

    @Expose
    @SerializedName("localized")
    private Localized localized;

    @Expose
    @SerializedName("publishedAt")
    private String publishedAt;

    /**
     * Starts as an empty list, so getTags gives a non-null list when the JSON omits tags.
     */
    @Expose
    @SerializedName("tags")
    private final List<String> tags = new ArrayList<>();

    /**
     * YoutubeItem.getImage reads the medium, standard and high entries of this object to choose a
     * thumbnail URL.
     */
    @Expose
    @SerializedName("thumbnails")
    private YoutubeThumbnails thumbnails;

    @Expose
    @SerializedName("title")
    private String title;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelTitle() {
        return this.channelTitle;
    }

    public final String getDefaultAudioLanguage() {
        return this.defaultAudioLanguage;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLiveBroadcastContent() {
        return this.liveBroadcastContent;
    }

    public final Localized getLocalized() {
        return this.localized;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * snippet.
     */
    public final List<String> getTags() {
        return this.tags;
    }

    public final YoutubeThumbnails getThumbnails() {
        return this.thumbnails;
    }

    public final String getTitle() {
        return this.title;
    }
}
