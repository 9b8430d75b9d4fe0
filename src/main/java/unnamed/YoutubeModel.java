/*
 * Holds one video's fields as Gson reads and writes them. Each field is named in JSON by its
 * @SerializedName key, and the getters and setters do no checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One YouTube video flattened for the player screen: YoutubeItem.toYoutubeModel() builds it from a
 * list item, and the video-details call returns it; the image is the video's thumbnail.
 */
public class YoutubeModel {
    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * A key that is absent or null leaves views, likes and liked at 0 or false, because Gson does
     * not assign null to a primitive.
     */
    @Expose
    @SerializedName("views")
    private long views;

    @Expose
    @SerializedName("likes")
    private long likes;

    @Expose
    @SerializedName("is_liked")
    private boolean liked;

    @Expose
    @SerializedName("published_at")
    private String publishedAt;

    @Expose
    @SerializedName("description")
    private String description;

    public final String getVideoId() {
        return videoId;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the image field, which is the one setImage writes and the JSON key image fills; the
     * getter and setter have different names but share it.
     */
    public final String getThumbnail() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final long getViews() {
        return views;
    }

    public final void setViews(long views) {
        this.views = views;
    }

    public final long getLikes() {
        return likes;
    }

    public final void setLikes(long likes) {
        this.likes = likes;
    }

    public final boolean isLiked() {
        return liked;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    public final String getPublishedAt() {
        return publishedAt;
    }

    public final void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
