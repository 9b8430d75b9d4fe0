package com.norrovex.tube2019.helper

import unnamed.ApiService
import unnamed.VideoApi

/**
 * The app's Retrofit services, each built once on first use (App.getRetrofitHelper() holds the
 * one instance): [api] the app's API, [tmdbApi] the same interface on TMDB's base URL for the
 * anime search, [videoApi] the video-session API.
 */
class RetrofitHelper {
    private val factory = ApiFactory()

    /**
     * lazy is synchronized by default, so each service is built on first access and shared across
     * threads.
     */
    val api: ApiService by lazy { factory.createGsonApi() }

    val tmdbApi: ApiService by lazy { factory.createTmdbApi() }

    val videoApi: VideoApi by lazy { ApiFactory.Companion.createVideoApi() }

    // Names callers use for the app's API.
    val fetch2: ApiService get() = api
    fun mainApi(): ApiService = api
    fun updateApi(): ApiService = api
}
