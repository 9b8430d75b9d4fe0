/*
 * On click, opens the store listing for one fixed package through AppHelper.openPlayStore from the
 * social-app prompt dialog.
 */
package com.norrovex.tube2019.helper

import android.app.Activity
import android.view.View

class SocialAppClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        AppHelper.openPlayStore(activity, "com.norrovex.app")
    }
}
