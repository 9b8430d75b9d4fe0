/*
 * Exercises the video player screen opened from the home feed, each test starting from the same
 * state: providers running, cast session state reset, an H.264 decoder registered, no signed-in
 * user, anime mode, auto-play on and 480 as the preferred height. Most tests open the feed's first
 * entry through openTheMovie, which also plays three seconds so the stream is under way. They then
 * press the player's controls and check its position, track selection, views and what the server
 * recorded. Time passes through play, which moves the main looper's clock while the network
 * answers in real time.
 */
package com.norrovex.tube2019.start

import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.MediaStore
import android.view.View
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.gson.JsonParser
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.helper.CryptoHelper
import com.norrovex.tube2019.model.TimerModel
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.shadows.BranchStandIn
import com.norrovex.tube2019.shadows.CastStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The player screen, opened from the home feed in anime mode, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : StandInTest() {
    @Before
    fun prepare() {
        startProviders()
        CastStandIn.reset()
        // Without a decoder for video/avc, the player would find none of the stream's video tracks
        // playable.
        addH264Decoder()
        App.instance.helper.user = null
        App.instance.helper.setAnime(true)
        // The prefs object outlives a test: the player's own settings start as a new user's.
        App.instance.helper.setAuto(true)
        // 480 is the height the quality tests expect to be picked until a user chooses one.
        App.instance.helper.setCurrentVideoQuality(480)
    }

    /** The feed's first entry, "The Movie" (103), plays its video-session link first. */
    private fun openTheMovie() = openPlayerFromFeed(0).also { play(3.0) }

    @Test
    fun linksComeFromEverySourceOnTheStandInAndTheFirstValidOnePlays() {
        val player = openTheMovie().get()
        // Five more seconds let the other sources' requests reach the server before the hits are
        // checked.
        play(5.0)
        assertTrue(screenText(player).contains("The Movie"))
        // The video session's stream comes first, and plays.
        val stream = server.baseUrl + "media/the-movie.m3u8"
        assertEquals(stream, player.playUrl)
        // The player's current item must carry the same URI as playUrl, so the chosen link really
        // went to the player.
        assertEquals(stream, player.player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // A position above zero shows that playback advanced.
        assertTrue(player.player.currentPosition > 0)
        // Every source read over plain HTTP was asked for its page or answer.
        val hits = server.pageHits
        for (source in listOf("s1-na-vod.auengine.com/hls2/", "storage.googleapis.com/auengine.appspot.com/", "animekh.com/api/videos",
                "multi.hydrax.net/", "kwik.cx/e/kw103", "www.rapidvideo.com/e/a9r103", "www.rapidvideo.com/e/go103", "www.rapidvideo.com/e/ot103",
                "www.rapidvideo.com/e/ka103", "www1.9anime.nl/ajax/episode/info", "www1.9anime.nl/ajax/film/servers/n9film103",
                "kawaiifu.com/the-movie-1", "www.chia-anime.tv/the-movie-episode-1", "canimecdn.com/mirrorapi.php", "www.chia-anime.tv/player/gmb2.php",
                "www.thewatchcartoononline.tv/inc/embed/getvidlink.php", "gogoanime.io/", "xstreamcdn.com/api/source/", "otakustream.tv/wrapper/",
                "www.fembed.com/api/source/", "vidlox.me/", "www.animemobile.com/watch/the-movie-1", "www.animemobile.com/service/v2/mobile2.php",
                "animepill.com/the-movie/1", "www.mp4upload.com/embed-", "s3.mp4upload.com:282/d/", "vidstreaming.io/streaming.php",
                "ww1.kuroani.me/watch/the-movie-1", "trollvid.net/embed/", "api.animeplus.tv/GetVideos/ap103")) {
            // Each hit is matched by prefix, so query strings and path tails after the listed part
            // do not matter; the message names the source that was not asked.
            assertTrue("not asked: $source", hits.any { it.startsWith(source) })
        }
        // The links the code reports reached the server.
        val reports = server.reports.filter { it.get("video_id").asString == "103" }.groupBy { it.get("kind").asString }
        // single() also fails if the link was reported more than once.
        assertEquals(stream, reports["link"]!!.single().get("link").asString)
        // any() allows several rapid-link reports, but one must carry the id a9r103 and a link to
        // its 480 file.
        assertTrue(reports["rapid-link"]!!.any { it.get("rapid_id").asString == "a9r103" && it.get("link").asString.endsWith("rapid-a9r103-480.mp4") })
        assertEquals("gvs-the-movie-episode-1", reports["wrapper-links"]!!.single().get("gogo_vidstream").asString)
    }

    @Test
    fun theQualitiesListAndAChosenQualityReplaysAtTheSamePosition() {
        val player = openTheMovie().get()
        // The heights come in ascending order, and the dialog shows the same list with a "p"
        // suffix.
        assertEquals(listOf(360, 480, 720), player.qualities)
        // The preferred height (480 until the user picks one) is picked.
        assertEquals(480, player.selectedHeight())
        assertTrue(screenText(player).contains("480p"))
        player.control(R.id.quality).performClick()
        assertEquals(listOf("360p", "480p", "720p"), dialogItems())
        val position = player.player.currentPosition
        // More than a second of playback is needed, so a restart from zero would show as a clear
        // jump outside the 100 ms tolerance.
        assertTrue(position > 1000)
        chooseInDialog("720p")
        assertEquals(position.toDouble(), player.player.currentPosition.toDouble(), 100.0)
        // Two seconds let the new variant be selected; the choice is also stored as the preferred
        // height.
        play(2.0)
        assertEquals(720, player.selectedHeight())
        assertEquals(720, App.instance.helper.getCurrentVideoQuality())
    }

    @Test
    fun theQualityPickIsTheNearestToThePreferredHeight() {
        val player = openTheMovie().get()
        // Below the preferred height, the highest; with none below, the lowest.
        for ((preferred, picked) in listOf(600 to 480, 1080 to 720, 200 to 360, 360 to 360)) {
            player.selectQuality(preferred)
            // Each preference gets two seconds to switch tracks before the next one, so all four
            // checks run in order on one player.
            play(2.0)
            assertEquals("preferred $preferred", picked, player.selectedHeight())
        }
    }

    @Test
    fun rewindFastForwardAndMute() {
        val player = openTheMovie().get()
        player.player.seekTo(15_000)
        player.control(R.id.forward).performClick()
        // Forward from 15 000 ms lands at 25 000, and rewind goes back to 15 000, so each press
        // skips 10 s.
        assertEquals(25_000L, player.player.currentPosition)
        player.control(R.id.rewind).performClick()
        assertEquals(15_000L, player.player.currentPosition)
        // Not past the end, not before the start.
        player.player.seekTo(25_000)
        player.control(R.id.forward).performClick()
        // Forward at 25 000 ms leaves the position unchanged, so the skip stops at the end of this
        // stream.
        assertEquals(25_000L, player.player.currentPosition)
        player.control(R.id.mute).performClick()
        // The player is cast to SimpleExoPlayer to read its volume; a second tap clears the muted
        // state.
        assertEquals(0f, (player.player as SimpleExoPlayer).volume)
        assertTrue(player.playerHelper.isMuted())
        player.control(R.id.mute).performClick()
        assertFalse(player.playerHelper.isMuted())
    }

    @Test
    fun fullScreenShowsThePlayerAloneAndBackLeavesIt() {
        val controller = openTheMovie()
        val player = controller.get()
        val decor = player.window.decorView
        player.binding.fullScreen.performClick()
        assertTrue(player.isFullScreen)
        // The flags are tested with a bitwise and, since other flags can be set beside fullscreen.
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        assertEquals(View.GONE, player.binding.nestedScrollView.visibility)
        // The system bars come back (a swipe): the listener hides them again.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE)
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        // In fullscreen, back only leaves fullscreen: the activity is not finishing and the scroll
        // view shows again.
        player.onBackPressed()
        assertFalse(player.isFinishing)
        assertFalse(player.isFullScreen)
        assertEquals(View.VISIBLE, player.binding.nestedScrollView.visibility)
    }

    @Test
    fun autoPlayPlaysTheNextEpisodeWhenTheSwitchIsOn() {
        // The feed's third entry: Dragon Road, Episode 1, whose next episode is Episode 2.
        val player = openPlayerFromFeed(2).get()
        play(2.0)
        assertTrue(screenText(player).toString(), screenText(player).containsAll(listOf("Episode 1", "Episode 2")))
        // The switch is checked because prepare turned auto-play on.
        assertTrue(player.binding.repeatButton.isChecked)
        // 40 s in 500 ms steps is 80 rounds, each sleeping 100 ms of real time, so the episode's
        // end passes in about 8 real seconds.
        play(40.0, step = 500)
        assertEquals(server.baseUrl + "media/dragon-road-2.m3u8", player.playUrl)
        assertEquals("Episode 2", player.binding.textView.text.toString())
    }

    @Test
    fun withTheSwitchOffTheEpisodeEndsThere() {
        val player = openPlayerFromFeed(2).get()
        // One tap turns the switch off and stores it, as isAuto shows.
        player.binding.repeatButton.performClick()
        assertFalse(App.instance.helper.isAuto())
        play(40.0, step = 500)
        // After the same 40 s, the first episode's URL and title remain.
        assertEquals(server.baseUrl + "media/dragon-road-1.m3u8", player.playUrl)
        assertEquals("Episode 1", player.binding.textView.text.toString())
    }

    @Test
    fun castPlaysOnTheSessionsDeviceAndBackHere() {
        val player = openTheMovie().get()
        val position = player.player.currentPosition
        // Starting the session moves playback to the cast player, which must load the local stream
        // at about the local position, within 1.5 s.
        CastStandIn.startSession()
        play(1.0)
        assertTrue(player.binding.playerView.player is CastPlayer)
        assertEquals(server.baseUrl + "media/the-movie.m3u8", CastStandIn.loadedItems!![0].media!!.contentId)
        assertEquals(position.toDouble(), CastStandIn.loadedPositionMs.toDouble(), 1500.0)
        // The receiver plays on; the session ends and the phone goes on from there.
        CastStandIn.receiverPositionMs = 20_000
        CastStandIn.endSession()
        play(0.5)
        assertTrue(player.binding.playerView.player is SimpleExoPlayer)
        // Back on the local player, playback resumes from the receiver's 20 000 ms, within 1 s,
        // not from where the phone stopped.
        assertEquals(20_000.0, player.player.currentPosition.toDouble(), 1000.0)
    }

    @Test
    fun theSignedInUsersOwnCommentDeletesOnTheServerAndFromTheList() {
        // Signed in as Ben, as the login screen stores the server's user.
        val login = runBlocking { App.instance.getRetrofitHelper().api.login("ben@example.org", "", "", "email", "", "m", "1", "", "") }
        App.instance.helper.user = login.user
        val player = openTheMovie().get()
        val list = player.binding.playlistRecyclerview
        assertTrue(screenText(player).containsAll(listOf("The island at last!", "Best part of the series.")))
        // Aiko's comment offers no delete; Ben's does.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.delete_comment)!!.visibility)
        list.getChildAt(0).findViewById<View>(R.id.delete_comment)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Confirming the dialog sends the delete; settle(2) gives the call two seconds to reach
        // the server.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(2)
        assertTrue(server.comments.none { it.get("comment_id").asInt == 2 })
        val texts = screenText(player)
        assertFalse(texts.contains("The island at last!"))
        assertTrue(texts.contains("Best part of the series."))
    }

    @Test
    fun leavingThePlayerStoresTheWatchedSecondsAndSendsTheHistory() {
        val controller = openTheMovie()
        // Whole seconds played, by integer division of the position in ms: for example, 3 400 ms
        // gives 3.
        val seconds = controller.get().player.currentPosition / 1000
        assertTrue(seconds > 0)
        controller.get().onBackPressed()
        // Back, then pause, stop and destroy, runs the activity's leaving path as Android does;
        // settle(3) lets the history request go out.
        controller.pause().stop().destroy()
        settle(3)
        // Each single() requires exactly one history request carrying exactly one entry.
        val sent = JsonParser.parseString(server.history.single()).asJsonArray.single().asJsonObject
        assertEquals(103, sent.get("videoId").asInt)
        // The seconds go encrypted, as the code encrypts them.
        val secs = sent.get("secs").asString
        assertNotEquals(seconds.toString(), secs)
        // The sent value differs from the plain seconds but decrypts to them with
        // Bdjfldjfkjsoiuer.cipherConfig.
        assertEquals(seconds.toString(), CryptoHelper.decrypt(Bdjfldjfkjsoiuer.cipherConfig, secs))
        // After the server accepts the history, no unsent timer rows are left.
        assertTrue(runBlocking { App.getDatabase().timerDao().getUnsent() }.isEmpty())
    }

    @Test
    fun theHistoryBatchLeavesOutRowsWithoutSecondsAndKeepsTheRowsWhenTheServerFails() = runBlocking {
        val timers = App.getDatabase().timerDao()
        // Row 101 has seconds "42"; the next row has none.
        timers.insert(TimerModel(101, "42", "sub"))
        timers.insert(TimerModel(102, null, "sub"))
        // Only the next history request is answered with 503.
        server.failNext("history", 1, 503)
        // sendUserHistory is called directly, with no screen open.
        VideoPlayerActivity.sendUserHistory()
        // The server failed: the row stays for the next send; the row without seconds is gone.
        assertEquals(listOf(101), timers.getUnsent().map { it.videoId })
        // Counting before the retry shows that exactly one new request is made.
        val before = server.history.size
        VideoPlayerActivity.sendUserHistory()
        val batch = JsonParser.parseString(server.history.last()).asJsonArray
        assertEquals(before + 1, server.history.size)
        // The retried batch holds only row 101, and once it is accepted no unsent rows remain.
        assertEquals(listOf(101), batch.map { it.asJsonObject.get("videoId").asInt })
        assertTrue(timers.getUnsent().isEmpty())
    }

    @Test
    fun theCaptureButtonGrabsTheFrameAndThePreviewSavesItToPictures() {
        // The media store provider is registered before the screen opens, so saving a capture has
        // a provider to write to.
        MediaStoreStandIn.start()
        val player = openTheMovie().get()
        // Capture shows the current frame in the preview layout.
        player.control(R.id.capture).performClick()
        assertEquals(View.VISIBLE, player.binding.photoLayout.visibility)
        assertTrue(player.binding.photoView.drawable != null)
        player.binding.photoSaveButton.performClick()
        settle(2)
        assertEquals("Image saved in Pictures folder", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, player.binding.photoLayout.visibility)
        // A picture in the media store's images (Pictures/), written and published.
        val (values, file) = MediaStoreStandIn.rows.single()
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("NorroVexTubePics-"))
        // IS_PENDING 0 shows that the row was published after its file was written.
        assertEquals(0, values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertTrue(file.length() > 0)
        // Save a copy: saved too, and on the clipboard.
        player.control(R.id.capture).performClick()
        player.binding.photoSaveCopyButton.performClick()
        settle(2)
        // The copy adds a second row, id 2, and the clipboard holds that row's content URI.
        assertEquals(2, MediaStoreStandIn.rows.size)
        val clip = (player.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), clip.getItemAt(0).uri)
    }

    @Test
    fun shareHandsTheEpisodesBranchLinkToTheShareSheet() {
        // Resetting drops any request left by an earlier test, which could otherwise pass the
        // checks below.
        BranchStandIn.reset()
        val player = openTheMovie().get()
        player.control(R.id.share).performClick()
        // Branch is asked for the episode's link.
        assertEquals("content/103", BranchStandIn.requested!!.canonicalIdentifier)
        assertEquals("The Movie", BranchStandIn.requested!!.title)
        assertEquals("103", BranchStandIn.requestedProperties!!.controlParams["video_id"])
        // Branch's server answers with the link, which goes to the share sheet.
        BranchStandIn.answer("https://tube2019.app.link/standin103")
        settle(1)
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and its text must be the answered
        // link.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://tube2019.app.link/standin103", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
