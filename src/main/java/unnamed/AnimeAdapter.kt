/*
 * Lists AnimeModel rows through ItemAdapter, with a diff callback that treats two rows with the
 * same animeId as one item.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.norrovex.tube2019.model.AnimeModel

/** The paged anime catalogue: rows are the same anime when their ids match. */
class AnimeAdapter(layout: Int, variableId: Int) : ItemAdapter<AnimeModel>(layout, variableId, AnimeDiffCallback) {

    interface ClickListener<T> : ItemClickListener<T>

    fun setClickListener(listener: ClickListener<AnimeModel>) = setOnItemClickListener(listener)

    private object AnimeDiffCallback : DiffUtil.ItemCallback<AnimeModel>() {
        override fun areItemsTheSame(oldItem: AnimeModel, newItem: AnimeModel): Boolean =
            oldItem.animeId == newItem.animeId

        /**
         * imageTall, which the grid tile shows, is not compared, so a change to that image alone
         * does not redraw the row.
         */
        override fun areContentsTheSame(oldItem: AnimeModel, newItem: AnimeModel): Boolean =
            oldItem.animeId == newItem.animeId && oldItem.title == newItem.title &&
                    oldItem.image == newItem.image && oldItem.subscribedUserId == newItem.subscribedUserId
    }
}
