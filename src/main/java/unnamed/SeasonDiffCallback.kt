/*
 * Tells the list diffing which seasons are the same entry, by id, and whether a redraw is needed.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.norrovex.tube2019.model.SeasonModel

class SeasonDiffCallback : DiffUtil.ItemCallback<SeasonModel>() {
    override fun areContentsTheSame(oldItem: SeasonModel, newItem: SeasonModel): Boolean {
        // Only these three fields count, so changes elsewhere, such as image, do not rebind the
        // item.
        return oldItem.title == newItem.title
                && oldItem.seasonNumber == newItem.seasonNumber
                && oldItem.seasonDub == newItem.seasonDub

    }

    override fun areItemsTheSame(oldItem: SeasonModel, newItem: SeasonModel): Boolean {
        return oldItem.seasonId == newItem.seasonId
    }
}
