/*
 * Declares every HTTP call the app makes as a Retrofit method; Retrofit builds the implementation,
 * and the companion's instance hands out the one built by the app's RetrofitHelper. Suspend
 * methods run inside a coroutine and return the parsed body directly, throwing when the request
 * fails or the status is not successful. Methods that return Call only build a request, which the
 * caller must execute or enqueue and can cancel. In form-encoded methods, a nullable field whose
 * value is null is left out of the body.
 */
package unnamed

import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.AllWrapperLinksModel
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.AnimeRequestedModel
import com.norrovex.tube2019.model.AnimeSubscribeModel
import com.norrovex.tube2019.model.AppConfigModel
import com.norrovex.tube2019.model.AppUpdateModel
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.response.AdListResponse
import com.norrovex.tube2019.response.AnimeRequestResponse
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.DataResponse
import com.norrovex.tube2019.response.EpisodeDetailResponse
import com.norrovex.tube2019.response.EpisodeWallResponse
import com.norrovex.tube2019.response.EpisodeWatchTimeResponse
import com.norrovex.tube2019.response.GenreListResponse
import com.norrovex.tube2019.response.HomeFeedResponse
import com.norrovex.tube2019.response.LeaderBoardResponse
import com.norrovex.tube2019.response.PayResponse
import com.norrovex.tube2019.response.UpcomingResponse
import com.norrovex.tube2019.response.UserProfileResponse
import com.norrovex.tube2019.response.UserResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST API (Retrofit). The app's server answers all of it; TMDB answers [searchAnime]
 * through the service built on TMDB's base URL (RetrofitHelper.tmdbApi). The signed-in user's id
 * and token also travel as headers, added by the app's OkHttp client.
 */
interface ApiService {

    // App start, catalogue and feeds

    @GET("config")
    suspend fun fetchAppConfig(): DataResponse<AppConfigModel>

    /**
     * All five fields are non-null Strings, so each one is always sent in the form.
     */
    @FormUrlEncoded
    @POST("app/check")
    suspend fun checkAnimeApp(
        @Field("device_id") deviceId: String,
        @Field("app_key") appKey: String,
        @Field("session_id") sessionId: String,
        @Field("ad_id") adId: String,
        @Field("country_code") countryCode: String
    ): BaseResponse

    @GET("app/update")
    fun checkUpdate(): Call<AppUpdateModel>

    @GET("ads")
    fun getAds(): Call<AdListResponse>

    /**
     * offset and limit page the catalogue; for example, offset 40 with limit 20 asks for the third
     * page of twenty.
     */
    @GET("anime")
    suspend fun getAnime(@Query("offset") offset: Int, @Query("limit") limit: Int): DataResponse<List<AnimeModel>>

    @GET("anime/{animeId}/seasons")
    suspend fun getSeasons(@Path("animeId") animeId: Int): HomeFeedResponse

    /**
     * Unlike the other episode lists, this one pages by last_video_id and page_size rather than by
     * an offset or a page number. It returns the same response type as getEpisodes and
     * getEpisodeWatchTime.
     */
    @GET("anime/{animeId}/episodes")
    fun fetchEpisodes(
        @Path("animeId") animeId: Int,
        @Query("last_video_id") lastVideoId: Int,
        @Query("page_size") pageSize: Int
    ): Call<EpisodeWatchTimeResponse>

    /** The add calls take the season's id (CollectionFragment hands it in as the anime id). */
    @POST("seasons/{seasonId}/episodes")
    suspend fun addEpisodes(@Path("seasonId") seasonId: Int): BaseResponse

    /**
     * is_today and notify are Int form fields rather than booleans, so callers pass numbers.
     */
    @FormUrlEncoded
    @POST("seasons/{seasonId}/episode")
    suspend fun addEpisode(
        @Path("seasonId") seasonId: Int,
        @Field("number") episodeNumber: Int,
        @Field("is_today") isToday: Int,
        @Field("notify") notify: Int
    ): BaseResponse

    /**
     * subscribe is an Int form field, and the reply carries a list of episodes rather than a bare
     * status.
     */
    @FormUrlEncoded
    @POST("anime/{animeId}/subscribe")
    suspend fun subscribe(
        @Path("animeId") animeId: Int,
        @Field("subscribe") subscribe: Int
    ): DataResponse<List<EpisodeModel>>

    /**
     * Takes only an offset; no limit is sent.
     */
    @GET("movies")
    suspend fun getMoviesVideos(@Query("offset") offset: Int): HomeFeedResponse

    @GET("genres")
    suspend fun genres(): GenreListResponse

