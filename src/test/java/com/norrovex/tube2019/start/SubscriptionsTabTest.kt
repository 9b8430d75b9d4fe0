package com.norrovex.tube2019.start

import android.app.Activity
import android.view.View
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.LoginActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.model.TimerModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Subscriptions tab in anime mode, signed out and signed in, and the More sheet's logout. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTabTest : StandInTest() {
    @Before
    fun prepare() {
        freshInstall()
        startProviders()
        App.instance.helper.setAnime(true)
        App.instance.helper.user = null
    }

    /**
     * runBlocking waits for the suspending api call, so the subscription exists before the screen
     * loads.
     */
    private fun subscribe(animeId: Int) = runBlocking { App.instance.getRetrofitHelper().api.subscribe(animeId, 1) }

    @Test
    fun signedOutTabOpensTheLoginAndShowsTheWallAfterIt() {
        val home = startHome()
        showTab(home, R.id.subscription)
        // settleUntil keeps settling until Sign in shows; the screen text becomes the failure
        // message.
        assertTrue(screenText(home).toString(), settleUntil { screenText(home).contains("Sign in") })
        tapText(home.window.decorView, "Sign in")
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // The login screen signs the user in and answers OK.
        signIn("ben@example.org")
        // Subscribing before the OK result is delivered lets the reload that follows show Tea
        // Club.
        subscribe(2)
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null)
        settle()
        val texts = screenText(home)
        assertFalse(texts.contains("Sign in"))
        assertTrue(texts.contains("Tea Club"))
    }

    @Test
    fun signedInTabShowsTheSubscribedAnimeAndThePagedWall() {
        signIn("chiyo@example.org")
        // Adds 21 episodes, numbers 3 to 23, to anime 31, so the wall holds 24 in all: 20 on the
        // first page and 4 after scrolling to the end.
        runBlocking { for (n in 3..23) App.instance.getRetrofitHelper().api.addEpisode(31, n, 0, 0) }
        subscribe(3)
        val home = startHome()
        showTab(home, R.id.subscription)
        // The tab shows two lists: the row of subscribed anime first, then the episode wall.
        val (row, wall) = shownLists(home.window.decorView)
        assertEquals(listOf("Dragon Road"), (0 until row.adapter!!.itemCount).map { windowText(row.getChildAt(it)).first() })
        assertEquals(20, wall.adapter!!.itemCount)
        scrollToEnd(wall)
        assertEquals(24, wall.adapter!!.itemCount)
        // Refreshing reloads only the first page, back to 20.
        pullToRefresh(home.findViewById(R.id.swipeLayout)!!)
        assertEquals(20, wall.adapter!!.itemCount)
        tap(wall.getChildAt(0).findViewById<View>(R.id.episode)!!)
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        tap(row.getChildAt(0))
        assertEquals(DetailActivity::class.java, startNext(home).javaClass)
    }

    @Test
    fun logoutClearsTheUserAndTheTabsShowTheSignedOutState() {
        signIn("daichi@example.org")
        // Watch time not yet sent, which the logout drops.
        runBlocking { App.database.timerDao().insert(TimerModel(301, "60", "sub")) }
        val home = startHome()
        showTab(home, R.id.subscription)
        assertFalse(screenText(home).contains("Sign in"))
        showTab(home, R.id.more)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logoutLayout)!!.performClick()
        settle()
        assertNull(App.instance.getUserModel())
        // Logout also deletes the unsent watch time.
        assertEquals(0, runBlocking { App.database.timerDao().getUnsent() }.size)
        // Switching away and back makes the tab rebuild in the signed-out state.
        showTab(home, R.id.home)
        showTab(home, R.id.subscription)
        assertTrue(screenText(home).toString(), settleUntil { screenText(home).contains("Sign in") })
    }
}
