/*
 * Robolectric tests cover the services around the screens: theme and dub settings, update checks,
 * the pro purchase and prompt, house ads, Branch deep links, toolbar links and back-to-exit. Each
 * test opens the home screen through openHome, which also stores it in the home field that the
 * More-sheet and result helpers act on. State that outlives a test's Application (server flags,
 * the pay model, Branch's process instance and the AppPrefs file) is reset after each test. The
 * top-level helpers after the class perform that reset, move prefs timestamps into the past and
 * pick started intents by activity type.
 */
package com.norrovex.tube2019.start

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.AppUpdateActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.SettingsActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.activities.YoutubeVideoPlayerActivity
import com.norrovex.tube2019.helper.AppPrefs
import io.branch.referral.Branch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app services around the screens, from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest : StandInTest() {
    /**
     * Set by openHome; openFromMore and returnResult act on the home screen opened last.
     */
    private lateinit var home: HomeActivity

    @Before
    fun prepare() {
        startProviders()
        // Clears the prefs file the app keeps for the process, so timers such as last_ad_time from
        // earlier tests do not carry over.
        freshPrefs()
        App.instance.helper.setAnime(true)
    }

    @After
    fun forget() {
        // Puts user 1 back to unpaid and the server back to release 15, the version the
        // update-check test treats as current.
        server.setPaid(1, false)
        server.release(15, "")
        App.clearPayModel()
        freshBranch()
        freshPrefs()
    }

    private fun openHome(intent: Intent? = null): HomeActivity {
        home = startHome(intent)
        return home
    }

    @Test
    fun darkThemeSwitchReThemesTheHomeScreenOnReturn() {
        openHome()
        // The settings screen is built from the intent home started for result, since nothing
        // launches it on its own here.
        val settings = openFromMoreForResult(R.id.settingsLayout) as SettingsActivity
        // The switch writes the dark theme to the prefs at once, before the screen is left.
        settings.findViewById<CompoundButton>(R.id.switch_button)!!.performClick()
        assertTrue(App.instance.helper.isDarkTheme())
        returnResult(settings)
        // The toolbar color is read only after returnResult, because home applies the theme when
        // the result arrives.
        val toolbar = home.findViewById<View>(R.id.toolbar)!!
        assertEquals(ContextCompat.getColor(home, R.color.colorThemeBlack), (toolbar.background as ColorDrawable).color)
    }

    @Test
    fun dubSwitchMakesThePlayerAskForTheDub() {
        openHome()
        val settings = openFromMoreForResult(R.id.settingsLayout)
        settings.findViewById<CompoundButton>(R.id.dub)!!.performClick()
        returnResult(settings)
        // The feed's second entry, "Episode 2" of Dragon Road, has a dub.
        val feed = home.findViewById<ViewGroup>(R.id.fragmentContainer)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Scrolls so the second row is laid out; findViewHolderForAdapterPosition returns null for
        // rows that are not bound.
        feed.scrollToPosition(1)
        settle(1)
        feed.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(1)
        assertEquals(VideoPlayerActivity::class.java, startNext(home).javaClass)
        // The link request for video 302 carries type=dub because the dub switch was turned on in
        // settings.
        assertEquals("dub", server.lastParam("videos/302/links", "type"))
    }

    @Test
    fun startOpensTheUpdateScreenForANewerVersionWhichOpensTheDownload() {
        // A release newer than 15 with a download link makes the start open the update screen; its
        // dialog's positive button opens that link.
        server.release(16, "https://example.org/tube2019-16.apk")
        val update = startNextOf(openHome(), AppUpdateActivity::class.java)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
        assertEquals(Uri.parse("https://example.org/tube2019-16.apk"), shadowOf(update).nextStartedActivity.data)
    }

    @Test
    fun updateCheckLeavesTheSameVersionAndTheManualCheckSaysSo() {
        openHome()
        // At release 15 the start opens no update screen, and the manual check from the More sheet
        // shows a toast instead.
        assertNull(startedOf(home, AppUpdateActivity::class.java))
        openFromMore(R.id.updateLayout)
        settle(1)
        assertEquals("App Already updated!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun proEntryShowsThePurchaseDialogWhoseBuyAsksTheMissingPlayStore() {
        openHome()
        openFromMore(R.id.proLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buy_button)!!.performClick()
        // No Play Store here: billing is unavailable, so the flow cannot start.
        assertEquals(home.getString(R.string.error_start_purchase), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun proPromptShowsOnceADay() {
        openHome()
        assertEquals(0, proDialogs())
        // The fresh first start shows no prompt; moving the last prompt 25 hours back, over a day,
        // lets the next start show it, and a start right after adds none.
        backdate("last_pro_prompt_time", 25 * 60)
        openHome()
        assertEquals(1, proDialogs())
        openHome()
        assertEquals(1, proDialogs())
    }

    @Test
    fun paidAnswerIsStoredEncryptedAndShowsTheProExpiry() {
        val user = signIn("aiko@example.org")
        server.setPaid(user.userId, true)
        openHome()
        // The stored payment text lacks the plain field name, while App.hasActivePurchase() still
        // reports an active purchase.
        assertFalse(App.instance.helper.getPayment()!!.contains("purchase_active"))
        assertTrue(App.hasActivePurchase())
        // Entry 0 opens the sheet without tapping anything, so it stays open to be inspected.
        openFromMore(0)
        val sheet = ShadowDialog.getLatestDialog()
        // For a paid user the pro entry is hidden and the expiry line is shown instead.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.proLayout)!!.visibility)
        val expiry = sheet.findViewById<TextView>(R.id.pro_layout_expire_text)!!
        assertTrue(expiry.isShown)
        assertEquals("Pro Expire Date: 2099-12-31", expiry.text.toString())
    }

    @Test
    fun houseAdFromTheStoredListShowsOnALaterStartAndOpensItsApp() {
        openHome()
        assertEquals(0, houseAds())
        // One hour back on last_ad_time lets the second start show an ad from the list stored by
        // the first.
        backdate("last_ad_time", 60)
        openHome()
        tapHouseAd()
        assertEquals(Uri.parse("market://details?id=com.example.standin.app"), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun houseAdSkipsTheLastOneShownAndAnInstalledAppAndWaitsForItsInterval() {
        openHome()
        backdate("last_ad_time", 60)
        openHome()
        assertEquals(1, houseAds())
        // Not yet time for the next house ad.
        backdate("last_ad_time", 60)
        openHome()
        assertEquals(1, houseAds())
        // Eight hours back on ad_timer plus one on last_ad_time permits the next ad, which skips
        // the app shown last and gives the game.
        backdate("ad_timer", 8 * 60)
        backdate("last_ad_time", 60)
        openHome()
        tapHouseAd()
        assertEquals(Uri.parse("market://details?id=com.example.standin.game"), shadowOf(home).nextStartedActivity.data)
        // With the game installed it is skipped, and the rotation comes back to the app.
        shadowOf(App.instance.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.standin.game" })
        backdate("ad_timer", 8 * 60)
        backdate("last_ad_time", 60)
        openHome()
        tapHouseAd()
        assertEquals(Uri.parse("market://details?id=com.example.standin.app"), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun deepLinkWithAVideoLoadsTheEpisodeAndOpensThePlayer() {
        // The link's video_id=201 makes home store the episode in the database and start the
        // player with that id.
        val player = startNextOf(openHome(branchLink("video_id=201")), VideoPlayerActivity::class.java)
        assertEquals(201, player.intent.getIntExtra("video_id", 0))
        assertNotNull(runBlocking { App.database.episodeDao().getById(201) })
    }

    @Test
    fun deepLinkWithAYoutubeVideoOpensTheYoutubePlayer() {
        openHome(branchLink("youtube_video_id=yt1"))
        assertEquals("yt1", startedOf(home, YoutubeVideoPlayerActivity::class.java)!!.getStringExtra("video_id"))
    }

    @Test
    fun deepLinkWithAnInstallKeyTurnsAnimeModeOnAndRestarts() {
        App.instance.helper.setAnime(false)
        // Both start checks fail with a code that leaves the mode off, so premium mode can only
        // come from the app_installer key, after which home finishes and starts again.
        server.failNext("app/check", 2, 4)
        openHome(branchLink("app_installer=1"))
        assertTrue(App.isPremiumUser())
        assertTrue(home.isFinishing)
        assertNotNull(startedOf(home, HomeActivity::class.java))
    }

    @Test
    fun toolbarAndSheetLinksStartTheirIntents() {
        openHome()
        // The messenger package is installed before the click, and the intent started by the click
        // has the page link as its data.
        shadowOf(App.instance.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.orca" })
        home.findViewById<View>(R.id.messenger)!!.performClick()
        assertEquals(Uri.parse("http://m.me/samplepage"), shadowOf(home).nextStartedActivity.data)
        openFromMore(R.id.watch_time_layout)
        assertEquals(Uri.parse(App.getConfig().watchAnimeAppDeepLink), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun backTwiceWhileTheToastShowsLeavesTheApp() {
        openHome()
        home.onBackPressed()
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        // Too late for the second press: it asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        // This press comes within the toast's window, so the activity finishes.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /**
     * The link that an instant deep link opens the app with: Branch hands its query to the app's
     * session listener as the referring parameters, without its server. The app has no Branch key
     * here, so Branch is kept from starting a session of its own.
     */
    private fun branchLink(query: String): Intent {
        freshBranch()
        Branch.disableInstantDeepLinking(false)
        // Must follow freshBranch, which resets delayed session initialization to false.
        Branch.expectDelayedSessionInitialization(true)
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://tube2019.app.link/a?instant=true&$query"))
    }

    /** Opens the More sheet and taps [entry] (0: none). */
    private fun openFromMore(entry: Int) {
        // Selecting the More item opens a sheet dialog, not a tab.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.more
        settle(1)
        if (entry != 0) ShadowDialog.getLatestDialog().findViewById<View>(entry)!!.performClick()
        settle(1)
    }

    private fun openFromMoreForResult(entry: Int): Activity {
        openFromMore(entry)
        // The class named in the started intent is loaded by name and built with that same intent,
        // as Android would launch it.
        val request = shadowOf(home).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(request.intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, request.intent).setup().get()
    }

    /** Leaves [screen] with Back; its result reaches the home screen. */
    private fun returnResult(screen: Activity) {
        screen.finish()
        // receiveResult hands the screen's result code and intent to home, matched by the original
        // request intent.
        shadowOf(home).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle(1)
    }

    /**
     * Counts every dialog shown during the test that has a buy button, so a repeated prompt raises
     * the count.
     */
    private fun proDialogs() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.buy_button) != null }

    /** The house ad: a dialog that shows just the ad's image. */
    private fun houseAdImage(dialog: Dialog): View? =
            dialog.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.takeIf { it is ImageView }

    private fun houseAds() = ShadowDialog.getShownDialogs().count { houseAdImage(it) != null }

    private fun tapHouseAd() {
        // getShownDialogs also keeps dialogs from earlier home screens, so the last one still
        // showing is tapped.
        houseAdImage(ShadowDialog.getShownDialogs().last { it.isShowing && houseAdImage(it) != null })!!.performClick()
    }
}

/** Branch made anew, as in a new process: the SDK keeps one instance for the process, which outlives a test's Application. */
fun freshBranch() {
    // shutDown is private and static, so it is reached by reflection and invoked on null before
    // getAutoInstance builds a new instance for the current Application.
    Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    Branch.expectDelayedSessionInitialization(false)
    Branch.getAutoInstance(App.instance)
}

/** The file of the one AppPrefs that the app keeps for the process, which outlives a test's Application. */
fun prefsFile(): SharedPreferences =
        AppPrefs::class.java.getDeclaredField("prefs").apply { isAccessible = true }.get(App.instance.helper) as SharedPreferences

/** The prefs as on a new install. */
fun freshPrefs() {
    // commit writes synchronously, so reads later in the same test see the cleared file.
    prefsFile().edit().clear().commit()
}

/** Moves a time that the app keeps in its prefs [minutes] into the past. */
fun backdate(key: String, minutes: Long) {
    // For example, 60 minutes stores the current time minus 3,600,000 ms.
    prefsFile().edit().putLong(key, System.currentTimeMillis() - minutes * 60_000).commit()
}

/** The next intent for an activity of this type that [activity] started, dropping the ones before it. */
fun startedOf(activity: Activity, type: Class<out Activity>): Intent? {
    while (true) {
        // Each nextStartedActivity call consumes one intent, so intents of other types are
        // dropped; null comes back once none are left.
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        if (intent.component?.className == type.name) return intent
    }
}

/** Starts the activity of this type that [activity] asked for, as Android would, and lets it load. */
fun <T : Activity> startNextOf(activity: Activity, type: Class<T>): T {
    // The !! fails the test if no intent for this type was started.
    val next = Robolectric.buildActivity(type, startedOf(activity, type)!!).setup().get()
    settle()
    return next
}
