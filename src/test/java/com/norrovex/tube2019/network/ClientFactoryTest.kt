/*
 * Plain JUnit checks of how ClientFactory rewrites hosts when the BASE_URL_PROPERTY system
 * property is set, and how it leaves them alone when it is not.
 */
package com.norrovex.tube2019.network

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ClientFactoryTest {
    @After
    fun clearSetting() {
        // System properties are shared by the whole JVM, so the setting is cleared after each
        // test.
        System.clearProperty(ClientFactory.BASE_URL_PROPERTY)
    }

    @Test
    fun withoutTheSettingEveryHostStands() {
        assertEquals("https://api.themoviedb.org/", ClientFactory.resolve("https://api.themoviedb.org/"))
        assertEquals("https://api.example/", ClientFactory.getBaseUrl())
    }

    @Test
    fun withTheSettingEveryHostMovesUnderTheStandIn() {
        System.setProperty(ClientFactory.BASE_URL_PROPERTY, "http://127.0.0.1:8080")
        assertEquals("http://127.0.0.1:8080/api.example/", ClientFactory.getBaseUrl())
        // With the setting, the scheme is dropped, and the host, any explicit port, the path, the
        // query and the percent escapes follow the configured base after a slash.
        assertEquals("http://127.0.0.1:8080/www1.9anime.nl/ajax/episode/info?ts=1&id=a%20b",
            ClientFactory.resolve("https://www1.9anime.nl/ajax/episode/info?ts=1&id=a%20b"))
        assertEquals("http://127.0.0.1:8080/s37.mp4upload.com:183/d/x/video.mp4",
            ClientFactory.resolve("https://s37.mp4upload.com:183/d/x/video.mp4"))
        // Already resolved, or not a URL: unchanged.
        assertEquals("http://127.0.0.1:8080/kawaiifu.com/a", ClientFactory.resolve("http://127.0.0.1:8080/kawaiifu.com/a"))
        assertEquals("not a url", ClientFactory.resolve("not a url"))
    }
}
