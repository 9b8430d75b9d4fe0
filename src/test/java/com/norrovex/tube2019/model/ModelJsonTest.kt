/*
 * Gson checks of model classes: LinksWrapperModel's quality lookups, and the snake_case keys used
 * by the id models.
 */
package com.norrovex.tube2019.model

import com.google.gson.Gson
import com.norrovex.tube2019.response.AnimeId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {
    private val gson = Gson()

    @Test
    fun qualityLookupsNeedAnIdAndTheLabel() {
        val links = gson.fromJson(
            """{"gogo_rapid_id":"g1","gogo_rapid_qualities":["360p","720p"],
               "anime9_rapid_id":"","anime9_rapid_qualities":["720p"],
               "otaku_rapid_id":"o1","anime9":{"f5":"beta"}}""",
            LinksWrapperModel::class.java
        )
        // 720 matches the "720p" label in gogo's list, while 1080 matches none. Anime9 has the
        // label but no usable id, and otaku has no quality list, so both lookups give null.
        assertEquals("g1", links.getGogoRapidIdByQuality(720))
        assertNull(links.getGogoRapidIdByQuality(1080))
        assertNull(links.getAnime9RapidIdByQuality(720))
        assertNull(links.getOtakuRapidIdByQuality(720))
        assertEquals("beta", links.anime9Ids?.f5Beta)
    }

    @Test
    fun idsTravelUnderSnakeCaseKeys() {
        // The whole string is compared, so field order counts too: anime_id comes before user_id.
        assertEquals("""{"anime_id":7,"user_id":3}""", gson.toJson(AnimeSubscribeModel(7, 3)))
        assertEquals(12, gson.fromJson("""{"anime_id":12}""", AnimeId::class.java).animeId)
    }
}
