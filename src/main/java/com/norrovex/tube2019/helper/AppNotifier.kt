/*
 * Turns incoming notification models into Android system notifications. showNotification picks a
 * branch by the model's type and checks the matching alert setting from App.instance.helper. Each
 * branch builds a tap intent for the video player, the detail screen, the home screen or a link,
 * wraps it in a PendingIntent, and passes it to postNotification, which creates a per-type channel
 * and shows a big-picture or big-text notification. showMessage posts a plain notification on a
 * fixed channel. The notification id lives in the companion object, so it is shared by every
 * instance, overwritten by each branch and reused by later calls.
 */
package com.norrovex.tube2019.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.model.NotificationModel

class AppNotifier(private val context: Context) {
    /**
     * Set at the start of showNotification and read by postNotification as the channel id, so it
     * stays 0 until showNotification has run.
     */
    private var notificationType: Int = 0

    /**
     * Nothing is shown when the type matches no branch or when that type's alert setting is off;
     * the payment type shows nothing and only triggers a status fetch.
     */
    fun showNotification(bitmap: Bitmap?, notificationModel: NotificationModel) {
        notificationType = notificationModel.type
        // The type, a non-null videosModel and the episode alert setting must all hold; if any
        // fails, the later branches test other types, so nothing is posted.
        if (notificationType == NotificationModel.TYPE_NEW_EPISODE && notificationModel.videosModel != null
            && App.instance.helper.isNewEpisodeAlert) {
            var message = notificationModel.videosModel?.title ?: ""
            val title: String
            if (TextUtils.isEmpty(message)) {
                message = context.getString(R.string.new_video_added)
            }
            val episode = notificationModel.videosModel?.episode ?: 0
            // A missing episode counts as 0. Examples: episode 7 gives "Ep 07", and episode 12
            // gives "Ep12".
            if (episode < 10)
                title = "Ep " + "0" + episode
            else
                title = "Ep" + episode
            val singleTickerText = notificationModel.videosModel?.animeTitle + " " + title
            // The anime id is both the notification id and the PendingIntent request code, so a
            // newer episode of the same anime replaces the earlier notification.
            notificationId = notificationModel.videosModel?.animeId ?: 0
            val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("video_id", notificationModel.videosModel?.videoId)
                putExtra("back_to_home", "back")
                // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and
                // drops any activities above it, instead of stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // FLAG_CANCEL_CURRENT cancels any matching PendingIntent with this request code before
            // creating the new one, so the new extras are the ones delivered.
            val pIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            postNotification(
                singleTickerText,
                message,
                "",
                bitmap,
                pIntent
            )
        } else if (notificationType == NotificationModel.TYPE_NEW_ANIME && notificationModel.animeModel != null) {
            // Here the alert setting is checked inside the branch. Once the type and model match,
            // a disabled setting ends the call without trying any later branch.
            if (App.instance.helper.isNewAnimeAlert) {
                notificationId = notificationModel.animeModel?.animeId ?: 0
                val title =  notificationModel.animeModel?.title ?: ""
                // Unlike the episode branch, the anime title becomes the notification title and
                // the fixed string becomes the body text.
                val singleTickerText = context.getString(R.string.new_anime_added)
                val intent = DetailActivity.createIntent(context, notificationModel.animeModel?.animeId ?: 0)
                intent.putExtra("back_to_home", "back")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val pIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                postNotification(
                    title,
                    singleTickerText,
                    "",
                    bitmap,
                    pIntent
                )
            }
        } else if (notificationType == NotificationModel.TYPE_PUBLIC) {
            val message = notificationModel.body ?: ""
            val title = notificationModel.title ?: ""
            // The type value is used as the id, so every public notification shares one id and
            // replaces the one before it.
            notificationId = notificationModel.type
            var intent = HomeActivity.createIntent(context)
            // A non-empty link replaces the home intent with a view intent for that URI. If
            // building it throws, the home intent stays.
            if (!TextUtils.isEmpty(notificationModel.link)) {
                try {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(notificationModel.link))
                } catch (ignored: Exception) {
                    // keep the home intent when the link can't be used
                }
            }
            // The flags are applied to whichever intent was kept, whether the home intent or the
            // link intent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            val pIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            postNotification(
                title,
                message,
                "",
                bitmap,
                pIntent
            )
        } else if (notificationType == NotificationModel.TYPE_DUB && notificationModel.videosModel != null
            && App.instance.helper.isDubEpisodeAlert) {
            val message = notificationModel.body ?: ""
            val title = notificationModel.title ?: ""
            // This branch opens the video player like the episode branch but takes its text from
            // the model's title and body. Because it also uses the anime id, it replaces an
            // episode notification for the same anime.
            notificationId = notificationModel.videosModel?.animeId ?: 0
            val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("video_id", notificationModel.videosModel?.videoId)
                putExtra("back_to_home", "back")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val pIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            postNotification(
                title,
                message,
                "",
                bitmap,
                pIntent
            )
        } else if (notificationType == NotificationModel.TYPE_PAYMENT_NOTIFICATION) {
            // No notification is posted for this type; the work goes to AppBillingHelper.
            AppBillingHelper.fetchPaymentStatus()
        }
    }

    /**
     * Uses the shared id as it was last set (55 at first), so it replaces whichever notification
     * last used that id.
     */
    fun showMessage(
        title: String,
        message: String
    ) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val pIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        postSimpleNotification(
            title,
            message,
            pIntent
        )
    }

    private fun postNotification(
        singleTickerText: String?,
        bigText: String,
        summary: String,
        bitmap: Bitmap?,
        intent: PendingIntent
    ) {
        val mNotificationManager =
            App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Despite the name, this is the splash drawable decoded as a bitmap, used as the large
        // icon when no picture is given.
        val sound =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_splash)
        val builder: NotificationCompat.Builder
        // Each type gets its own channel. The channel is named after the first ticker text seen
        // for that type, because it is created only when absent and later names do not update it.
        val CHANNEL_ID = notificationType.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Create the NotificationChannel
            if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    CHANNEL_ID, singleTickerText,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)

                // The values are milliseconds that alternate between pause and vibration, starting
                // with a pause: wait 100, vibrate 200, wait 300, and so on.
                channel.vibrationPattern = longArrayOf(
                    100, 200, 300, 400, 500, 400, 300, 200, 400
                )

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.

                mNotificationManager.createNotificationChannel(channel)
            }

            builder =
                NotificationCompat.Builder(App.instance, CHANNEL_ID)
        } else {

            // Before Android O there are no channels, so the builder is created without a channel
            // id.
            builder = NotificationCompat.Builder(App.instance)
        }
        // Both branches set the same small icon. From Lollipop on, the accent color is also set to
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_splash)
            builder.color = context.resources.getColor(android.R.color.transparent)
        } else {

            builder.setSmallIcon(R.drawable.ic_splash)
        }

        // With a picture, the expanded view shows it with bigText as the summary, and it is also
        // the large icon. Without one, BigTextStyle shows the full text and the splash bitmap is
        // the large icon.
        if (bitmap != null) {
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(bitmap)
            style.setBigContentTitle(singleTickerText)
            style.setSummaryText(bigText)
            builder.setContentIntent(intent)
            builder.setContentTitle(singleTickerText)
            builder.setAutoCancel(true)
            builder.setContentText(bigText)
            builder.setLargeIcon(bitmap)
            builder.setStyle(style)

        } else {
            val style = NotificationCompat.BigTextStyle()
            style.setBigContentTitle(singleTickerText)
            style.bigText(bigText)
            builder.setContentIntent(intent)
            builder.setContentTitle(singleTickerText)
            builder.setAutoCancel(true)
            builder.setContentText(bigText)
            builder.setLargeIcon(sound)
            builder.setStyle(style)

        }
        val notification = builder.build()
        // The defaults are added to the built notification, turning on default lights, vibration
        // and sound. From Android O on, the channel's settings govern instead.
        notification.defaults = notification.defaults or NotificationCompat.DEFAULT_LIGHTS
        notification.defaults = notification.defaults or NotificationCompat.DEFAULT_VIBRATE
        notification.defaults = notification.defaults or NotificationCompat.DEFAULT_SOUND
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posts with the shared id set by the calling branch. A notification already showing with
        // that id is replaced.
        notificationManager.notify(notificationId, notification)

    }

    private fun postSimpleNotification(
        title: String,
        message: String,
        intent: PendingIntent
    ) {
        // Every simple message uses this one fixed channel, named after the title passed the first
        // time it is created.
        val notificationChannelId =
            "55"
        val mNotificationManager =
            App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Create the NotificationChannel
            assert(mNotificationManager != null)
            if (mNotificationManager.getNotificationChannel(notificationChannelId) == null) {
                val channel = NotificationChannel(
                    notificationChannelId, title,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)

                channel.vibrationPattern = longArrayOf(
                    100, 200, 300, 400, 500, 400, 300, 200, 400
                )

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.

                mNotificationManager.createNotificationChannel(channel)
            }

            builder =
                NotificationCompat.Builder(App.instance, notificationChannelId)
        } else {

            builder = NotificationCompat.Builder(App.instance)
        }
        builder.setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        // An update to a notification still showing with the same id does not sound or vibrate
        // again.
        builder.setOnlyAlertOnce(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_splash)
            builder.color = context.resources.getColor(android.R.color.transparent)
        } else {

            builder.setSmallIcon(R.drawable.ic_splash)
        }
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setAutoCancel(true)
        builder.setContentIntent(intent)
        builder.setTicker(message)

        // High priority governs heads-up display before Android O; from O on, the channel's
        // importance governs.
        builder.priority = NotificationCompat.PRIORITY_HIGH


        val notification = builder.build()

        mNotificationManager.notify(notificationId, notification)
    }

    companion object {
        /**
         * Shared by all AppNotifier instances. Starts at 55 and is overwritten by each branch of
         * showNotification.
         */
        private var notificationId =
            55
    }
}
