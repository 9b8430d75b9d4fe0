/*
 * Builds the settings screen from its data-binding layout and ties each switch to one preference
 * of the app's helper. A switch starts at the stored value, and every later toggle calls the
 * matching setter through the one bindSwitch helper. The toolbar and status bar colour follow the
 * theme flag, both when the screen opens and on each theme toggle.
 */
package com.norrovex.tube2019.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import unnamed.ActivitySettingsBinding

/**
 * The app settings: dark theme, dubbed playback, auto play, buffer retention and the three
 * notification kinds. Each switch writes its preference at once. A theme change returns
 * RESULT_OK, so the caller applies the new theme.
 */
class SettingsActivity : CoroutineActivity() {
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before applyTheme, because applyTheme reads binding.toolbar and
        // this lateinit field is only assigned here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        val prefs = App.getInstance().getHelper()
        applyTheme(prefs.isTheme())
        binding.backButton.setOnClickListener { finish() }
        bindSwitch(binding.themeSwitch, prefs.isTheme()) {
            prefs.setTheme(it)
            applyTheme(it)
            setResult(Activity.RESULT_OK)
        }
        bindSwitch(binding.dubSwitch, prefs.isDub()) { prefs.setDub(it) }
        bindSwitch(binding.autoPlaySwitch, prefs.isAuto()) { prefs.setAuto(it) }
        bindSwitch(binding.retainBufferSwitch, prefs.isRetainBuffer()) { prefs.setRetainBuffer(it) }
        bindSwitch(binding.dubAlertSwitch, prefs.isDubEpisodeAlert()) { prefs.setDubEpisodeAlert(it) }
        bindSwitch(binding.newEpisodeAlertSwitch, prefs.isNewEpisodeAlert()) { prefs.setNewEpisodeAlert(it) }
        bindSwitch(binding.newAnimeAlertSwitch, prefs.isNewAnimeAlert()) { prefs.setNewAnimeAlert(it) }
    }

    private fun bindSwitch(view: CompoundButton, checked: Boolean, onChange: (Boolean) -> Unit) {
        // The checked state is set before the listener is attached, so the initial value does not
        // fire onChange and write the preference back again.
        view.isChecked = checked
        view.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }

    /**
     * Dark picks colorThemeBlack, otherwise colorThemeDarkRed. The same colour fills both the
     * toolbar and the status bar.
     */
    private fun applyTheme(dark: Boolean) {
        val color = ContextCompat.getColor(this, if (dark) R.color.colorThemeBlack else R.color.colorThemeDarkRed)
        binding.toolbar.setBackgroundColor(color)
        window.statusBarColor = color
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
