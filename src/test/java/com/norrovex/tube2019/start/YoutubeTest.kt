/*
 * Runs the YouTube part of the app with anime mode off and no user, starting the home screen in
 * prepare. Tests either walk from search to the video list and then the player, or open the player
 * directly by video id. They check the shown texts and counts, the intents a tap starts, the calls
 * the server counted, and, by reflection, the embedded player's position. The private helpers walk
 * view trees to find shown, clickable or list views, fake installed packages, and open the share
 * sheet.
 */
package com.norrovex.tube2019.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.youtube.player.YouTubePlayer
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.LoginActivity
import com.norrovex.tube2019.activities.YoutubeVideoListActivity
import com.norrovex.tube2019.activities.YoutubeVideoPlayerActivity
import com.norrovex.tube2019.shadows.BranchStandIn
import io.branch.referral.Branch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/** The YouTube list and player outside anime mode, against the stand-in server's YouTube feed. */
@RunWith(RobolectricTestRunner::class)
class YoutubeTest : StandInTest() {
    private lateinit var home: HomeActivity

    @Before
    fun prepare() {
        startProviders()
        App.instance.helper.setAnime(false)
        App.instance.helper.user = null
        // The server leaves anime mode off for this device (both of the start's checks).
        server.failNext("app/check", 2, 4)
        home = startHome()
    }

    @Test
    fun theAnimeScreenSearchesItsTitlePageByPageAndATapPlaysAVideo() {
        // The search tab lists the anime; outside anime mode the anime screen offers its videos.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.search
        settle()
        val anime = shownViews(home.window.decorView).first { it is TextView && it.text.toString() == "Sky Pirates" }
        // The title's TextView need not be clickable itself, so the click goes to its nearest
        // ancestor that has a listener.
        clickableParent(anime)!!.performClick()
        val detail = startNext(home)
        // Counting before the play tap separates the list screen's own searches from any made
        // earlier.
        val searches = server.callCount("youtube/category")
        detail.findViewById<View>(R.id.floatingPlayButton)!!.performClick()
        val list = startNext(detail)
        assertEquals(YoutubeVideoListActivity::class.java, list.javaClass)
        assertTrue(screenText(list).contains("Sky Pirates"))
        // The title search's first page holds five videos and reaches the list's end, so the next
        // page follows by its token: six in all, and no more is asked for.
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(6, recycler.adapter!!.itemCount)
        assertEquals(searches + 2, server.callCount("youtube/category"))
        recycler.getChildAt(0).findViewById<View>(R.id.container)!!.performClick()
        val player = startNext(list)
        assertEquals(YoutubeVideoPlayerActivity::class.java, player.javaClass)
        assertTrue(screenText(player).containsAll(listOf("Sky Pirates trailer", "Trailer")))
    }

    @Test
    fun thePlayerShowsTheVideoAndItsRelatedVideosAndPlaysOneOnTap() {
        val player = openPlayer("yt-standin-1")
        val texts = screenText(player)
        assertTrue(texts.containsAll(listOf("Sky Pirates trailer", "YouTube: yt-standin-1", "Trailer")))
        assertEquals("50 Likes", player.findViewById<TextView>(R.id.likeCounter)!!.text.toString())
        // Only the leading digit is checked, which leaves the view count's formatting free.
        assertTrue(player.findViewById<TextView>(R.id.views)!!.text.startsWith("1"))
        // Published years ago: past a week, the relative time gives the day, not "Just now".
        assertEquals("January 1, 2019", player.findViewById<TextView>(R.id.txt_newsDate)!!.text.toString())
        // The related videos, the shown one left out: the first page of five fits on the screen,
        // so the next page follows at once.
        val related = player.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(related.adapter!!.itemCount > 5)
        // A tap plays that video and shows its details; the description opens on a tap.
        val title = viewTexts(related.getChildAt(0)).first()
        // The first text in the first related row is its title. videoIdOf later looks up that
        // video's id by title, so the player's id line can be checked.
        clickable(related.getChildAt(0))!!.performClick()
        settle(1)
        assertTrue(screenText(player).containsAll(listOf(title, "YouTube: ${videoIdOf(title)}")))
        val description = player.findViewById<TextView>(R.id.txt_newsDescription)!!
        assertEquals(1, description.maxLines)
        description.performClick()
        assertEquals(Int.MAX_VALUE, description.maxLines)
    }

