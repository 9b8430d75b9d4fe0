/*
 * Runs the scrapers' HTTP requests on the IO dispatcher and wraps what comes back. fetch checks
 * the method and rewrites the link through ClientFactory.resolve, then hands off to get. get
 * builds a GET from the caller's headers plus defaults, executes it, and stores either the
 * response or the exception in a FetchResult. getHttpHeader sends a HEAD request with timeouts
 * taken from App config and returns the raw response, or null on any error.
 */
package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import com.norrovex.tube2019.network.ClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.Logger
import java.util.concurrent.TimeUnit

object NetworkHelper {
    /**
     * Holds either a response or an exception; when both are null, isSuccessful is false and body
     * is null.
     */
    class FetchResult(private val response: Response? = null, val exception: Exception? = null) {
        val isSuccessful: Boolean
            get() = response?.isSuccessful ?: false

        /** Read once, when the result is made on the IO thread: an OkHttp body can be read only once. */
        val body: String? = response?.body()?.string()

        // The names the link extractors use for the same values.
        val isSuccess: Boolean get() = isSuccessful
        fun body(): String? = body
        val html: String? get() = body
        fun error(): Exception? = exception
    }

    /**
     * The scrapers' fetch: a GET of link (through ClientFactory.resolve) with browser headers.
     * Only GET is made, so httpMethod may be null or "GET".
     */
    suspend fun fetch(link: String, headers: Map<String, String>? = emptyMap(), httpMethod: String? = null): FetchResult {
        // The require runs before get's try block, so any other method throws
        // IllegalArgumentException to the caller instead of becoming a failed FetchResult.
        require(httpMethod == null || httpMethod == "GET") { "only GET is supported" }
        return get(ClientFactory.resolve(link), headers)
    }

    suspend fun get(
        url: String,
        headers: Map<String, String>? = emptyMap()
    ) : FetchResult {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val request = Request.Builder().apply {
                    url(url)
                    get()
                    headers?.forEach { (key, value) ->
                        header(key, value)
                    }
                    // When headers is null, containsKey gives null rather than false, so no
                    // default headers are added at all; the map lookup is case-sensitive, so a
                    // "User-Agent" key does not count.
                    if (headers?.containsKey("user-agent") == false) {
                        header("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                    }
                    if (headers?.containsKey("referer") == false) {
                        // For example, a GET of a page sends that page's own URL as the referer.
                        header("referer", url)
                    }
                    if (headers?.containsKey("referer") == false) {
                        header("x-requested-with", "XMLHttpRequest")
                    }
                }.build()
                Logger.d("link: $url, header: ${request.headers()}")
                // Building the FetchResult reads the body here, still on the IO thread, so a
                // failure while reading is caught below.
                FetchResult(App.instance.buildClientWithoutSsl().newCall(request).execute(), null)
            } catch (e: Exception) {
                Logger.e(e, "link: $url")
                // Network and I/O failures give a FetchResult with no response, so isSuccessful is
                // false.
                return@withContext FetchResult(null, e)
            }
        }
    }

    suspend fun getHttpHeader(url: String): Response? {
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().apply {
                    url(ClientFactory.resolve(url))
                    head()
                }.build()
                // The value is taken as seconds and applied to connect, read and write alike; for
                // example, 10 gives each phase up to ten seconds.
                val linkCheckTimeout = App.getConfig().linkCheckTimeout.toLong()
                // If the builder is null, build stays null and the method returns null without
                // making a call.
                val build: OkHttpClient? = App.instance.getBuilderWithoutSsl()?.let {
                    it.connectTimeout(linkCheckTimeout, TimeUnit.SECONDS)
                    it.readTimeout(linkCheckTimeout, TimeUnit.SECONDS)
                    it.writeTimeout(linkCheckTimeout, TimeUnit.SECONDS)
                    it.build()
                }

                val response: Response?
                response = build?.newCall(request)?.execute()
                response
            } catch (e: java.lang.Exception) {
                // Every failure returns null, so callers cannot tell a failed call from a missing
                // builder.
                Logger.e(e)
                Logger.d("getHttpHeader#Exception: ${e.message}")
                null
            }
        }
    }
}
