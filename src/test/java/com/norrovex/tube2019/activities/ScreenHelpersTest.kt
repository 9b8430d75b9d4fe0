/*
 * Robolectric checks of two screen helpers. BlankActivity must finish during creation.
 * ImmersiveModeListener must leave the decor view alone while a visibility change still carries
 * SYSTEM_UI_FLAG_FULLSCREEN, and must write its flags back when 0 arrives.
 */
package com.norrovex.tube2019.activities

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenHelpersTest {
    @Test
    fun blankActivityClosesAtOnce() {
        val activity = Robolectric.buildActivity(BlankActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun immersiveFlagsReturnOnlyWhenTheBarsCameBack() {
        val decor = View(RuntimeEnvironment.getApplication())
        val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val listener = ImmersiveModeListener(decor, flags)
        // LOW_PROFILE marks the decor as untouched, so any write by the listener would show in the
        // next assertion.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        listener.onSystemUiVisibilityChange(View.SYSTEM_UI_FLAG_FULLSCREEN)
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.systemUiVisibility)
        listener.onSystemUiVisibilityChange(0)
        // The flags replace the whole value, and LOW_PROFILE is not kept.
        assertEquals(flags, decor.systemUiVisibility)
    }
}
