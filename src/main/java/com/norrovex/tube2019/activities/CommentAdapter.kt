/*
 * Binds each comment row and checks whether the comment belongs to the signed-in user. If the
 * comment's userId matches that user, the row gets a highlighted background and a visible delete
 * button. That button is wired to CommentDeleteClickListener with the row's model and position.
 * Every other row gets the plain background, no listener and a hidden button.
 */
package com.norrovex.tube2019.activities

import android.view.View
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import unnamed.CommentItemBinding
import com.norrovex.tube2019.model.CommentModel
import unnamed.BindingListAdapter

class CommentAdapter(
        val activity: VideoPlayerActivity,
        layoutId: Int,
        variableId: Int) : BindingListAdapter<CommentModel>(layoutId, variableId) {

    override fun onBindViewHolder(holder: BindingListAdapter<CommentModel>.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The helper's user is written onto the activity at every bind, replacing the old value,
        // so the ownership test below always uses the latest user.
        activity.currentUser = App.instance.helper.getUser()

        // The item is looked up by the bound position, which is also what the delete
        // listener receives.
        val model = items[position]
        // Both branches set the background, the listener and the visibility, so a reused holder
        // never keeps the delete button from an earlier row.
        if (activity.currentUser != null && model != null && (activity.currentUser?.userId
                        ?: 0) == model.userId) {
            (holder.binding as CommentItemBinding).commentLayout.setBackgroundResource(R.drawable.comment_my_back)
            (holder.binding as CommentItemBinding).deleteButton.setOnClickListener(CommentDeleteClickListener(this, model, position))
            // Only the signed-in user's own comment offers delete.
            (holder.binding as CommentItemBinding).deleteButton.visibility = View.VISIBLE
        } else {
            (holder.binding as CommentItemBinding).commentLayout.setBackgroundResource(R.drawable.comment_back)
            (holder.binding as CommentItemBinding).deleteButton.setOnClickListener(null)
            (holder.binding as CommentItemBinding).deleteButton.visibility = View.GONE
        }
    }
}
