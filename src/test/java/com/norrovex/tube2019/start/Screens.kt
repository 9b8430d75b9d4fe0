package com.norrovex.tube2019.start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Android starts the manifest's providers (Firebase, Mobile Ads, Facebook) with the app; Robolectric leaves them to the test. */
fun startProviders() {
    val app = RuntimeEnvironment.getApplication()
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
    for (info in providers!!.sortedByDescending { it.initOrder }) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
    }
}

/** The app runs network calls off the main thread: lets their answers arrive for this long. */
fun settle(seconds: Int = 4) {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
}

/** Starts the activity that [activity] last asked for, as Android would, and lets it load. */
fun startNext(activity: Activity): Activity {
    val intent = shadowOf(activity).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val next = Robolectric.buildActivity(type, intent).setup().get()
    settle()
    return next
}

/** The visible text of the activity's view tree, in order. */
fun screenText(activity: Activity): List<String> {
    val texts = ArrayList<String>()
    collectTexts(activity.window.decorView, texts)
    return texts
}

private fun collectTexts(view: View, texts: MutableList<String>) {
    if (!view.isShown) return
    if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
}
