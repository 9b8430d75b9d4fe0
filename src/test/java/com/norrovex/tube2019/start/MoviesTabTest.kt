/*
 * Drives the Movies tab in anime mode from a fresh install: both movies are listed, and a typed
 * query filters the list only after the main looper's clock passes the search delay. Tapping the
 * remaining title opens the movie screen, whose play button starts the video player.
 */
package com.norrovex.tube2019.start

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.MovieDetailActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Movies tab in anime mode and the movie screen it opens. */
@RunWith(RobolectricTestRunner::class)
class MoviesTabTest : StandInTest() {
    private val movies = listOf("Sky Pirates: The Movie", "Dragon Road: The Sea")

    @Test
    fun moviesAreSearchedAfterTheirDelayAndOpenTheMovieToPlay() {
        // Without clearing the database and prefs, rows and settings left by earlier tests in the
        // shared sandbox could show beside the server's movies.
        freshInstall()
        startProviders()
        App.instance.helper.setAnime(true)
        val home = startHome()
        showTab(home, R.id.movies)
        assertEquals(movies.toSet(), screenText(home).filter { it in movies }.toSet())
        // The toolbar's search icon opens the search field.
        val search = home.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.search_view)
        search.expandActionView()
        settle(1)
        (search.actionView as SearchView).setQuery("road", false)
        settle(1)
        // Right after typing, both titles still show: settle only runs work that is already due
        // and never moves the looper clock, so the delayed search has not run yet.
        assertEquals(2, screenText(home).count { it in movies })
        // Moving the clock 400 ms makes the delayed search due; "road" then matches only the
        // second title.
        waitMillis(400)
        settle(1)
        assertEquals(listOf("Dragon Road: The Sea"), screenText(home).filter { it in movies })
        tapText(home.window.decorView, "Dragon Road: The Sea")
        // startNext builds whichever activity the tap's intent names, so its class is checked
        // rather than assumed.
        val movie = startNext(home)
        assertEquals(MovieDetailActivity::class.java, movie.javaClass)
        assertTrue(screenText(movie).containsAll(listOf("Dragon Road: The Sea", "The road ends at the sea.")))
        movie.findViewById<View>(R.id.fabPlay)!!.performClick()
        // The player is never built here; only the component's class name in the intent the button
        // sent is read.
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(movie).nextStartedActivity.component!!.className)
    }
}
