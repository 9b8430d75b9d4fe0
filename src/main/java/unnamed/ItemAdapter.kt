package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Paged list of data-bound rows: each loaded item is set as variable [variableId] of the row
 * layout. The layout can be switched with [setItemLayout] (grid or list); the view type is the
 * layout id, so rows of the old layout are not reused for the new one.
 */
open class ItemAdapter<T : Any>(
    private var layout: Int,
    private val variableId: Int,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, ItemAdapter<T>.ViewHolder>(diffCallback) {

    private var itemClickListener: ItemClickListener<T>? = null

    interface ItemClickListener<T> {
        fun onItemClick(view: View, item: T?, position: Int)
    }

    inner class ViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(rowView)
    }

    fun setItemLayout(layout: Int) {
        if (this.layout != layout) {
            this.layout = layout
            // A full refresh is needed because the view type of every row changes, not its data.
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: ItemClickListener<T>) {
        itemClickListener = listener
    }

    /**
     * Every row shares one view type, the current layout id, so onCreateViewHolder can inflate the
     * view type directly.
     */
    override fun getItemViewType(position: Int): Int = layout

    /**
     * The view type is a layout resource id. The row is inflated without attaching, because
     * RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a page that is not loaded yet: the row stays as it is until it arrives.
        val item = getItem(position) ?: return
        holder.binding?.setVariable(variableId, item)
        // Applies the new item now rather than on the next frame, so the row is measured with its
        // content.
        holder.binding?.executePendingBindings()
        holder.itemView.setOnClickListener { view ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                // The item can still be null here if its page has been dropped.
                itemClickListener?.onItemClick(view, getItem(pos), pos)
            }
        }
    }
}
