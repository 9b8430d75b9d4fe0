/*
 * Follows one episode download from the player to the downloads screen, checking what the Fetch
 * downloader, the downloader table and the file on disk each hold. downloadFromThePlayer taps the
 * player's download, which adds one database row that rows reads back. openDownloads reaches the
 * downloads screen as a user does, through the home screen's More tab and its dialog. The row,
 * text, progress and waitFor extensions read the list's first row, while fetchStatus asks Fetch
 * directly. The last test calls LinkHelper twice to compare the link chosen for playing with the
 * one chosen for downloading.
 */
package com.norrovex.tube2019.start

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DownloaderActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.helper.LinkHelper
import com.norrovex.tube2019.model.DownloaderModel
import com.norrovex.tube2019.standin.StandInServer
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Func
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Downloads: the player starts one, the Downloads screen (More sheet) shows it as the Fetch
 * stand-in downloads it from the stand-in server, and pauses, resumes, plays, deletes and retries it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest : StandInTest() {
    companion object {
        /** The only file link of Dragon Road, Episode 2 (its video session's stream is HLS). */
        private const val FILE = "hydrax-dragon-road-2.mp4"
    }

    @Before
    fun prepare() {
        startProviders()
        addH264Decoder()
        App.instance.helper.user = null
        App.instance.helper.setAnime(true)
        // The prefs object outlives a test: the player's own settings start as a new user's.
        App.instance.helper.setAuto(true)
        // Quality is fixed at 480, the same value the last test passes to LinkHelper directly.
        App.instance.helper.setCurrentVideoQuality(480)
    }

    /** Opens the feed's second entry (Dragon Road, Episode 2) and taps the player's download. */
    private fun downloadFromThePlayer(): VideoPlayerActivity {
        val player = openPlayerFromFeed(1).get()
        play(1.0)
        player.control(R.id.download).performClick()
        settle(1)
        return player
    }

    /**
     * Reads the downloader table synchronously with runBlocking, so assertions see only rows the
     * app has already written.
     */
    private fun rows(): List<DownloaderModel> = runBlocking { App.getDatabase().downloaderDao().getAll() }

    private fun openDownloads(): ActivityController<DownloaderActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle(1)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.more
        settle(1)
        // The More tab shows a dialog rather than a screen; its downloadLayout item asks for the
        // downloads activity, which Robolectric records but does not start.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.downloadLayout)!!.performClick()
        settle(1)
        // The recorded intent is passed to a new controller, so the downloads screen starts with
        // exactly the extras the app sent.
        val intent = shadowOf(home).nextStartedActivity
        val controller = Robolectric.buildActivity(DownloaderActivity::class.java, intent).setup()
        play(1.0)
        return controller
    }

    /**
     * Always the row at adapter position 0, since each test makes one download; the !! fails the
     * test if that row is not laid out.
     */
    private fun DownloaderActivity.row(): View = findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView

    private fun DownloaderActivity.text(id: Int) = row().findViewById<TextView>(id)!!.text.toString()

    /**
     * The speed view holds progress as text such as 42%, which becomes 42; any other text throws
     * NumberFormatException.
     */
    private fun DownloaderActivity.progress(): Int = text(R.id.speed).removeSuffix("%").toInt()

    /** Waits (at most 30 seconds) for the row to show with its status reading [status]. */
    private fun DownloaderActivity.waitFor(status: String) {
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        // Sixty rounds of half a second give the 30 seconds; the view-holder check comes first
        // because the row may not be bound yet.
        repeat(60) {
            if (list.findViewHolderForAdapterPosition(0) != null && text(R.id.downloadingStatus) == status) return
            play(0.5)
        }
        // Reports the last status seen; if the row never appeared, text throws here instead of the
        // assertion failing.
        assertEquals(status, text(R.id.downloadingStatus))
    }

    private fun fetchStatus(id: Int): Status? {
        var found: Download? = null
        // getDownloads answers through a callback, so found stays null until play lets it run; an
        // id Fetch no longer holds also gives null, which the delete test relies on.
        App.instance.fetch.getDownloads(object : Func<List<Download>> {
            override fun call(result: List<Download>) {
                found = result.firstOrNull { it.id == id }
            }
        })
        play(0.2)
        return found?.status
    }

    @Test
    fun thePlayersDownloadShowsOnTheDownloadsScreenWithLiveProgressAndPausesResumesAndPlays() {
        downloadFromThePlayer()
        assertEquals("Download started: see Downloads", ShadowToast.getTextOfLatestToast())
        val row = rows().single()
        // 302 is the episode id that the finished row's play button later sends as video_id.
        assertEquals(302, row.videoId)
        assertEquals(server.baseUrl + "media/" + FILE, row.url)
        val downloads = openDownloads().get()
        downloads.waitFor("Downloading")
        assertEquals("Dragon Road Episode 2", downloads.text(R.id.title))
        // Progress comes in as the file arrives (Fetch reports it every 3.5 seconds).
        val before = downloads.progress()
        // Four seconds covers one 3.5-second reporting interval, so at least one new progress
        // value arrives.
        play(4.0)
        assertTrue(downloads.progress() > before)
        // Pause and resume.
        downloads.row().findViewById<View>(R.id.actionButton)!!.performClick()
        // The status text reads Pause straight after the click, before Fetch has paused anything,
        // hence the polling below.
        assertEquals("Pause", downloads.text(R.id.downloadingStatus))
        // Each round costs fetchStatus's 0.2 plus 0.3 more while not yet paused, so the wait is at
        // most about 5 seconds.
        repeat(10) { if (fetchStatus(row.downloadId) != Status.PAUSED) play(0.3) }
        assertEquals(Status.PAUSED, fetchStatus(row.downloadId))
        // Paused: the file stops growing.
        val paused = File(row.path + row.fileName).length()
        play(2.0)
        assertEquals(paused, File(row.path + row.fileName).length())
        assertEquals("Pause", downloads.text(R.id.downloadingStatus))
        downloads.row().findViewById<View>(R.id.actionButton)!!.performClick()
        // Resuming runs the download to its end; Play is the status of a finished row.
        downloads.waitFor("Play")
        assertEquals(100, downloads.progress())
        // A file length equal to the server's size for this file shows that nothing was lost or
        // added across the pause.
        assertEquals(StandInServer.mediaSize(FILE).toLong(), File(row.path + row.fileName).length())
        // A finished row's play opens the player on the episode.
        downloads.row().findViewById<View>(R.id.actionButton)!!.performClick()
        val opened = shadowOf(downloads).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, opened.component!!.className)
        assertEquals(302, opened.getIntExtra("video_id", 0))
    }

    @Test
    fun deleteRemovesTheRowTheDownloadAndItsFile() {
        downloadFromThePlayer()
        val row = rows().single()
        val downloads = openDownloads().get()
        downloads.waitFor("Play")
        val file = File(row.path + row.fileName)
        assertTrue(file.isFile)
        // A long press on the row asks for confirmation; the dialog's positive button confirms the
        // delete.
        downloads.row().findViewById<View>(R.id.downloaderLayout)!!.performLongClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
        assertEquals(0, downloads.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        assertTrue(rows().isEmpty())
        assertFalse(file.exists())
        assertEquals(null, fetchStatus(row.downloadId))
    }

    @Test
    fun retryGetsANewLinkAndDownloadsAgain() {
        // The media host fails the first try and Fetch's two retries.
        server.failNext("media/$FILE", 3, 503)
        downloadFromThePlayer()
        val downloads = openDownloads().get()
        downloads.waitFor("Error")
        downloads.row().findViewById<View>(R.id.actionButton)!!.performClick()
        // Generating New Link shows straight after the tap, before the new download begins.
        assertEquals("Generating New Link", downloads.text(R.id.downloadingStatus))
        downloads.waitFor("Play")
        val row = rows().single()
        assertEquals(StandInServer.mediaSize(FILE).toLong(), File(row.path + row.fileName).length())
    }

    @Test
    fun aDownloadModeLinkIsAPlainFileNeverAStream() {
        // The open player is the activity that LinkHelper.create is given.
        val player = openPlayerFromFeed(1).get()
        val episode = runBlocking { App.getDatabase().episodeDao().getById(302) }!!
        var played: String? = null
        var downloaded: String? = null
        // First false then true: the same episode, sub and 480 are requested for playing, then for
        // downloading, each time with a fresh LinkHelper.
        for (download in listOf(false, true)) {
            val helper = LinkHelper.create(player)
            helper.startLinkExtract(LinkHelper.LinkRequest(episode, "sub", 480, download))
            // The link arrives through a callback, and settle(3) lets it run before the next
            // round; if no link comes, the variable stays null and the assertions fail.
            helper.getNextLink(object : LinkHelper.LinkInfoCallback {
                override fun onLinkInfo(linkInfo: LinkHelper.LinkInfoModel?) {
                    if (download) downloaded = linkInfo?.resultParsedLink else played = linkInfo?.resultParsedLink
                }
            })
            settle(3)
        }
        // The video session's HLS stream comes first to play, and is left out to download.
        assertEquals(server.baseUrl + "media/dragon-road-2.m3u8", played)
        assertEquals(server.baseUrl + "media/" + FILE, downloaded)
    }
}
