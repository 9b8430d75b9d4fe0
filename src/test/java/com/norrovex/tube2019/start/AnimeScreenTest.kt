/*
 * Drives the anime detail screen under Robolectric with anime mode on and no user stored at the
 * start. Most tests reach the screen from the search tab through openAnime, and one opens it
 * directly by intent. They tap its tabs and check the text shown, the activities started, and what
 * the API or the local database holds afterwards. Two tests first add episodes through the API
 * client, so the videos list has enough rows to page.
 */
package com.norrovex.tube2019.start

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.MovieDetailActivity
import com.norrovex.tube2019.activities.SeasonActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.model.AnimeModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.EpisodeListFragment

/** The anime screen in anime mode, opened from the search tab, and the screens its tabs open. */
@RunWith(RobolectricTestRunner::class)
class AnimeScreenTest : StandInTest() {
    @Before
    fun prepare() {
        freshInstall()
        startProviders()
        // Each test starts in anime mode with no stored user; tests that need an account sign in
        // themselves.
        App.instance.helper.setAnime(true)
        App.instance.helper.user = null
    }

    /**
     * Opens the search tab, taps the title's text and returns the activity that tap started, cast
     * to the detail screen.
     */
    private fun openAnime(home: HomeActivity, title: String): DetailActivity {
        showTab(home, R.id.search)
        tapText(home.window.decorView, title)
        return startNext(home) as DetailActivity
    }

    @Test
    fun overviewAndVideosWithTheLastWatchedAndMoreOnScroll() {
        signIn("aiko@example.org")
        // Adds episodes 3 to 14, twelve in all, under id 11 through the API, so the videos list
        // fills its first page and a scroll can ask for more.
        runBlocking { for (n in 3..14) App.instance.getRetrofitHelper().api.addEpisode(11, n, 0, 0) }
        val detail = openAnime(startHome(), "Sky Pirates")
        assertTrue(screenText(detail).containsAll(listOf("Sky Pirates", "Action,Adventure",
                "A crew of airship pirates looks for a floating island.")))
        tapText(detail.window.decorView, "Videos")
        val videos = detail.supportFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().single().view!!
        assertTrue(windowText(videos).contains("Last watched: S1 EP1"))
        val list = videos.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list first shows a batch of 10. Scrolling to its end loads more, the count settles
        // at 15, and then a tap on the first row must start the player.
        assertEquals(10, list.adapter!!.itemCount)
        scrollToEnd(list)
        assertEquals(15, list.adapter!!.itemCount)
        tap(list.getChildAt(0))
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedNextPageOfEpisodesTakesItsLoadingRowAway() {
        signIn("aiko@example.org")
        runBlocking { for (n in 3..14) App.instance.getRetrofitHelper().api.addEpisode(11, n, 0, 0) }
        val detail = openAnime(startHome(), "Sky Pirates")
        tapText(detail.window.decorView, "Videos")
        val videos = detail.supportFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().single().view!!
        val list = videos.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Only the next call for this episodes path fails, with code 503. The list must drop the
        // loading row it appended and stay at the first batch's 10 rows.
        server.failNext("anime/1/episodes", 1, 503)
        scrollToEnd(list)
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun seasonsAndMoviesTabsOpenTheirScreens() {
        val detail = openAnime(startHome(), "Dragon Road")
        tapText(detail.window.decorView, "Seasons")
        tapText(detail.window.decorView, "Season 1")
        val season = startNext(detail)
        assertEquals(SeasonActivity::class.java, season.javaClass)
        assertTrue(screenText(season).containsAll(listOf("Dragon Road", "Season 1", "Episode 1", "Episode 2")))
        tapText(detail.window.decorView, "Movies")
        tapText(detail.window.decorView, "Dragon Road: The Sea")
        val movie = startNext(detail)
        assertEquals(MovieDetailActivity::class.java, movie.javaClass)
        assertTrue(screenText(movie).containsAll(listOf("Dragon Road: The Sea", "The road ends at the sea.")))
        // The play button's intent is read from the activity's queue of started activities, so no
        // player is actually launched.
        movie.findViewById<View>(R.id.fabPlay)!!.performClick()
        val player = shadowOf(movie).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
    }

    @Test
    fun anUploaderAddsEpisodesToASeason() {
        signIn("aiko@example.org")
        val detail = openAnime(startHome(), "Dragon Road")
        tapText(detail.window.decorView, "Seasons")
        longPressText(detail.window.decorView, "Season 1")
        // Each long press on the season opens a dialog. The first dialog asks to add all its
        // episodes, and the second adds one episode by number.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Add All Episodes")
        settle()
        longPressText(detail.window.decorView, "Season 1")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Add Single Episode")
        val dialog = ShadowDialog.getLatestDialog()
        // Sets episode number 9 with the notify box checked; button1 is the dialog's positive
        // button.
        dialog.findViewById<EditText>(R.id.editText)!!.setText("9")
        dialog.findViewById<CheckBox>(R.id.notifyCheckBox)!!.isChecked = true
        dialog.findViewById<View>(android.R.id.button1)!!.performClick()
        settle()
        val episodes = App.instance.getRetrofitHelper().api.getEpisodes(31).execute().body()!!.episodes
        // Afterwards the season lists 1, 2, 3 and the new 9 in that order. The last recorded
        // report must be of kind notify, which shows the checkbox reached the request.
        assertEquals(listOf(1, 2, 3, 9), episodes.map { it.episode })
        assertEquals("notify", server.getReports().last().get("kind").asString)
    }

    @Test
    fun anAnimeTheServerCallsInvalidIsRemovedAndItsScreenCloses() {
        // The anime exists only in the local database. Opening its screen must make the app delete
        // that row and finish the activity once the server's answer has been handled.
        runBlocking { App.database.animeDao().insertAnime(AnimeModel().apply { animeId = 99; title = "Gone" }) }
        val detail = Robolectric.buildActivity(DetailActivity::class.java, DetailActivity.createIntent(App.instance, 99)).setup().get()
        settle()
        assertTrue(detail.isFinishing)
        assertNull(runBlocking { App.database.animeDao().findAnimeById(99) })
    }
}
