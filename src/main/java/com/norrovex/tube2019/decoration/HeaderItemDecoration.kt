package com.norrovex.tube2019.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.adapter.UpcomingAdapter

/**
 * Draws the date-group headers of an [UpcomingAdapter]: a header strip above the first row (as
 * seen on screen) of every group, and the header of the group at the top of the list pinned to
 * the top edge, pushed up by the next group's header. Works for normal and reversed layouts.
 */
class HeaderItemDecoration(private val adapter: UpcomingAdapter?) : RecyclerView.ItemDecoration() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint()
    private var headerHeight = 0
    private var textPadding = 0f

    private fun setup(parent: RecyclerView) {
        // Sizes are measured once, on the first offset pass; headerHeight 0 means not yet set up.
        if (headerHeight != 0) return
        val metrics = parent.resources.displayMetrics
        // At density 2.0, 32dp is 64 px.
        headerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, metrics).toInt()
        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics)
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)
        textPaint.isFakeBoldText = true
        // Colours come from the list's theme; black text on white is the fallback when an
        // attribute is missing.
        val attrs = parent.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary, android.R.attr.colorBackground))
        textPaint.color = attrs.getColor(0, 0xFF000000.toInt())
        backgroundPaint.color = attrs.getColor(1, 0xFFFFFFFF.toInt())
        attrs.recycle()
    }

    private fun isReversed(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.reverseLayout == true

    /** True when the row at [position] is the first of its group as seen on screen. */
    private fun startsGroup(position: Int, reversed: Boolean): Boolean {
        val adapter = adapter ?: return false
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return false
        // In a reversed layout the row above on screen has the next adapter position, so the
        // comparison is with position + 1.
        val neighbour = if (reversed) position + 1 else position - 1
        // The first row on screen always starts a group.
        if (neighbour < 0 || neighbour >= adapter.itemCount) return true
        return adapter.getItem(neighbour).currentHeaderItem != adapter.getItem(position).currentHeaderItem
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        setup(parent)
        val position = parent.getChildAdapterPosition(view)
        // This top gap is the space onDraw paints the header into.
        outRect.set(0, if (startsGroup(position, isReversed(parent))) headerHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = adapter ?: return
        val reversed = isReversed(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (startsGroup(position, reversed)) {
                // The header fills the gap reserved above the child by getItemOffsets.
                drawHeader(c, parent, child.top - headerHeight, adapter.getItem(position).headerText)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = adapter ?: return
        if (parent.childCount == 0) return
        // The child nearest the top edge decides which group's header is pinned.
        var topChild: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (topChild == null || child.top < topChild.top) topChild = child
        }
        val position = parent.getChildAdapterPosition(topChild ?: return)
        if (position == RecyclerView.NO_POSITION) return
        val group = adapter.getItem(position).currentHeaderItem
        // The next group's header pushes the pinned one up when it reaches it.
        var top = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) continue
            if (adapter.getItem(childPosition).currentHeaderItem != group &&
                startsGroup(childPosition, isReversed(parent))) {
                val nextHeaderTop = child.top - headerHeight
                // Only a header inside the pinned strip's height pushes it. With a height of 64
                // and the next header at 20, the pinned one is drawn at -44, mostly off screen.
                if (nextHeaderTop in 0 until headerHeight) top = nextHeaderTop - headerHeight
            }
        }
        // Drawn in onDrawOver, so it covers the rows that scroll under it.
        drawHeader(c, parent, top, adapter.getItem(position).headerText)
    }

    private fun drawHeader(c: Canvas, parent: RecyclerView, top: Int, text: String?) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
            (top + headerHeight).toFloat(), backgroundPaint)
        // Ascent is negative, so this centres the glyphs vertically in the strip rather than
        // sitting them on its middle line.
        val baseline = top + headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        c.drawText(text ?: "", parent.paddingLeft + textPadding, baseline, textPaint)
    }
}
