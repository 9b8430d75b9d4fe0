/*
 * Keeps its own list of UpcomingModel rows and binds each one into a ViewHolder that looks up its
 * four views once. The methods clear, add and addAll change the list and send the matching
 * RecyclerView notification. getItem exposes rows by position to callers such as the header
 * decoration.
 */
package com.norrovex.tube2019.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.model.UpcomingModel
import unnamed.BindingAdapterMethods

/**
 * Rows of upcoming episodes and movies (upcoming_anime_item). Each item carries its date-group
 * header ([UpcomingModel.headerText], [UpcomingModel.currentHeaderItem]), which
 * [com.norrovex.tube2019.decoration.HeaderItemDecoration] draws; highlighted items (the nearest
 * date group) get a tinted background. A tap opens the anime.
 */
class UpcomingAdapter(private val context: Context) : RecyclerView.Adapter<UpcomingAdapter.ViewHolder>() {

    private val items = ArrayList<UpcomingModel>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val date: TextView = itemView.findViewById<TextView>(R.id.date)!!
        val type: TextView = itemView.findViewById<TextView>(R.id.type)!!
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun add(item: UpcomingModel) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addAll(list: List<UpcomingModel>) {
        val start = items.size
        items.addAll(list)
        // Only the appended range is announced, starting at the old size: 3 rows plus a list of 2
        // inserts positions 3 and 4.
        notifyItemRangeInserted(start, list.size)
    }

    fun getItem(position: Int): UpcomingModel = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.upcoming_anime_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The title falls back to upcomingVideoTitle when animeTitle is null; the image below
        // likewise prefers animeImageTall over animeImage.
        holder.title.text = item.animeTitle ?: item.upcomingVideoTitle
        val releaseDate = item.releaseDate
        // A null release date shows empty text. Otherwise the first element from
        // AppHelper.formatDateAndTime is shown, and if formatting throws, the raw date string is
        // shown instead.
        holder.date.text = if (releaseDate == null) "" else try {
            AppHelper.formatDateAndTime(releaseDate)[0]
        } catch (e: Exception) {
            releaseDate
        }
        BindingAdapterMethods.formatEpisodeLabel(holder.type, item.seasonType, item.seasonNumber, item.episodeNumber, false)
        AppHelper.loadImage(holder.image, item.animeImageTall ?: item.animeImage, null)
        holder.itemView.setBackgroundColor(if (item.isHighlight) HIGHLIGHT_COLOR else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            // The click reads the holder's current adapterPosition rather than the bound position,
            // since rows can shift after binding. NO_POSITION, a row being removed, opens nothing.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                context.startActivity(DetailActivity.createIntent(context, items[pos].animeId))
            }
        }
    }

    private companion object {
        /**
         * An alpha of 40 out of 255 leaves the highlight background mostly transparent.
         */
        val HIGHLIGHT_COLOR = Color.argb(40, 255, 193, 7)
    }
}
