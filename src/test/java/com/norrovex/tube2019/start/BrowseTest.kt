/*
 * Drives the anime-mode home activity through Robolectric and follows taps from its lists into the
 * player and detail screens, checking the text each screen shows. Each test resets the user and
 * anime mode in prepare and builds the home activity with openHome. It then switches tabs with
 * showTab and opens list items with openFirstItem, which walks the view tree for the first
 * visible, non-empty RecyclerView. The subscription test keeps homeController so it can stop the
 * home screen while the detail screen is in front, then restart it to read the subscriptions tab.
 */
package com.norrovex.tube2019.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** From the home screen in anime mode to the screens its lists open, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest : StandInTest() {
    /**
     * Kept alongside home so a test can drive the home screen's lifecycle (pause, stop, restart,
     * resume) while another activity is in front.
     */
    private lateinit var homeController: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    @Before
    fun prepare() {
        startProviders()
        // Clearing the user starts every case signed out; the subscription test signs in afterward
        // on its own.
        App.instance.helper.user = null
        App.instance.helper.setAnime(true)
    }

    private fun openHome() {
        // setup() takes the activity through create, start and resume before the test reads it.
        homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = homeController.get()
        settle()
    }

    @Test
    fun latestEpisodeOpensThePlayer() {
        openHome()
        val player = openFirstItem(home)
        assertEquals(VideoPlayerActivity::class.java, player.javaClass)
        assertTrue(screenText(player).contains("The Movie"))
    }

    @Test
    fun searchListsTheAnimeAndOpensOneWithItsEpisodes() {
        openHome()
        showTab(R.id.search)
        assertTrue(screenText(home).containsAll(listOf("Sky Pirates", "Dragon Road", "Tea Club")))
        val detail = openFirstItem(home)
        assertEquals(DetailActivity::class.java, detail.javaClass)
        val texts = screenText(detail)
        assertTrue(texts.containsAll(listOf("Overview", "Videos", "Seasons", "Movies", "Episode 1", "Episode 2")))
    }

    @Test
    fun subscribingFromTheAnimeListsItsEpisodesUnderSubscriptions() {
        // Signed in as the login screen does it: the server's user is stored.
        val login = runBlocking { App.instance.getRetrofitHelper().api.login("sam@example.org", "", "", "email", "", "m", "1", "", "") }
        // Only the user from the login response is stored, and openHome comes after, so the home
        // screen starts signed in.
        App.instance.helper.user = login.user
        openHome()
        showTab(R.id.search)
        val detail = openFirstItem(home)
        // The home screen is paused and stopped as it would be behind the detail screen, so the
        // later restart runs a real return to the front.
        homeController.pause().stop()
        detail.findViewById<View>(R.id.rating)!!.performClick()
        settle()
        assertTrue(screenText(detail).contains("Unsubscribe"))
        // Back on the home screen.
        detail.finish()
        // restart then resume brings the home screen back, so the subscriptions tab is read after
        // the subscription was made.
        homeController.restart().resume()
        showTab(R.id.subscription)
        val texts = screenText(home)
        assertTrue(texts.containsAll(listOf("Sky Pirates", "The Movie")))
    }

    private fun showTab(id: Int) {
        // Setting selectedItemId selects the tab as a tap would and fires the navigation listener;
        // settle then lets the tab's loading run.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = id
        settle()
    }

    /** Taps the first item of the shown list and starts the activity that the tap asks for. */
    private fun openFirstItem(activity: Activity): Activity {
        // getChildAt(0) is the first laid-out row, which is the list's first item only while the
        // list sits at its top.
        firstList(activity.window.decorView)!!.getChildAt(0).performClick()
        settle(1)
        return startNext(activity)
    }

    private fun firstList(view: View): RecyclerView? {
        // Hidden subtrees are skipped, so a list on an unselected tab is never picked.
        if (!view.isShown) return null
        // An empty RecyclerView is passed over; the search is depth-first in child order, so the
        // first match in layout order wins.
        if (view is RecyclerView && view.childCount > 0) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstList(view.getChildAt(i))?.let { return it }
        return null
    }
}
