/*
 * Feeds push payloads straight into a service started by Robolectric and checks what each payload
 * leaves behind: posted notifications, the intent each would open, rows stored locally, and the
 * payment and token state. Data messages carry their JSON under the key json, which receive
 * builds. One test sends a notification payload instead, and another sends the install-referrer
 * broadcast. Every test starts in anime mode with fresh preferences, and forget undoes any paid
 * state a test set.
 */
package com.norrovex.tube2019.start

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.CompoundButton
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.SettingsActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.firebase.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push messages and the install referrer, delivered to the service and the receiver that Android starts. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : StandInTest() {
    companion object {
        /**
         * A JSON member rather than a whole object, spliced into messages of type 1 and 6 so both
         * describe video 101 of anime 1.
         */
        private const val EPISODE = """"video": {"video_id": 101, "anime_id": 1, "video_title": "Episode 1", "anime_title": "Sky Pirates", "episode_number": 1}"""
    }

    private lateinit var service: MyFirebaseMessagingService

    @Before
    fun prepare() {
        startProviders()
        freshPrefs()
        App.instance.helper.setAnime(true)
        // setupService creates the service and runs its onCreate, so onMessageReceived and
        // onNewToken can then be called on it directly.
        service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
    }

    @After
    fun forget() {
        // Resets the server's paid flag for user id 1 and the app's stored payment, so the next
        // test starts unpaid.
        server.setPaid(1, false)
        App.clearPayModel()
        freshPrefs()
    }

    @Test
    fun newEpisodeMessageStoresTheEpisodeAndItsNotificationOpensThePlayer() {
        signIn("aiko@example.org")
        // Type 1 is a new episode. It must post exactly one notification, whose intent opens the
        // player on video 101, and the episode must be stored from the message alone.
        receive("""{"type": 1, $EPISODE}""")
        val intent = contentIntent(notifications().single())
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getIntExtra("video_id", 0))
        assertNotNull(runBlocking { App.database.episodeDao().getById(101) })
    }

    @Test
    fun newAnimeMessageStoresTheAnimeAndItsNotificationOpensTheAnime() {
        signIn("aiko@example.org")
        receive("""{"type": 2, "anime": {"anime_id": 7, "anime_title": "Night Train"}}""")
        val notification = notifications().single()
        assertEquals("Night Train", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(DetailActivity::class.java.name, contentIntent(notification).component!!.className)
        assertEquals("Night Train", runBlocking { App.database.animeDao().findAnimeById(7) }!!.title)
    }

    @Test
    fun publicMessageOpensItsLinkOrElseHome() {
        signIn("aiko@example.org")
        // Type 5 is a public message. With a link, the notification opens that URI; without one it
        // falls back to the home screen, which is checked on the newest notification.
        receive("""{"type": 5, "title": "News", "body": "A new season", "link": "https://example.org/news"}""")
        assertEquals(Uri.parse("https://example.org/news"), contentIntent(notifications().single()).data)
        receive("""{"type": 5, "title": "News", "body": "Hello"}""")
        assertEquals(HomeActivity::class.java.name, contentIntent(notifications().last()).component!!.className)
    }

    @Test
    fun paymentMessageRefreshesThePaymentStatus() {
        val user = signIn("aiko@example.org")
        assertFalse(App.hasActivePurchase())
        server.setPaid(user.userId, true)
        // Type 20 posts nothing; it only makes the app ask for its payment status again, and the
        // server now answers paid.
        receive("""{"type": 20}""")
        assertTrue(App.hasActivePurchase())
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun messageWithoutJsonShowsItsBody() {
        // The gcm.n keys make a notification message that has only a body and no json value, so
        // the app's name stands in as the title.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Maintenance tonight")
        }))
        settle(1)
        val extras = notifications().single().extras
        assertEquals("AnimeTube", extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("Maintenance tonight", extras.getCharSequence(Notification.EXTRA_TEXT))
    }

    @Test
    fun guestGetsOnlyMessagesAllowedOutsideAnimeModeWithinItsVersionRange() {
        App.instance.helper.user = null
        // A signed-out user only gets messages with allowNotAnime and a version range that holds
        // the app's version. The first message lacks the flag, and the next two fall above and
        // below the range. Only the 15-to-15 range gets through, so these assertions expect the
        // app's version to be 15.
        receive("""{"type": 5, "title": "For members", "body": "b"}""")
        receive("""{"type": 5, "title": "Too new", "body": "b", "allowNotAnime": true, "minVersion": 16}""")
        receive("""{"type": 5, "title": "Too old", "body": "b", "allowNotAnime": true, "maxVersion": 14}""")
        assertTrue(notifications().isEmpty())
        receive("""{"type": 5, "title": "For all", "body": "b", "allowNotAnime": true, "minVersion": 15, "maxVersion": 15}""")
        assertEquals("For all", notifications().single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun alertSwitchesInTheSettingsSilenceTheirKindButTheEpisodeIsStored() {
        signIn("aiko@example.org")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Each click flips one switch, for new-episode, dub and notify alerts. Starting from fresh
        // preferences, this silences all three.
        for (id in listOf(R.id.newEpisodeNotificationCheckBox, R.id.dubEpisodeNotificationCheckBox, R.id.notifyCheckBox)) {
            settings.findViewById<CompoundButton>(id)!!.performClick()
        }
        receive("""{"type": 1, $EPISODE}""")
        receive("""{"type": 6, "title": "Dub", "body": "b", $EPISODE}""")
        receive("""{"type": 2, "anime": {"anime_id": 7, "anime_title": "Night Train"}}""")
        assertTrue(notifications().isEmpty())
        assertNotNull(runBlocking { App.database.episodeDao().getById(101) })
        // The dub switch on again lets the dub through.
        settings.findViewById<CompoundButton>(R.id.dubEpisodeNotificationCheckBox)!!.performClick()
        receive("""{"type": 6, "title": "Dub", "body": "b", $EPISODE}""")
        assertEquals("Dub", notifications().single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun newTokenIsStoredUnsentAndTheNextStartSendsIt() {
        val user = signIn("ben@example.org")
        // isToken reports whether the current token has reached the server, so a fresh token from
        // onNewToken reads false.
        service.onNewToken("token-2")
        assertFalse(App.instance.helper.isToken())
        // A start whose send the server refuses leaves the token unsent.
        server.failNext("user/fcm-token", 1, 500)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        assertFalse(App.instance.helper.isToken())
        // This second start is not refused, so it sends the stored token, and the server then
        // holds token-2 for this user.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        assertEquals("token-2", server.getFcmToken(user.userId))
        assertTrue(App.instance.helper.isToken())
    }

    @Test
    fun installReferrerBroadcastStoresTheReferrer() {
        // setPackage limits the broadcast to the app's own receivers; the stored referrer is read
        // only after settling.
        App.instance.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(App.instance.packageName).putExtra("referrer", "utm_source=standin"))
        settle(1)
        assertEquals("utm_source=standin", App.instance.helper.getReferer())
    }

    /** A data message with this json, as FCM delivers it to the service. */
    private fun receive(json: String) {
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("json", json) }))
        settle(2)
    }

    /**
     * Every notification posted through the NotificationManager during the test, as Robolectric's
     * shadow has recorded them.
     */
    private fun notifications(): List<Notification> =
            shadowOf(App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * The Intent wrapped by the notification's PendingIntent, read from Robolectric's shadow
     * without sending it.
     */
    private fun contentIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent
}
