/*
 * Checks the anime-mode home tab from a fresh install: paging and refreshing the latest-episodes
 * list, opening an episode or its anime from one row, and the history stored when a signed-in user
 * starts the app. Episodes are added through the API while signed in, then the user is cleared so
 * the home screen loads signed out.
 */
package com.norrovex.tube2019.start

import android.view.View
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab in anime mode: the latest episodes, and the start's own loads. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest : StandInTest() {
    @Before
    fun prepare() {
        freshInstall()
        startProviders()
        App.instance.helper.setAnime(true)
    }

    @Test
    fun latestEpisodesPageRefreshAndOpenEpisodeOrAnime() {
        // 21 more episodes of Dragon Road, added as an uploader does.
        signIn("aiko@example.org")
        // The range 3 to 23 is 21 numbers, following episodes 1 and 2.
        runBlocking { for (n in 3..23) App.instance.getRetrofitHelper().api.addEpisode(31, n, 0, 0) }
        App.instance.helper.user = null
        val home = startHome()
        val list = shownLists(home.window.decorView).single()
        // A page holds 20; scrolling to the end loads the rest for 28 in all, and a refresh drops
        // back to the first page of 20.
        assertEquals(20, list.adapter!!.itemCount)
        scrollToEnd(list)
        assertEquals(28, list.adapter!!.itemCount)
        pullToRefresh(home.findViewById(R.id.swipeLayout)!!)
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        settle(1)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The same row answers two taps: its episode view asks for the player, and the anime's
        // title opens the detail screen.
        tap(row.findViewById<View>(R.id.episode)!!)
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        tapText(row, "Dragon Road")
        val detail = startNext(home)
        assertEquals(DetailActivity::class.java, detail.javaClass)
        assertTrue(screenText(detail).contains("Dragon Road"))
    }

    @Test
    fun startStoresTheSignedInUsersWatchHistory() {
        signIn("aiko@example.org")
        startHome()
        // Starting the home screen while signed in fills the history table with the user's two
        // entries from the server.
        assertEquals(2, runBlocking { App.database.historyDao().count() })
    }
}
