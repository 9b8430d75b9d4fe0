/*
 * Payload of one notification, read by Gson from keys such as title, body, link, image and type,
 * with optional nested user, video and anime objects and a potential_username. maxVersion,
 * minVersion and allowNotAnime have no Gson annotations; within this class only their setters
 * write them. The integer type codes are static and non-final, and the Companion object reads and
 * writes them. A change made through it is therefore seen by every reader in the process.
 */
package com.norrovex.tube2019.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationModel {
    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final Companion Companion = new Companion();
    private Integer maxVersion;
    private Integer minVersion;

    @Expose
    @SerializedName("user")
    private UserModel userModel;

    @Expose
    @SerializedName("video")
    private EpisodeModel videosModel;

    @Expose
    @SerializedName("anime")
    private AnimeModel animeModel;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("type")
    private int type;

    /**
     * Defaults to an empty string, so getName is non-null on a new instance unless setName or the
     * parsed data supplies null.
     */
    @Expose
    @SerializedName("potential_username")
    private String name = "";
    private boolean allowNotAnime;

    /**
     * These codes are static and not final, so a parsed type of 6 equals TYPE_DUB only as long as
     * no Companion setter has changed that code.
     */
    public static int TYPE_NEW_EPISODE = 1;
    public static int TYPE_NEW_ANIME = 2;
    public static int TYPE_PUBLIC = 5;
    public static int TYPE_DUB = 6;
    public static int TYPE_PAYMENT_NOTIFICATION = 20;

    /**
     * Each accessor reads or writes the shared static field directly, so a value set here holds
     * for the whole class, not for one notification.
     */
    public final static class Companion {
        private Companion() {
        }

        public final void setTYPE_NEW_EPISODE(int value) {
            NotificationModel.TYPE_NEW_EPISODE = value;
        }

        public final void setTYPE_NEW_ANIME(int value) {
            NotificationModel.TYPE_NEW_ANIME = value;
        }

        public final void setTYPE_PUBLIC(int value) {
            NotificationModel.TYPE_PUBLIC = value;
        }

        public final void setTYPE_DUB(int value) {
            NotificationModel.TYPE_DUB = value;
        }

        public final int getTYPE_NEW_EPISODE() {
            return TYPE_NEW_EPISODE;
        }

        public final int getTYPE_NEW_ANIME() {
            return TYPE_NEW_ANIME;
        }

        public final int getTYPE_PUBLIC() {
            return TYPE_PUBLIC;
        }

        public final int getTYPE_DUB() {
            return TYPE_DUB;
        }

        public final void setTYPE_PAYMENT_NOTIFICATION(int value) {
            NotificationModel.TYPE_PAYMENT_NOTIFICATION = value;
        }

        public final int getTYPE_PAYMENT_NOTIFICATION() {
            return TYPE_PAYMENT_NOTIFICATION;
        }

    }

    public final String getBody() {
        return this.body;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getImage() {
        return this.image;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean getAllowNotAnime() {
        return this.allowNotAnime;
    }

    public final void setAllowNotAnime(boolean allowNotAnime) {
        this.allowNotAnime = allowNotAnime;
    }

    /**
     * Boxed Integer: null means no bound was set, and unboxing it to int would throw
     * NullPointerException.
     */
    public final Integer getMaxVersion() {
        return this.maxVersion;
    }

    public final Integer getMinVersion() {
        return this.minVersion;
    }

    public final String getName() {
        return this.name;
    }

    public final UserModel getUserModel() {
        return this.userModel;
    }

    public final void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public final EpisodeModel getVideosModel() {
        return this.videosModel;
    }

    public final void setVideosModel(EpisodeModel videosModel) {
        this.videosModel = videosModel;
    }

    public final AnimeModel getAnimeModel() {
        return this.animeModel;
    }

    public final void setAnimeModel(AnimeModel animeModel) {
        this.animeModel = animeModel;
    }

    public final void setName(String name) {
        this.name = name;
    }


    public final void setBody(String body) {
        this.body = body;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setType(int type) {
        this.type = type;
    }


    public final void setMaxVersion(Integer maxVersion) {
        this.maxVersion = maxVersion;
    }

    public final void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }
}