    @Test
    fun relatedVideosStillLoadWhenThePlayerIsLeftWhileTheyLoad() {
        val controller = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java,
            YoutubeVideoPlayerActivity.createIntent(home, "yt-standin-1")).setup()
        // The activity is paused and stopped right after setup, before the related list has
        // settled, and resumed afterwards; the list must still fill.
        controller.pause().stop()
        settle(1)
        controller.start().resume()
        settle()
        assertTrue(controller.get().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount > 0)
    }

    @Test
    fun aRelatedVideoPlayedFromTheListIsTheOneShared() {
        val player = openPlayer("yt-standin-1")
        val related = player.findViewById<RecyclerView>(R.id.recyclerView)!!
        val title = viewTexts(related.getChildAt(0)).first()
        clickable(related.getChildAt(0))!!.performClick()
        settle(1)
        // With the other app installed, share item 0 goes to its post screen. The extras must name
        // the related video now playing, not yt-standin-1.
        install("com.norrovex.app")
        share(player, 0)
        val post = shadowOf(player).nextStartedActivity
        assertEquals(videoIdOf(title), post.getStringExtra("video_id"))
        assertEquals(title, post.getStringExtra("video_title"))
    }

    @Test
    fun aLikeAsksSignedOutUsersToLogInAndCountsForSignedInOnes() {
        val player = openPlayer("yt-standin-3")
        player.findViewById<View>(R.id.like)!!.performClick()
        // Signed out: the login dialog, and its button opens the login screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.login)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(player).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(0, server.callCount("youtube/videos/yt-standin-3/like"))
        // Signed in (back from the login screen): +1, and the server counts it.
        val login = runBlocking { App.instance.getRetrofitHelper().api.login("nao@example.org", "", "", "email", "", "m", "1", "", "") }
        App.instance.helper.user = login.user
        player.findViewById<View>(R.id.like)!!.performClick()
        settle()
        assertEquals("36 Likes", player.findViewById<TextView>(R.id.likeCounter)!!.text.toString())
        assertEquals(1, server.callCount("youtube/videos/yt-standin-3/like"))
        // The count is read back from the video-details call, which shows the like reached the
        // server and not only the counter on screen.
        assertEquals(36L, App.instance.getRetrofitHelper().api.getVideoDetails("yt-standin-3").execute().body()!!.video.likes)
    }

    @Test
    fun theShareSheetSharesOnTheWallOrWithOtherApps() {
        val player = openPlayer("yt-standin-1")
        // On the wall, without the other app: Messenger.
        install("com.facebook.orca")
        share(player, 0)
        assertEquals("http://m.me/samplepage", shadowOf(player).nextStartedActivity.dataString)
        // With the other app: its post screen, with the video.
        install("com.norrovex.app")
        share(player, 0)
        val post = shadowOf(player).nextStartedActivity
        assertEquals(ComponentName("com.norrovex.app", "com.norrovex.app.activities.CreatePostActivity"), post.component)
        assertEquals("yt-standin-1", post.getStringExtra("video_id"))
        assertEquals("Sky Pirates trailer", post.getStringExtra("video_title"))
        // With other apps: Branch's link for the video goes to the share chooser.
        BranchStandIn.reset()
        share(player, 1)
        settle()
        // The requested link carries the video id in its control params. answer then completes the
        // link request with a URL, and the chooser's shared text must carry that URL.
        assertEquals("yt-standin-1", BranchStandIn.requestedProperties!!.controlParams["youtube_video_id"])
        BranchStandIn.answer("https://tube2019.app.link/content-yt-standin-1")
        settle(1)
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://tube2019.app.link/content-yt-standin-1", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun thePositionIsKeptAcrossARestart() {
        val controller = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java,
            YoutubeVideoPlayerActivity.createIntent(home, "yt-standin-2")).setup()
        settle(1)
        // The clock moves 42 seconds forward before recreate, and the recreated player must resume
        // at 42,000 ms or later.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(42))
        controller.recreate()
        settle(1)
        assertTrue(playerOf(controller.get()).currentTimeMillis >= 42_000)
        assertTrue(screenText(controller.get()).contains("YouTube: yt-standin-2"))
    }

    @Test
    fun aDeepLinkWithOnlyAVideoIdLoadsItsDetails() {
        val player = openPlayer("yt-standin-7")
        assertTrue(screenText(player).contains("Sky Pirates cast interview"))
        assertEquals("15 Likes", player.findViewById<TextView>(R.id.likeCounter)!!.text.toString())
    }

    @Test
    fun aPlayerThatCannotStartSaysSoAndCloses() {
        // The YouTube app is installed but disabled, so the player cannot start. The screen must
        // show youtube_init_fail in a toast and finish.
        install("com.google.android.youtube", enabled = false)
        val player = openPlayer("yt-standin-1")
        assertEquals(player.getString(R.string.youtube_init_fail), ShadowToast.getTextOfLatestToast())
        assertTrue(player.isFinishing)
    }

    /** The player as a link with only the video id opens it. */
    private fun openPlayer(videoId: String): YoutubeVideoPlayerActivity {
        val player = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java,
            YoutubeVideoPlayerActivity.createIntent(home, videoId)).setup().get()
        settle()
        return player
    }

    private fun share(player: Activity, item: Int) {
        player.findViewById<View>(R.id.share)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Looks the sheet's list up by android.R.id.list first, and otherwise searches the
        // dialog's view tree for the first ListView.
        val items = sheet.findViewById<ListView>(android.R.id.list) ?: findList(sheet.window!!.decorView)!!
        // performItemClick on the shadow runs the list's item-click listener for this position.
        shadowOf(items).performItemClick(item)
    }

    private fun shownViews(view: View): List<View> {
        // A view that is not shown cuts off its whole subtree, because isShown is false for every
        // child of a hidden parent.
        if (!view.isShown) return emptyList()
        val views = arrayListOf(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) views.addAll(shownViews(view.getChildAt(i)))
        return views
    }

    private fun clickableParent(view: View): View? =
        if (view.hasOnClickListeners()) view else (view.parent as? View)?.let { clickableParent(it) }

    private fun findList(view: View): ListView? {
        if (view is ListView) return view
        // Depth-first search, so the first ListView in child order wins.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun install(packageName: String, enabled: Boolean = true) {
        val info = PackageInfo()
        info.packageName = packageName
        // The enabled flag lets a test install an app that is present but switched off, as
        // aPlayerThatCannotStartSaysSoAndCloses does.
        info.applicationInfo = ApplicationInfo().also { it.packageName = packageName; it.enabled = enabled }
        // ShadowPackageManager.installPackage makes the package visible to the app's package
        // manager queries.
        shadowOf(home.packageManager).installPackage(info)
    }

    private fun playerOf(activity: Activity): YouTubePlayer {
        // Reads the activity's private youTubePlayer field by reflection, so renaming that field
        // makes thePositionIsKeptAcrossARestart fail with NoSuchFieldException.
        val field = YoutubeVideoPlayerActivity::class.java.getDeclaredField("youTubePlayer")
        field.isAccessible = true
        return field.get(activity) as YouTubePlayer
    }

    private fun videoIdOf(title: String): String {
        // Only the first page this call returns is searched, so a title that is not on it makes
        // first throw NoSuchElementException.
        val page = App.instance.getRetrofitHelper().api.getCategoryVideos("US", title, "en", "").execute().body()!!
        return page.itemList.first { it.snippet?.title == title }.id!!.videoId!!
    }
}
