/*
 * Feeds a RecyclerView from one list of nullable items, where a null entry is a loading row and
 * each non-null item picks its row layout through itemType. onCreateViewHolder maps the view type
 * from getItemViewType to a layout, ViewHolder attaches a data binding to the inflated row, and
 * onBindViewHolder fills that row according to the item's type. Each mutator edits items and then
 * sends the matching notify call, so items has to change only through these methods.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.R

open class BindingMultiAdapter<T : BindableItem>(private val layoutResId: Int, private val bindingVariableId: Int) : RecyclerView.Adapter<BindingMultiAdapter<T>.ViewHolder>() {

    /**
     * Null entries stand for the loading row, and addLoadingItem keeps at most one of them in the
     * last slot.
     */
    private var items: MutableList<T?> = mutableListOf()
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeLastItem() {
        val pos = items.size -1
        if(pos!=-1) {
            items.removeAt(pos)
            // After removeAt, items.size equals the removed index: with 5 items, pos 4 is removed
            // and notifyItemRemoved(4) is sent.
            notifyItemRemoved(items.size)
        }
    }

    fun addLoadingItem() {
        // no need to add loading item if already there
        if (items.size>0 && items[items.size-1]==null) return
        // An empty list skips the check above and gets the loading row as its only item.
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    private var itemClickListener: ItemClickListener<T>? = null
    fun setItemClickListener(tItemClickListener: ItemClickListener<T>) {
        this.itemClickListener = tItemClickListener
    }

    interface ItemClickListener<T> {
        fun onItemClick(view: View, item: T, position: Int)
    }

    inner class ViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        /**
         * The binding is nullable, but types 0 and 3 dereference it without a check, so those
         * layouts have to be data-binding layouts.
         */
        val binding: ViewDataBinding? = DataBindingUtil.bind(rowView)
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries get view type 1, which onCreateViewHolder sends to the loading layout
        // through its else branch.
        return items[position]?.itemType ?: 1
    }

    override fun onBindViewHolder(holder: BindingMultiAdapter<T>.ViewHolder, position: Int) {
        val item = items[position]
        if (item != null) {
            when (item.itemType) {
                2 -> {
                    // native ad items are not bound here
                }
                3 -> {
                    // Header view
                    val binding = holder.binding as LayoutHeaderItemBinding
                    binding.headerText.text = item.header
                }
                0 -> {
                    bindItem(holder, item)
                    holder.binding!!.executePendingBindings()

                    holder.itemView.setOnClickListener {
                        if (itemClickListener != null) {
                            // The position is read at click time rather than captured at bind
                            // time, because later inserts or removals shift rows; -1 means the
                            // holder is no longer in the adapter.
                            val pos = holder.adapterPosition
                            if (pos < items.size && pos!=-1) {
                                val posItem = items[pos]
                                if (posItem != null && itemClickListener != null) {
                                    itemClickListener!!.onItemClick(holder.itemView, posItem, pos)
                                }
                            } else {
                                // Refresh adapter
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than 0, 2 or 3 falls to the loading layout.
        val layoutId = when(viewType) {
            0 -> layoutResId
            2 -> R.layout.layout_native_ad_item
            3 -> R.layout.layout_header_item
            else -> R.layout.layout_loading_item
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): T? {
        return items[position]
    }

    private fun bindItem(holder: ViewHolder, item: T) {
        holder.binding!!.setVariable(bindingVariableId, item)
    }

    /**
     * Items are appended one at a time with one insert notification each, so n items send n
     * notifications, and a failing notify is only logged.
     */
    fun addAll(snapshotList: List<T>) {
        for (i in snapshotList.indices) {
            items.add(snapshotList[i])
            try {
                notifyItemInserted(items.size - 1)
            } catch (ex: Exception) {
                Log.d("BindingBaseMultiAdapter", "add: ${ex.message}")
            }

        }
    }

    fun replaceAll(models: List<T>) {
        // Copies models into a new list, so later changes to the caller's list do not reach the
        // adapter and any loading row is dropped.
        this.items = mutableListOf<T?>().apply { addAll(models) }
        try {
            notifyDataSetChanged()
        } catch (ex: Exception) {
            Log.d("BindingBaseMultiAdapter", "update: ${ex.message}")
        }
    }

    // The names YoutubeVideoPlayerActivity uses.
    fun size(): Int = itemCount
    fun setItems(list: List<T>) = replaceAll(list)
    fun addItems(list: List<T>) = addAll(list)
    fun showLoading() = addLoadingItem()
    fun hideLoading() = removeLastItem()

    companion object
}
