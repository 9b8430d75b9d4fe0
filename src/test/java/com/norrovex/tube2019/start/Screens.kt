package com.norrovex.tube2019.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** The app runs network calls off the main thread: lets their answers arrive for this long. */
fun settle(seconds: Int = 4) {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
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
