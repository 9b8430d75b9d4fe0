/*
 * Robolectric tests that open each entry of the home screen's More sheet in anime mode and check
 * the screen it leads to. They rely on the inherited test server, openFromMore, screenText and
 * settle helpers. The leaderboard tests check the ranking both live and when a server refusal
 * forces the kept copy to be shown. The login test walks the email flow through the Account Kit
 * activity and back, and the request test goes from a title search to the confirmed request the
 * server records.
 */
package com.norrovex.tube2019.start

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.facebook.accountkit.ui.AccountKitActivity
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.AnimeRequestActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.LeaderBoardActivity
import com.norrovex.tube2019.activities.LoginActivity
import com.norrovex.tube2019.activities.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen's More sheet in anime mode and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MoreTest : StandInTest() {
    private lateinit var home: HomeActivity

    @Before
    fun prepare() {
        // Providers start before the helper is touched, and anime mode and a signed-out user are
        // set before home starts, so the home screen reads them when it is built.
        startProviders()
        App.instance.helper.setAnime(true)
        App.instance.helper.user = null
        home = startHome()
    }

    @Test
    fun leaderboardRanksTheUsersByWatchTime() {
        val board = openFromMore(home, R.id.leaderBoardLayout)
        assertEquals(LeaderBoardActivity::class.java, board.javaClass)
        val texts = screenText(board)
        // The three names must appear in this order in the text read from the board.
        assertTrue(texts.indexOf("Aiko") < texts.indexOf("Ben") && texts.indexOf("Ben") < texts.indexOf("Chiyo"))
    }

    @Test
    fun theKeptLeaderboardStaysRankedWhenTheServerFails() {
        // The board is opened and closed once first, so there is a kept copy for the refused call
        // to fall back on.
        openFromMore(home, R.id.leaderBoardLayout).finish()
        // The totals are kept as text (Kaori's 7200 seconds against Ben's 43200); the board that
        // the server refuses shows what it kept, still ranked by watch time.
        server.failNext("leaderboard", 1, 503)
        val board = openFromMore(home, R.id.leaderBoardLayout)
        val ranked = listOf("Aiko", "Ben", "Chiyo", "Daichi", "Emi", "Fumio", "Goro", "Hana", "Isamu", "Jun", "Kaori")
        // The filter keeps the names in screen order. At least three must be shown, and they must
        // be the first of the ranked list: for example, three shown must be exactly Aiko, Ben and
        // Chiyo. Ordering "43200" and "7200" as text would put Kaori's 7200 first, because '7'
        // sorts after '4', and this check would catch that.
        val shown = screenText(board).filter { it in ranked }
        assertTrue(shown.size > 2)
        assertEquals(ranked.take(shown.size), shown)
    }

    @Test
    fun emailLoginSignsInAndOpensTheProfile() {
        val login = openFromMore(home, R.id.loginLayout)
        assertEquals(LoginActivity::class.java, login.javaClass)
        login.findViewById<View>(R.id.emailLogin)!!.performClick()
        settle(1)
        // Account Kit's screen (a stand-in) asks for the address and signs it in.
        val request = shadowOf(login).nextStartedActivityForResult
        val kit = Robolectric.buildActivity(AccountKitActivity::class.java, request.intent).setup().get()
        // The test relies on the form's first child being the address field and its second being
        // the submit control.
        val form = kit.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("mika@example.org")
        form.getChildAt(1).performClick()
        // The kit's result code and intent are handed back to the login screen as if the system
        // returned them.
        shadowOf(login).receiveResult(request.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        settle()
        assertEquals("mika@example.org", App.instance.getUserModel()!!.email)
        // A successful login ends the login screen with RESULT_OK.
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val profile = openFromMore(home, R.id.profileLayout)
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        assertTrue(screenText(profile).contains("mika"))
    }

    @Test
    fun animeRequestSearchesTmdbForAnimationAndSendsTheRequest() {
        // The search tab offers the request with the text it found nothing for.
        val intent = AnimeRequestActivity.newIntent(home, "Moon")
        val requests = Robolectric.buildActivity(AnimeRequestActivity::class.java, intent).setup().get()
        settle()
        val texts = screenText(requests)
        // TMDB's results are kept only with the animation genre.
        assertTrue(texts.containsAll(listOf("Moon Garden", "Moon Garden: Harvest")))
        assertFalse(texts.contains("Moon Garden (live action)"))
        // Taps the first result and then confirms the dialog that follows.
        requests.binding.recyclerView.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Exactly one request must reach the server, carrying tmdb_id 201.
        assertEquals(201, server.getRequests().single().get("tmdb_id").asInt)
        assertTrue(requests.isFinishing)
    }
}
