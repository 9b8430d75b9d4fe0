package com.norrovex.tube2019.network

import okhttp3.HttpUrl

/**
 * Where the app's HTTP traffic goes. Without the system property [BASE_URL_PROPERTY] every URL
 * keeps the host the code names. With it (for example `-Dtube2019.baseUrl=http://127.0.0.1:8080/`)
 * every host moves under that one local stand-in: `https://host[:port]/path?query` becomes
 * `<baseUrl>host[:port]/path?query`, so one server answers the app's API, the video API, TMDB,
 * the YouTube feed and the pages the link extractors read.
 */
object ClientFactory {
    const val BASE_URL_PROPERTY = "tube2019.baseUrl"

    /** The app's own API host. */
    private const val API_URL = "https://api.example/"

    /** The local stand-in's root, ending in "/", or null when the setting is absent. */
    @JvmStatic
    fun localBaseUrl(): String? {
        val base = System.getProperty(BASE_URL_PROPERTY)
        if (base.isNullOrBlank()) return null
        return if (base.endsWith("/")) base else "$base/"
    }

    /** The base URL of the app's API, also the root that relative image paths hang from. */
    @JvmStatic
    fun getBaseUrl(): String = resolve(API_URL)

    /**
     * Maps a URL with a fixed host to the local stand-in when the setting is present; otherwise,
     * or when the text is not an http(s) URL, it is returned unchanged.
     */
    @JvmStatic
    fun resolve(url: String): String {
        val base = localBaseUrl() ?: return url
        // A URL already under the base is left alone, so resolving twice gives the same result.
        if (url.startsWith(base)) return url
        val parsed = HttpUrl.parse(url) ?: return url
        val hostPort = if (parsed.port() == HttpUrl.defaultPort(parsed.scheme())) parsed.host()
        else parsed.host() + ":" + parsed.port()
        val query = parsed.encodedQuery()?.let { "?$it" } ?: ""
        return base + hostPort + parsed.encodedPath() + query
    }
}
