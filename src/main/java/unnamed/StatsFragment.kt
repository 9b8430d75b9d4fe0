/*
 * Shows a profile's total watch time and its watched episodes, and starts the player when an
 * episode row is tapped. The total lives in the fragment arguments as well as in a field, so a
 * recreated view shows the latest value. Episodes may be delivered before the view exists; they
 * are kept and shown in onCreateView. A ValueAnimator counts the displayed total from the shown
 * value to the new one, and it is cancelled whenever a new total arrives or the view goes.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.model.EpisodeModel

/**
 * The "stats" tab of a profile: the total watch time (counted up when it changes) and the list
 * of watched episodes; a tap on an episode plays it.
 */
class StatsFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; every view access goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: UserDetailFragmentBinding? = null
    private var adapter: BindingListAdapter<EpisodeModel>? = null
    /**
     * Kept so that a list delivered before the view exists, or before the view is rebuilt, is
     * shown when onCreateView runs.
     */
    private var episodes: List<EpisodeModel>? = null
    // seconds
    private var watchTime = 0L
    /**
     * The value currently on screen, used as the start of the next count-up.
     */
    private var shownWatchTime = 0L
    private var animator: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.user_detail_fragment, container, false)
        binding = UserDetailFragmentBinding.bind(view)
        // Reads back what newInstance or updateWatchTime stored, so the latest total survives the
        // view being rebuilt.
        arguments?.let { if (it.containsKey(ARG_WATCH_TIME)) watchTime = it.getLong(ARG_WATCH_TIME) }
        adapter = BindingListAdapter(R.layout.history_item, 4)
        adapter?.setItemClickListener(object : BindingListAdapter.ItemClickListener<EpisodeModel> {
            override fun onItemClick(view: View, episode: EpisodeModel?, position: Int) {
                if (episode != null) VideoPlayerActivity.startPlayer(view.context, episode)
            }
        })
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.adapter = adapter
        showWatchTime(watchTime)
        episodes?.let { showEpisodes(it) }
        return view
    }

    fun updateEpisodes(episodes: List<EpisodeModel>?, totalWatchTime: Long) {
        // A null list is stored as an empty one, so the empty message is shown instead of a stale
        // list.
        this.episodes = episodes ?: emptyList()
        showEpisodes(this.episodes!!)
        // A list update sets the total at once, without counting up.
        updateWatchTime(totalWatchTime, false)
    }

    fun updateWatchTime(totalWatchTime: Long, animate: Boolean) {
        watchTime = totalWatchTime
        // The arguments are updated too, so a rebuilt view restores this total rather than the one
        // given to newInstance.
        arguments?.putLong(ARG_WATCH_TIME, totalWatchTime)
        // Stops any running count so that two animators never write the label in turn.
        animator?.cancel()
        // It counts up only when a view exists and the value really changes; otherwise the label
        // is set directly.
        if (animate && binding != null && shownWatchTime != totalWatchTime) {
            animator = ValueAnimator.ofFloat(shownWatchTime.toFloat(), totalWatchTime.toFloat()).apply {
                duration = 1000
                // The float is truncated, so a count from 0 to 7200 over 1000 ms passes through
                // whole seconds and ends exactly at 2h 00m.
                addUpdateListener { showWatchTime((it.animatedValue as Float).toLong()) }
                start()
            }
        } else {
            showWatchTime(totalWatchTime)
        }
    }

    private fun showEpisodes(list: List<EpisodeModel>) {
        adapter?.replaceItems(list)
        binding?.message?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showWatchTime(seconds: Long) {
        shownWatchTime = seconds
        // Seconds are dropped: 5430 gives 5430 / 3600 = 1 hour and 5430 % 3600 / 60 = 30 minutes,
        // shown as "1h 30m".
        binding?.watchTime?.text = String.format("%dh %02dm", seconds / 3600, seconds % 3600 / 60)
    }

    override fun onDestroyView() {
        // Stops the count before the binding is cleared, so it does not keep changing
        // shownWatchTime after the view is gone.
        animator?.cancel()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_WATCH_TIME = "watch_time"

        @JvmStatic
        fun newInstance(watchTime: Long): StatsFragment {
            val fragment = StatsFragment()
            fragment.arguments = Bundle().apply { putLong(ARG_WATCH_TIME, watchTime) }
            return fragment
        }
    }
}
