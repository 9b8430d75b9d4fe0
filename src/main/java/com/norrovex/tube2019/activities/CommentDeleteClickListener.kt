/*
 * Asks for confirmation before deleting a comment. A click opens a dialog, and only its positive
 * button hands this listener, with its adapter, model and position, on to DeleteConfirmListener.
 */
package com.norrovex.tube2019.activities

import android.app.AlertDialog
import android.view.View
import com.norrovex.tube2019.R
import com.norrovex.tube2019.model.CommentModel

internal class CommentDeleteClickListener(val adapter: CommentAdapter,
                                        val model: CommentModel,
                                        val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog is built on the adapter's activity. The negative button has a null listener,
        // so choosing it just dismisses the dialog and deletes nothing.
        AlertDialog.Builder(adapter.activity)
                .setTitle(R.string.delete_comment)
                .setMessage(R.string.do_you_really_want_to_delete)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.yes, DeleteConfirmListener(this))
                .setNegativeButton(android.R.string.no, null)
                .show()
    }
}
