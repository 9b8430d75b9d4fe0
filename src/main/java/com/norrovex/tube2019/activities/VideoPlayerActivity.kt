package com.norrovex.tube2019.activities

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.CryptoHelper
import com.norrovex.tube2019.model.TimerModel
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.hasErrors
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.eh
import unnamed.fh
import unnamed.lo0
import unnamed.mr
import unnamed.no0
import unnamed.nr

class VideoPlayerActivity : AppCompatActivity() {

    /**
     * All callbacks are no-ops, for use where a listener must be supplied.
     */
    class EmptyTargetListener : nr.b {
        override fun a(lastTarget: mr, z: Boolean) {}
        override fun a(lastTarget: mr) {}
        override fun a() {}
    }

    class SystemUiVisibilityListener(private val decorView: View, private val systemUiVisibility: Int) :  View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(visibility: Int) {
            // Restores the saved flags once the fullscreen flag is cleared, e.g. when the system
            // bars come back, so the player returns to its chosen UI mode.
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) decorView.systemUiVisibility = systemUiVisibility
        }
    }

    object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Stores the checkbox state on every toggle.
            App.instance.preferences().setCheckboxState(isChecked)
        }
    }

    /** Shows the captured video frame with buttons to close it or save it. */
    class CaptureResultCallback(private val activity: VideoPlayerActivity, private val bitmap: Bitmap) : fh {
        override fun a(result: eh) {
            // The preview opens only when the result reports success.
            if (result.a()) activity.apply {
                binding.photoLayout.visibility = View.VISIBLE
                binding.photoView.setImageBitmap(bitmap)
                binding.photoCloseButton.setOnClickListener {
                    binding.photoLayout.visibility = View.GONE
                    // Setting resource 0 clears the image so the view no longer holds the captured
                    // bitmap.
                    binding.photoView.setImageResource(0)
                }
                binding.photoSaveButton.setOnClickListener {
                    // The dialog cannot be cancelled, so it blocks input until the save finishes.
                    val dialog: ProgressDialog? = ProgressDialog.show(activity, null, getString(R.string.please_wait), true, false)
                    lifecycleScope.launch {
                        // The file write runs on the IO dispatcher, and the UI updates that follow
                        // run back on the main thread.
                        val uri: Uri = withContext(Dispatchers.IO) { saveImageCoroutine(bitmap, false) }
                        Toast.makeText(App.instance.applicationContext, "Image saved in Pictures folder", Toast.LENGTH_LONG).show()
                        dialog?.dismiss()
                        binding.photoView.setImageResource(0)
                        binding.photoLayout.visibility = View.GONE
                    }
                }
                binding.photoSaveCopyButton.setOnClickListener {
                    val dialog = ProgressDialog.show(activity, null, getString(R.string.please_wait), true, false)
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) { saveImageCoroutine(bitmap, true) }
                        binding.photoView.setImageResource(0)
                        binding.photoLayout.visibility = View.GONE
                        AppHelper.showToastMessage("Image saved in Pictures folder")
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    class ForwardingCallback(val activity: VideoPlayerActivity, private val delegate: lo0.d ?)
        : lo0.d {
        override fun a(value: String ?, no: no0 ?) {
            delegate?.a(value, no)
            // The delegate is always called first; only when no0 is null does this also switch the
            // selected format and re-prepare playback.
            if (no == null) {
                activity.apply {
                    selectedFormat = value
                    // Re-prepares only when a play URL is already known; otherwise the new format
                    // is just stored for the next prepare.
                    if (!playUrl.isNullOrEmpty()) {
                        prepareExoPlayer(playUrl!!)
                    }
                }
            }
        }
    }

    companion object {
        suspend fun sendUserHistory() {
            // Waits one second before reading the unsent rows.
            delay(1000)
            val hists = App.database.timerDao().getUnsent()
            val newHists = arrayListOf<TimerModel>()
            for (timerModel in hists) {
                var secret : String? = timerModel.secs
                try {
                    secret = CryptoHelper.encrypt(Bdjfldjfkjsoiuer.cipherConfig, timerModel.secs!!)
                } catch (ex: Exception) {
                    Crashlytics.logException(ex)
                    ex.log()
                }
                // A row with null secs makes the !! throw, which leaves secret null, so the row is
                // deleted instead of being sent.
                if (secret == null) {
                    App.database.timerDao().deleteById(timerModel.id)
                    continue
                }
                timerModel.secs = secret
                newHists.add(timerModel)
            }
            "sendUserHistory: size: ${newHists.size}".log()

            // An empty batch returns here, before isSendingHistory is reset below.
            if (newHists.size == 0) return

            // After a send, rows with ids up to this value are removed, so this must be the id of
            // the last row actually put in the batch.
            val lastId = newHists.last().id

            // The whole batch goes in one request as a JSON array, together with the device id.
            val response: BaseResponse = newHists.safeApi {
                val data = Gson().toJson(this)
                App.instance.apiClient().apiService()
                        .sendHistory(AppHelper.getDeviceId(App.instance.applicationContext), data)
            }

            if (!response.hasErrors()) {
                "sendUserHistory: Error: ${response.msg}".log()
            }
            else {
                "Delete all less than $lastId".log()
                App.database.timerDao().deleteUpToId(lastId)
            }
            isSendingHistory = false
        }
    }
}
