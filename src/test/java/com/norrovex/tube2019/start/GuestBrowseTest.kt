/*
 * Browses signed out and outside anime mode: the YouTube home feed, the upcoming list on the
 * subscriptions tab, and a detail screen reached from search. Each test starts from freshInstall
 * and has the server fail the next app/check calls. The tests count server calls to show that the
 * feed is kept between home screens. They read adapters directly for rows that are off screen and
 * check the activities the app asks for through Robolectric's record of started intents.
 */
package com.norrovex.tube2019.start

import android.widget.TextView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.adapter.UpcomingAdapter
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.YoutubeVideoListActivity
import com.norrovex.tube2019.activities.YoutubeVideoPlayerActivity
import com.norrovex.tube2019.model.youtube.YoutubeItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BindingMultiAdapter

/** Browsing outside anime mode: the YouTube home feed, the upcoming list and the anime screen. */
@RunWith(RobolectricTestRunner::class)
class GuestBrowseTest : StandInTest() {
    @Before
    fun prepare() {
        freshInstall()
        startProviders()
        App.instance.helper.setAnime(false)
        App.instance.helper.user = null
        // The anime-mode check says no.
        server.failNext("app/check", 10, 4)
    }

    @Test
    fun youtubeHomeFeedIsKeptAnHourAndOpensThePlayer() {
        val home = startHome()
        // The first home screen asks the server for the feed once.
        assertEquals(1, server.callCount("youtube/home"))
        // The first page of the feed, shuffled.
        assertEquals(10, shownLists(home.window.decorView).single().adapter!!.itemCount)
        home.finish()
        // A second home screen started right after makes no new request; only reuse within the
        // hour is checked, not expiry.
        val again = startHome()
        assertEquals(1, server.callCount("youtube/home"))
        // Each row shows its video's publish date, readably.
        val list = shownLists(again.window.decorView).single()
        @Suppress("UNCHECKED_CAST")
        val feed = list.adapter as BindingMultiAdapter<YoutubeItem>
        val trailer = (0 until feed.itemCount).first { feed.getItem(it)!!.snippet!!.title == "Sky Pirates trailer" }
        // Scrolling first lays out the row, so findViewHolderForAdapterPosition returns it rather
        // than null.
        list.scrollToPosition(trailer)
        settle(1)
        val row = list.findViewHolderForAdapterPosition(trailer)!!.itemView
        // The date is shown as day name, day, month name, year and time, without a zone.
        assertEquals("Tue, 1 Jan 2019 10:00:00", row.findViewById<TextView>(R.id.text_date)!!.text.toString())
        // Taps the title of whichever row is laid out first, which need not be the trailer.
        tap(list.getChildAt(0).findViewById(R.id.text_title)!!)
        assertEquals(YoutubeVideoPlayerActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun upcomingListsDateHeadersAndRefreshLoadsTheNextPage() {
        val home = startHome()
        showTab(home, R.id.subscription)
        val list = shownLists(home.window.decorView).single()
        // Five upcoming items show, and the same five are stored in the upcoming table.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(5, runBlocking { App.database.upcomingDao().getAll() }.size)
        // The refresh loads the next page, taking the list from 5 items to 7.
        pullToRefresh(home.findViewById(R.id.swipeLayout)!!)
        val adapter = list.adapter as UpcomingAdapter
        assertEquals(7, adapter.itemCount)
        // Each date opens a header group.
        assertEquals(listOf("05 APRIL", "12 APRIL"), (5..6).map { adapter.getItem(it).headerText })
        // Items 1 and 2 share one header item, so they fall under the same date.
        assertEquals(adapter.getItem(1).currentHeaderItem, adapter.getItem(2).currentHeaderItem)
    }

    @Test
    fun animeScreenOffersTheYoutubeListForItsTitle() {
        val home = startHome()
        showTab(home, R.id.search)
        tapText(home.window.decorView, "Tea Club")
        val detail = startNext(home)
        assertEquals(DetailActivity::class.java, detail.javaClass)
        // On this screen the floating play button asks for the YouTube list rather than the
        // player.
        detail.findViewById<android.view.View>(R.id.floatingPlayButton)!!.performClick()
        val list = shadowOf(detail).nextStartedActivity
        assertEquals(YoutubeVideoListActivity::class.java.name, list.component!!.className)
        // The extra's key is not fixed by the test; any extra whose value is the title passes.
        assertTrue(list.extras!!.keySet().any { list.extras!!.get(it) == "Tea Club" })
    }
}
