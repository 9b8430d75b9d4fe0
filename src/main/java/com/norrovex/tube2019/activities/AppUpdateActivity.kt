package com.norrovex.tube2019.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.model.AppUpdateModel
import com.google.gson.Gson

/**
 * Tells the user that a newer version is out, with its release notes, and opens the page of the
 * first download link the server gave (Play Store, direct, web, then Dropbox).
 */
class AppUpdateActivity : CoroutineActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = Gson().fromJson(intent.getStringExtra(EXTRA_MODEL), AppUpdateModel::class.java)
        // A missing extra or JSON null gives a null model, and the screen closes instead of
        // showing an empty dialog.
        if (model == null) {
            finish()
            return
        }
        // Every way out of the dialog (either button, back, or a tap outside) finishes the
        // activity, so it never stays open without its dialog.
        AlertDialog.Builder(this)
            .setTitle("New version ${model.latestVersionName ?: ""} available")
            .setMessage(model.text)
            .setPositiveButton("Update") { _, _ ->
                val link = listOf(model.googleUrl, model.url, model.webUrl, model.dropboxUrl)
                    .firstOrNull { !it.isNullOrEmpty() }
                // With no non-empty link the button only closes the screen.
                if (link != null) AppHelper.openLink(this, link)
                finish()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    companion object {
        private const val EXTRA_MODEL = "update_model"

        fun start(activity: Activity, model: AppUpdateModel) {
            // The model travels as JSON text, so it needs no Parcelable form; only this class
            // knows EXTRA_MODEL.
            activity.startActivity(Intent(activity, AppUpdateActivity::class.java)
                .putExtra(EXTRA_MODEL, Gson().toJson(model)))
        }
    }
}
