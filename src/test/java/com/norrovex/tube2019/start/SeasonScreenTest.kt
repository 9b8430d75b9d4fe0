/*
 * Robolectric tests cover the season screen, reached by tapping Dragon Road on the search tab,
 * then the detail screen's Seasons tab and Season 1. openSeason walks that path once per test, and
 * each step relies on startNext to build the activity the previous screen started. Episode rows
 * are picked out by their "Episode " prefix, so the compared lists keep their screen order.
 */
package com.norrovex.tube2019.start

import android.view.View
import android.widget.EditText
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.SeasonActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The season screen, opened from the anime screen's Seasons tab. */
@RunWith(RobolectricTestRunner::class)
class SeasonScreenTest : StandInTest() {
    @Before
    fun prepare() {
        freshInstall()
        startProviders()
        App.instance.helper.setAnime(true)
        App.instance.helper.user = null
    }

    private fun openSeason(): SeasonActivity {
        val home = startHome()
        showTab(home, R.id.search)
        tapText(home.window.decorView, "Dragon Road")
        val detail = startNext(home)
        tapText(detail.window.decorView, "Seasons")
        tapText(detail.window.decorView, "Season 1")
        // The cast fails the test if the tapped season opens anything other than SeasonActivity.
        return startNext(detail) as SeasonActivity
    }

    private fun episodes(season: SeasonActivity) = screenText(season).filter { it.startsWith("Episode ") }

    @Test
    fun episodesFollowTheKeptSortOrderAndTheSearch() {
        val season = openSeason()
        assertEquals(listOf("Episode 1", "Episode 2"), episodes(season))
        tapText(season.window.decorView, "Ascending")
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item click goes straight to the popup's listener through its shadow, not
        // through a rendered menu row.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.descending))
        settle(1)
        // Choosing descending stores DESC in the prefs and reverses the episode order.
        assertEquals("DESC", App.instance.helper.getSort())
        assertEquals(listOf("Episode 2", "Episode 1"), episodes(season))
        season.findViewById<View>(R.id.search)!!.performClick()
        val text = season.findViewById<EditText>(R.id.searchText)!!
        // A one-character query leaves the list unchanged, and de 1 narrows it to Episode 1 while
        // the descending order holds.
        text.setText("1")
        settle(1)
        assertEquals(listOf("Episode 2", "Episode 1"), episodes(season))
        text.setText("de 1")
        settle(1)
        assertEquals(listOf("Episode 1"), episodes(season))
    }

    @Test
    fun playButtonPlaysTheFirstEpisode() {
        val season = openSeason()
        season.findViewById<View>(R.id.fabPlay)!!.performClick()
        // The play button starts the player directly, not for a result.
        val player = shadowOf(season).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
    }

    @Test
    fun anUploaderSendsTheDubNotification() {
        signIn("aiko@example.org")
        val season = openSeason()
        // The long press opens a dialog whose entry sends the notification; the user is signed in
        // first.
        longPressText(season.window.decorView, "Episode 2")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Send DUB Notification")
        settle()
        // The newest report must be a notify of type dub for video 302, the id used for Episode 2.
        val report = server.getReports().last()
        assertEquals(listOf("notify", "302", "dub"), listOf("kind", "video_id", "type").map { report.get(it).asString })
    }
}
