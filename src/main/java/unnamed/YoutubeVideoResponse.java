package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrovex.tube2019.response.BaseResponse;

/** The video-details reply: the envelope of every API reply plus the one video. */
public final class YoutubeVideoResponse extends BaseResponse {
    @Expose
    @SerializedName("video")
    private YoutubeModel video;

    /**
     * Null when the reply has no video key.
     */
    public final YoutubeModel getVideo() {
        return video;
    }
}
