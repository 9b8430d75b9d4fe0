/*
 * Handles the delete dialog's positive button by asking the activity to delete the stored comment
 * at its position.
 */
package com.norrovex.tube2019.activities

import android.content.DialogInterface

internal class DeleteConfirmListener(private val listener: CommentDeleteClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // While the activity's isDeletingComment flag is set, further confirmations are dropped.
        // The flag is raised before deleteComment is called.
        if (!listener.adapter.activity.isDeletingComment) {
            listener.adapter.activity.isDeletingComment = true
            listener.adapter.activity.deleteComment(listener.model.commentId, listener.position)
        }
    }
}
