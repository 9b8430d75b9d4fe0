/*
 * Gson mapping of one subscription record holding a user id, an anime id, its own subscriber id
 * and a timestamp kept as a string. Every accessor passes its value through unchanged.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubscriberModel {

    @Expose
    @SerializedName("subscriber_timestamp")
    private String timestamp;

    @Expose
    @SerializedName("subscriber_id")
    private int subscriberId;

    @Expose
    @SerializedName("anime_id")
    private int animeId;

    /**
     * This key is camel-case userId, unlike the snake-case keys of the other fields, so the JSON
     * must use exactly that spelling.
     */
    @Expose
    @SerializedName("userId")
    private int userId;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public int getAnimeId() {
        return animeId;
    }

    public void setAnimeId(int animeId) {
        this.animeId = animeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
