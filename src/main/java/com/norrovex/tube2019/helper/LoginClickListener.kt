/*
 * On click, starts LoginActivity for a result with request code 222 and then dismisses the login
 * dialog stored in AppHelper; the activity must handle that code in onActivityResult.
 */
package com.norrovex.tube2019.helper

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norrovex.tube2019.activities.LoginActivity

class LoginClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View) {
        val myIntent = Intent(activity, LoginActivity::class.java)
        activity.startActivityForResult(myIntent, 222)

        val dialog = AppHelper.getDialog(AppHelper)
        dialog?.dismiss()
    }
}
