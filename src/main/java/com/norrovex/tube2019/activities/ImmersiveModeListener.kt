package com.norrovex.tube2019.activities

import android.view.View

// Re-applies the saved UI flags whenever the system bars become visible again.
class ImmersiveModeListener(private val decorView: View, private val flags: Int) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Fires only when the fullscreen bit has been cleared, meaning the bars came back.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Restores the flags captured at construction, hiding the bars again.
            decorView.systemUiVisibility = flags
        }
    }

}
