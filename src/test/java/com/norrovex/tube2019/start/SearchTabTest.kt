package com.norrovex.tube2019.start

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.AnimeRequestActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.model.AnimeModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search tab in anime mode: the catalogue sync, the filters, the genres and the toolbar search. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest : StandInTest() {
    private val titles = listOf("Sky Pirates", "Dragon Road", "Tea Club")

    /**
     * Runs before each test, so every test here starts signed out with an empty local catalogue.
     */
    @Before
    fun prepare() {
        freshInstall()
        startProviders()
        App.instance.helper.setAnime(true)
        App.instance.helper.user = null
    }

    /**
     * Filtering by membership keeps the screen order, so the assertions below check sorting and
     * filtering, not just presence.
     */
    private fun shownTitles(home: HomeActivity) = screenText(home).filter { it in titles }

    @Test
    fun catalogueSyncsWhileFewerThan300AreStoredAndOnPullToRefresh() {
        val home = startHome()
        // The count is taken after the home screen starts, so only calls made by opening the tab
        // and refreshing are measured.
        val calls = server.callCount("anime")
        showTab(home, R.id.search)
        assertEquals(calls + 1, server.callCount("anime"))
        assertEquals(titles, shownTitles(home))
        // A pull-to-refresh syncs again whatever is stored, one call more and calls + 2 in all.
        pullToRefresh(home.findViewById(R.id.swipeLayout)!!)
        assertEquals(calls + 2, server.callCount("anime"))
    }

    @Test
    fun aFreshCatalogueOf300IsNotSyncedAgain() {
        runBlocking {
            // Stores 300 anime with ids 1000 to 1299, since until excludes 1300, which is the
            // count the test name gives as enough to skip the sync.
            App.database.animeDao().insertAnimes((1000 until 1300).map { AnimeModel().apply { animeId = it; title = "Stored $it" } })
        }
        // With 300 stored and a just-marked fetch time, opening the tab makes no catalogue call.
        App.instance.helper.updateAnimeLastFetched()
        val calls = server.callCount("anime")
        val home = startHome()
        showTab(home, R.id.search)
        assertEquals(calls, server.callCount("anime"))
        // The stored count stays 300, so the tab neither fetched nor cleared the table.
        assertEquals(300, runBlocking { App.database.animeDao().countAnimes() })
    }

    @Test
    fun filterMenuAndGenresChangeTheList() {
        val home = startHome()
        showTab(home, R.id.search)
        // Each filter click is followed by settle(1) so the list reloads before its order is read;
        // aToZ gives alphabetical order.
        home.findViewById<View>(R.id.aToZ)!!.performClick()
        settle(1)
        assertEquals(listOf("Dragon Road", "Sky Pirates", "Tea Club"), shownTitles(home))
        // The dub filter leaves two of the three titles.
        home.findViewById<View>(R.id.dub)!!.performClick()
        settle(1)
        assertEquals(listOf("Sky Pirates", "Dragon Road"), shownTitles(home))
        home.findViewById<View>(R.id.newOne)!!.performClick()
        settle(1)
        assertEquals(listOf("Dragon Road", "Tea Club", "Sky Pirates"), shownTitles(home))
        // newOne and newReleased yield the same order with this catalogue.
        home.findViewById<View>(R.id.newReleased)!!.performClick()
        settle(1)
        assertEquals(listOf("Dragon Road", "Tea Club", "Sky Pirates"), shownTitles(home))
        // popular brings back the default order.
        home.findViewById<View>(R.id.popular)!!.performClick()
        settle(1)
        assertEquals(titles, shownTitles(home))
        // The genre list comes from the server.
        home.findViewById<View>(R.id.genres)!!.performClick()
        // The genre list must finish loading before its Fantasy entry can be tapped.
        settle()
        tapText(home.findViewById(R.id.genre_list)!!, "Fantasy")
        assertEquals(listOf("Dragon Road"), shownTitles(home))
    }

    @Test
    fun gridOrListIsKeptInPrefs() {
        val home = startHome()
        showTab(home, R.id.search)
        // single() fails the test unless the tab shows exactly one list.
        val list = shownLists(home.window.decorView).single()
        assertTrue(list.layoutManager is GridLayoutManager)
        // The switch changes the grid to a linear list and stores listType 1 in the prefs.
        home.findViewById<View>(R.id.switchButton)!!.performClick()
        settle(1)
        assertFalse(list.layoutManager is GridLayoutManager)
        assertTrue(list.layoutManager is LinearLayoutManager)
        assertEquals(1, App.instance.helper.listType)
    }

    @Test
    fun toolbarSearchFiltersAfterItsDelayAndOffersARequestWhenNothingIsFound() {
        val home = startHome()
        showTab(home, R.id.search)
        // The icon is looked up inside headerLayout because R.id.search is also the
        // bottom-navigation item that showTab selects.
        home.findViewById<View>(R.id.headerLayout)!!.findViewById<View>(R.id.search)!!.performClick()
        val text = home.findViewById<EditText>(R.id.searchText)!!
        text.setText("tea")
        // Right after typing the list is unchanged, because filtering waits for a delay.
        settle(1)
        assertEquals(titles, shownTitles(home))
        // After 300 ms the query applies and leaves only Tea Club.
        waitMillis(300)
        settle(1)
        assertEquals(listOf("Tea Club"), shownTitles(home))
        // A one-letter query brings back the whole list without waiting.
        text.setText("t")
        settle(1)
        assertEquals(titles, shownTitles(home))
        // Moon matches nothing, so after the delay the list is empty and the request button can be
        // used.
        text.setText("Moon")
        waitMillis(300)
        settle(1)
        assertEquals(emptyList<String>(), shownTitles(home))
        home.findViewById<View>(R.id.sendMessage)!!.performClick()
        val request = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(AnimeRequestActivity::class.java.name, request.component!!.className)
        // The extras are searched by value, so the test does not depend on the key name the query
        // is passed under.
        assertTrue(request.extras!!.keySet().any { request.extras!!.get(it) == "Moon" })
    }
}
