/*
 * Declares two Retrofit suspend calls: startSession sends device and locale details and returns a
 * SessionModel in a VideoBaseResponse, and fetchVideoInfo requests a Media for a media_id within a
 * session_id.
 */
package unnamed

import com.norrovex.tube2019.model.video.Media
import com.norrovex.tube2019.model.video.SessionModel
import com.norrovex.tube2019.model.video.VideoBaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoApi {

    /**
     * The first parameter is named type but is sent as access_token.
     */
    @GET("start_session.0.json")
    suspend fun startSession(@Query("access_token") type: String,
                             @Query("device_id") deviceId: String,
                             @Query("device_type") deviceType: String,
                             @Query("locale") locale: String,
                             @Query("version") version: String): VideoBaseResponse<SessionModel>

    /**
     * encoded = true makes Retrofit send the fields value as given, without URL-encoding it, so
     * callers must pass it already encoded.
     */
    @GET("info.0.json")
    suspend fun fetchVideoInfo(@Query(encoded = true, value = "fields") fields: String,
                               @Query("media_id") mediaId: Int,
                               @Query("session_id") sessionId: String,
                               @Query("locale") locale: String,
                               @Query("version") version: String): VideoBaseResponse<Media>

}
