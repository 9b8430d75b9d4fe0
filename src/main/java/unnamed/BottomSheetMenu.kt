/*
 * Shows a modal bottom sheet that holds one ListView of text titles. Builder collects (id, title)
 * pairs in call order plus an optional listener, and build hands a copy of the pairs to the
 * dialog. The adapter shows each title and reports its paired id as the item id, so the listener
 * gets both the row position and the caller's id. The sheet then dismisses itself.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The builder under the name CollectionFragment uses. */
typealias BottomSheetBuilder = BottomSheetMenu.Builder

/**
 * A bottom sheet that lists plain text items; a tap hands the item's position and id to the
 * listener and closes the sheet.
 */
class BottomSheetMenu private constructor(
    context: Context,
    theme: Int,
    items: List<Pair<Int, String>>,
    listener: AdapterView.OnItemClickListener?
) : BottomSheetDialog(context, theme) {

    init {
        val list = ListView(context)
        list.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items.map { it.second }) {
            // Replaces ArrayAdapter's position-as-id so ListView hands the caller's id to the
            // listener; with items (7, "Share") and (3, "Delete"), tapping Delete gives position 1
            // and id 3.
            override fun getItemId(position: Int): Long = items[position].first.toLong()
            override fun hasStableIds(): Boolean = true
        }
        list.setOnItemClickListener { parent, view, position, id ->
            listener?.onItemClick(parent, view, position, id)
            // Runs after the listener returns, so the listener still sees the sheet open; with no
            // listener a tap only closes it.
            dismiss()
        }
        setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    class Builder @JvmOverloads constructor(private val context: Context, private val theme: Int = 0) {
        private val items = mutableListOf<Pair<Int, String>>()
        private var listener: AdapterView.OnItemClickListener? = null

        fun addItem(id: Int, title: String): Builder {
            items.add(id to title)
            return this
        }

        fun addItem(id: Int, @StringRes titleRes: Int): Builder = addItem(id, context.getString(titleRes))

        fun add(id: Int, title: String): Builder = addItem(id, title)

        fun setOnItemClickListener(listener: AdapterView.OnItemClickListener): Builder {
            this.listener = listener
            return this
        }

        /**
         * toList copies the pairs, so addItem calls after build leave an already built sheet
         * unchanged.
         */
        fun build(): Dialog = BottomSheetMenu(context, theme, items.toList(), listener)

        fun create(): Dialog = build()
    }
}
