package com.norrovex.tube2019.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.norrovex.tube2019.App
import com.norrovex.tube2019.activities.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start as Android runs it: the Application from the manifest, the launcher activity
 * from the launch intent, against the stand-in server. It prints the text the screen shows and
 * saves the screen to target/start.png (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : StandInTest() {
    @Test
    fun launcherShowsTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // The launcher's intent from the manifest, as the home screen gets it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        settle()
        // A successful anime-mode check turns the mode on and restarts the home screen.
        val restart = shadowOf(app).nextStartedActivity
        // Without a restart, the first home screen is the one shown.
        if (restart?.component?.className == HomeActivity::class.java.name) {
            activity = Robolectric.buildActivity(HomeActivity::class.java, restart).setup().get()
            settle()
        }
        val decor = activity.window.decorView
        val texts = screenText(activity)
        println("Screen text: " + texts.joinToString(" | "))
        // createBitmap throws on a zero width or height, so this needs the laid-out decor.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // FileOutputStream needs the target directory to exist. PNG is lossless, so the quality
        // 100 has no effect.
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(activity.findViewById<View>(com.norrovex.tube2019.R.id.bottomNavigation)!!.isShown)
        // In anime mode the home tab lists the stand-in's latest episodes with their anime.
        assertTrue(App.isPremiumUser())
        assertTrue(App.instance.helper.getAnimeToken()!!.startsWith("standin-"))
        assertTrue(texts.contains("Sky Pirates"))
    }
}
