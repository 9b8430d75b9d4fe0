/*
 * Turns Firebase Cloud Messaging pushes into local notifications. A message with a "json" data
 * entry is parsed into a NotificationModel and filtered by login state, app version and the user's
 * alert settings. Any attached episode or anime is saved to the database on an IO coroutine.
 * NotificationImageTask is then started from the main thread; it fetches the image in the
 * background and shows the notification. Messages without that entry fall back to their plain
 * notification body, and token refreshes are stored in the helper.
 */
package com.norrovex.tube2019.firebase

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.norrovex.tube2019.App
import com.norrovex.tube2019.helper.AppNotifier
import com.norrovex.tube2019.model.NotificationModel
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val tag = MyFirebaseMessagingService::class.java.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived: $remoteMessage")
        if (remoteMessage.data.containsKey("json")) {
            try {
                val data = Gson().fromJson(remoteMessage.data["json"], NotificationModel::class.java)
                // When no user model is stored, only payloads with allowNotAnime set go on.
                if (App.instance.getUserModel() == null && !data.allowNotAnime) {
                    return
                }
                // skip notifications aimed at other app versions
                if ((data.minVersion ?: 0) > 15) {
                    return
                }
                // With the check above, a message is kept only if 15 lies between minVersion and
                // maxVersion. A null minVersion counts as 0 and a null maxVersion as no upper
                // limit, so minVersion 16 or maxVersion 14 drops it.
                if (data.maxVersion != null && data.maxVersion!! < 15) {
                    return
                }
                // The episode is saved before the alert checks below, so it is stored even when
                // the notification is then suppressed; the insert is not awaited.
                if (data.videosModel != null) {
                    GlobalScope.launch(Dispatchers.IO) {
                        App.database.episodeDao().insert(data.videosModel!!)
                    }
                }
                if (data.type == NotificationModel.TYPE_DUB) {
                    // A dub message with an attached episode is shown whatever isDubEpisodeAlert
                    // says; only one without an episode honours that setting.
                    if (data.videosModel == null) {
                        if (!App.instance.helper.isDubEpisodeAlert) {
                            return
                        }
                    }
                }
                if (data.type == NotificationModel.TYPE_NEW_ANIME) {
                    if (data.animeModel != null) {
                        // The anime is saved before isNewAnimeAlert is checked, so it is stored
                        // even if no alert follows.
                        GlobalScope.launch(Dispatchers.IO) {
                            App.database.animeDao().insertAnime(data.animeModel!!)
                        }
                    }
                    if (!App.instance.helper.isNewAnimeAlert) {
                        return
                    }
                } else if (data.type == NotificationModel.TYPE_NEW_EPISODE) {
                    if (!App.instance.helper.isNewEpisodeAlert) {
                        return
                    }
                }
                // Posting to the main looper starts the AsyncTask on the main thread, which is
                // where onPostExecute will run.
                Handler(Looper.getMainLooper()).post {
                    NotificationImageTask(data).execute()
                }
                return
            } catch (ex: Exception) {
                Timber.e(ex)
                return
            }
        }
        val body = remoteMessage.notification?.body
        if (!body.isNullOrEmpty()) {
            AppNotifier(this).showMessage("AnimeTube", body)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Timber.tag(tag).d("Refreshed token: $refreshedToken")
        App.instance.helper.setToken(false)
        App.instance.helper.setFcmToken(refreshedToken)
    }

    /**
     * Runs once per message, downloading the image off the main thread and then showing the
     * notification.
     */
    class NotificationImageTask(private var notificationModel: NotificationModel) :
        AsyncTask<Void, Void, Bitmap?>() {
        private val tag = NotificationImageTask::class.java.simpleName

        /**
         * The URL comes from the videos model for new-episode and dub types, the anime model for
         * new-anime, and the model itself for public. Any other type gets an empty URL and null.
         * Glide's get() blocks this background thread, and any failure yields null.
         */
        override fun doInBackground(vararg params: Void?): Bitmap? {
            try {
                val notificationUrl =
                    if (notificationModel.type == NotificationModel.TYPE_NEW_EPISODE || notificationModel.type == NotificationModel.TYPE_DUB) {
                        notificationModel.videosModel?.image ?: ""
                    } else if (notificationModel.type == NotificationModel.TYPE_NEW_ANIME) {
                        notificationModel.animeModel?.image ?: ""
                    } else if (notificationModel.type == NotificationModel.TYPE_PUBLIC) {
                        notificationModel.image ?: ""
                    } else {
                        ""
                    }
                if (!notificationUrl.isNullOrEmpty())
                    return Glide.with(App.instance.applicationContext).asBitmap()
                        .load(notificationUrl)
                        .submit().get()
            } catch (ex: Exception) {
                Timber.tag(tag).d("doInBackground: ${ex.message}")
            }
            return null
        }

        /**
         * A null bitmap still produces a notification, just without an image.
         */
        override fun onPostExecute(result: Bitmap?) {
            try {
                val context: Context = App.instance.applicationContext
                AppNotifier(context).showNotification(result, notificationModel)
            } catch (e: Exception) {
                Timber.tag(tag).d("onPostExecute: ${e.message}")
            }
        }

    }
}