    @GET("seasons/{seasonId}/episodes")
    fun getEpisodes(@Path("seasonId") seasonId: Int): Call<EpisodeWatchTimeResponse>

    @GET("episodes/latest")
    fun getLatestEpisodes(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("dub") dubbed: Int
    ): Call<EpisodeWallResponse>

    /**
     * This call takes the user id as a query parameter and has no auth token parameter.
     */
    @GET("episodes/{episodeId}")
    suspend fun getEpisode(
        @Path("episodeId") episodeId: Int,
        @Query("user_id") userId: Int
    ): EpisodeDetailResponse

    /**
     * Pages by page number, as getEpisodeWalls does, whereas the catalogue calls page by offset.
     */
    @GET("upcoming")
    fun getUpcoming(@Query("page") page: Int): Call<UpcomingResponse>

    @GET("leaderboard")
    suspend fun getLeaderBoard(): LeaderBoardResponse

    // Users

    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("email") email: String,
        @Field("name") name: String?,
        @Field("photo") photo: String,
        @Field("login_type") loginType: String?,
        @Field("social_id") socialId: String,
        @Field("device_model") deviceModel: String,
        @Field("os_version") osVersion: String,
        @Field("android_id") androidId: String,
        @Field("session_token") sessionToken: String
    ): UserResponse

    /**
     * The user id and auth token go in the form body here, so callers supply them explicitly.
     */
    @FormUrlEncoded
    @POST("user/name")
    fun updateName(
        @Field("user_id") userId: Int,
        @Field("auth_token") authToken: String,
        @Field("name") name: String
    ): Call<BaseResponse>

    /** The part names carry the file name, e.g. `image"; filename="a.jpg`. */
    @Multipart
    @POST("user/image")
    fun uploadProfile(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Call<UserResponse>

    @Multipart
    @POST("user/cover")
    fun uploadCover(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Call<UserResponse>

    @FormUrlEncoded
    @POST("user/fcm-token")
    fun updateFcmToken(
        @Field("user_id") userId: Int,
        @Field("auth_token") authToken: String,
        @Field("fcm_token") fcmToken: String
    ): Call<BaseResponse>

    @GET("user/subscriptions")
    suspend fun getUserSubscribedAnimes(): DataResponse<List<AnimeSubscribeModel>>

    @GET("user/watch-time")
    fun getEpisodeWatchTime(
        @Query("user_id") userId: Int,
        @Query("auth_token") authToken: String,
        @Query("language") language: String
    ): Call<EpisodeWatchTimeResponse>

    @GET("user/episode-walls")
    suspend fun getEpisodeWalls(
        @Query("user_id") userId: Int,
        @Query("auth_token") authToken: String,
        @Query("page") page: Int
    ): EpisodeWallResponse

    /**
     * user-id and auth-token are set here as explicit headers, while profileId picks whose profile
     * is fetched, so the two ids can differ.
     */
    @GET("users/{profileId}")
    fun getUserProfile(
        @Header("user-id") userId: Int,
        @Header("auth-token") authToken: String,
        @Path("profileId") profileId: Int
    ): Call<UserProfileResponse>

    /**
     * data is a single string form field, so any structure must be serialized by the caller first.
     */
    @FormUrlEncoded
    @POST("history")
    suspend fun sendHistory(@Field("device_id") deviceId: String, @Field("data") data: String): BaseResponse

    // Payment

    @GET("payment")
    suspend fun getPaymentStatus(
        @Query("user_id") userId: Int,
        @Query("auth_token") authToken: String
    ): PayResponse

    /**
     * purchase_time is sent as a Long and purchase_token as a non-null String, so both are always
     * in the form.
     */
    @FormUrlEncoded
    @POST("payment")
    fun updatePaymentStatus(
        @Field("user_id") userId: Int,
        @Field("auth_token") authToken: String,
        @Field("purchase_time") purchaseTime: Long,
        @Field("purchase_token") purchaseToken: String
    ): Call<BaseResponse>

    // Videos, links and comments

    @GET("videos/{videoId}/links")
    suspend fun getVideo(
        @Path("videoId") videoId: Int,
        @Query("type") videoType: String
    ): DataResponse<AllWrapperLinksModel>

    /**
     * link, type and tag are nullable, so a null one is left out of the form, while quality, an
     * Int, is always sent. updateRapidLink follows the same rule and adds rapid_id and qualities.
     */
    @FormUrlEncoded
    @POST("videos/{videoId}/link")
    fun updateLink(
        @Path("videoId") videoId: Int,
        @Field("link") link: String?,
        @Field("type") videoType: String?,
        @Field("quality") quality: Int,
        @Field("tag") tag: String?
    ): Call<BaseResponse>

    @FormUrlEncoded
    @POST("videos/{videoId}/rapid-link")
    fun updateRapidLink(
        @Path("videoId") videoId: Int,
        @Field("link") link: String?,
        @Field("type") videoType: String?,
        @Field("quality") quality: Int,
        @Field("rapid_id") rapidId: String?,
        @Field("qualities") qualities: String?,
        @Field("tag") tag: String?
    ): Call<BaseResponse>

    /**
     * Every parameter here is non-null, so all six fields are always sent: token, type, status and
     * three link fields.
     */
    @FormUrlEncoded
    @POST("videos/{videoId}/link-status")
    suspend fun updateVideoLink(
        @Path("videoId") id: Int,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("status") status: Int,
        @Field("link_pixeldrain") linkPixeldrain: String,
        @Field("link_streamwish") linkStreamwish: String,
        @Field("link_voesx") linkVoesx: String
    ): BaseResponse

    /**
     * The first two link fields are nullable and are dropped from the form when null; the other
     * four are always sent.
     */
    @FormUrlEncoded
    @POST("videos/{videoId}/wrapper-links")
    suspend fun sendVideoLinkToServer(
        @Path("videoId") videoId: Int,
        @Field("type") videoType: String,
        @Field("gogo_vidstream") gogoVidstream: String?,
        @Field("gogo_streamango") gogoStreamango: String?,
        @Field("anime9_rapid") anime9Rapid: String,
        @Field("anime9_streamango") anime9Streammango: String,
        @Field("anime9_mp4upload") anime9Mp4upload: String,
        @Field("anime9_f5") anime9F5: String
    ): BaseResponse

    @FormUrlEncoded
    @POST("videos/{videoId}/notify")
    suspend fun sendNotification(@Path("videoId") videoId: Int, @Field("type") type: String): BaseResponse

    /**
     * A DELETE carries no form body here, so the user's identity goes in explicit headers, and
     * commentId selects the comment.
     */
    @DELETE("comments/{commentId}")
    suspend fun deleteComment(
        @Header("user-id") userId: Int,
        @Header("auth-token") authToken: String,
        @Path("commentId") commentId: Int
    ): BaseResponse

    // Anime requests

    @GET("requests")
    fun getRequestedAnime(@Query("offset") offset: Int): Call<DataResponse<List<AnimeRequestedModel>>>

    /**
     * Keyed by the requesting device's id rather than by a user id.
     */
    @FormUrlEncoded
    @POST("requests")
    suspend fun requestAnime(
        @Field("device_id") deviceId: String,
        @Field("tmdb_id") tmdbId: Int,
        @Field("media_type") mediaType: String
    ): BaseResponse

    /** TMDB's multi search; only the service on TMDB's base URL answers it. */
    @GET("3/search/multi")
    fun searchAnime(
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("api_key") apiKey: String
    ): Call<AnimeRequestResponse>

    // The YouTube feed, served by the app's server

    @GET("youtube/home")
    fun getHomeVideos(
        @Query("region") region: String,
        @Query("language") language: String,
        @Query("page_token") pageToken: String
    ): Call<YoutubePage>

    /**
     * All four query values are non-null, so page_token is always sent; the same holds for
     * getHomeVideos and getRelatedVideos.
     */
    @GET("youtube/category")
    fun getCategoryVideos(
        @Query("region") region: String,
        @Query("category") category: String,
        @Query("language") language: String,
        @Query("page_token") pageToken: String
    ): Call<YoutubePage>

    /**
     * Video ids here are Strings, unlike the Int ids of the app's own catalogue, and Retrofit
     * URL-encodes them into the path.
     */
    @GET("youtube/videos/{videoId}/related")
    fun getRelatedVideos(
        @Path("videoId") videoId: String,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("page_token") pageToken: String
    ): Call<YoutubeRelatedResponse>

    @GET("youtube/videos/{videoId}")
    fun getVideoDetails(@Path("videoId") videoId: String): Call<YoutubeVideoResponse>

    /**
     * A POST with no declared body or form fields; the video id in the path is the only value this
     * method supplies.
     */
    @POST("youtube/videos/{videoId}/like")
    fun postLike(@Path("videoId") videoId: String): Call<BaseResponse>

    companion object {
        /** The app's one service, the same as `App.instance.getRetrofitHelper().api`. */
        @JvmStatic
        val instance: ApiService
            get() = App.getInstance().getRetrofitHelper().api
    }
}
