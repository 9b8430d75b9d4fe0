/*
 * Closes the login dialog stored in AppHelper on click, if one exists.
 */
package com.norrovex.tube2019.helper

import android.view.View

object CloseClickListener : View.OnClickListener {

    override fun onClick(v: View) {

        val dialog = AppHelper.getDialog(AppHelper)

        dialog?.dismiss()

    }
}
