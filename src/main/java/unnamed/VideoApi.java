package unnamed;

import com.norrovex.tube2019.model.video.Media;
import com.norrovex.tube2019.model.video.SessionModel;
import com.norrovex.tube2019.model.video.VideoBaseResponse;

public interface VideoApi {

    /**
     * Results arrive through the trailing continuation. The first parameter is named type but is
     * sent as access_token.
     */
    @ArtistsResponse("start_session.0.json")
    Object startSession(@Query("access_token") String type,
                        @Query("device_id") String deviceId,
                        @Query("device_type") String deviceType,
                        @Query("locale") String locale,
                        @Query("version") String version,
                        Continuation<? super VideoBaseResponse<SessionModel>> continuation);

    /**
     * fields is marked encoded, unlike the other query values.
     */
    @ArtistsResponse("info.0.json")
    Object fetchVideoInfo(@Query(encoded = true, value = "fields") String fields,
                          @Query("media_id") int mediaId,
                          @Query("session_id") String sessionId,
                          @Query("locale") String locale,
                          @Query("version") String version,
                          Continuation<? super VideoBaseResponse<Media>> continuation);

}
