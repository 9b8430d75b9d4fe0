package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.ed1
import java.util.concurrent.TimeUnit

object NetworkHelper {
    class FetchResult(private val response: Response? = null, val exception: Exception? = null) {
        val isSuccessful: Boolean
            get() = response?.isSuccessful ?: false

        fun getBody(): String? = response?.body?.string()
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
                    if (headers?.containsKey("user-agent") == false) {
                        header("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36")
                    }
                    if (headers?.containsKey("referer") == false) {
                        header("referer", url)
                    }
                    if (headers?.containsKey("referer") == false) {
                        header("x-requested-with", "XMLHttpRequest")
                    }
                }.build()
                ed1.a("link: $url, header: ${request.headers}")
                FetchResult(App.instance.clientWithoutSsl.newCall(request).execute(), null)
            } catch (e: Exception) {
                ed1.a(e, "link: $url")
                return@withContext FetchResult(null, e)
            }
        }
    }

    suspend fun getHttpHeader(url: String): Response? {
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().apply {
                    url(url)
                    head()
                }.build()
                val linkCheckTimeout = App.config.linkCheckTimeout.toLong()
                val build: OkHttpClient? = App.Companion.instance.builderWithoutSsl?.let {
                    it.connectTimeout(linkCheckTimeout, TimeUnit.SECONDS)
                    it.readTimeout(linkCheckTimeout, TimeUnit.SECONDS)
                    it.writeTimeout(linkCheckTimeout, TimeUnit.SECONDS)
                    it.build()
                }

                val response: Response?
                response = build?.newCall(request)?.execute()
                response
            } catch (e: java.lang.Exception) {
                ed1.a(e)
                ed1.a("getHttpHeader#Exception: ${e.message}")
                null
            }
        }
    }
}
