package com.norrovex.tube2019.network

import com.norrovex.tube2019.standin.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiService
import unnamed.VideoApi

/**
 * The app's Retrofit interfaces (every method checked, as validateEagerly builds them all) against
 * the stand-in server, on the base URLs that ClientFactory gives with the setting present. The
 * user headers are added the way the app's client adds them.
 */
class ApiServiceTest {
    private lateinit var server: StandInServer
    private var userId = 0
    private var authToken = ""

    @Before
    fun startServer() {
        server = StandInServer.start().installAsBaseUrl()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun <T> service(baseUrl: String, type: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (userId != 0) request.header("user-id", userId.toString()).header("auth-token", authToken)
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().client(client).baseUrl(baseUrl).validateEagerly(true)
            .addConverterFactory(GsonConverterFactory.create()).build().create(type)
    }

    @Test
    fun loginSubscribeAndCommentsWork() = runBlocking {
        val api = service(ClientFactory.getBaseUrl(), ApiService::class.java)
        assertTrue(api.fetchAppConfig().isSuccess)
        assertEquals(3, api.getAnime(0, 20).data.size)

        val login = api.login("zoe@example.org", "Zoe", "", "email", "z1", "m", "1", "a", "")
        assertTrue(login.isSuccess)
        userId = login.user.userId
        authToken = login.user.authToken

        val subscribed = api.subscribe(3, 1)
        assertTrue(subscribed.isSuccess)
        assertEquals(listOf(3), api.getUserSubscribedAnimes().data.map { it.animeId })

        // Comment 1 is another user's, so it stays.
        assertFalse(api.deleteComment(userId, authToken, 1).isSuccess)
        assertEquals(0, api.getPaymentStatus(userId, authToken).pay.purchaseActive)
        assertNotNull(api.getVideo(101, "sub").data.kawaiifu)
    }

    @Test
    fun tmdbAndTheVideoApiAnswer() = runBlocking {
        val tmdb = service(ClientFactory.resolve("https://api.themoviedb.org/"), ApiService::class.java)
        val found = tmdb.searchAnime(1, "moon", "en", "key").execute().body()!!
        assertEquals(3, found.results.size)

        val video = service(ClientFactory.resolve("https://api.crunchyroll.com/"), VideoApi::class.java)
        val session = video.startSession("token", "device", "type", "enUS", "448")
        assertFalse(session.error)
        val info = video.fetchVideoInfo("media.stream_data", 5001, session.data.sessionId, "enUS", "448")
        assertTrue(info.data.free_available)
        assertTrue(info.data.stream_data.streams[0].url.startsWith(server.baseUrl))
    }
}
