/*
 * Shows an anime's episodes in a paged list inside DetailActivity, with a last-watched banner
 * above them. The first batch comes from the host activity through showEpisodes, and later pages
 * are fetched by loadEpisodes when the scroll listener reports the end of the list. lastVideoId is
 * the paging cursor and hasMore gates requests: onLoadMore sets the flag and adds the loading row,
 * and both callbacks of loadEpisodes remove that row and clear the flag. onCreateView has to run
 * first, because the other methods rely on the binding, adapter and scrollListener it creates.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.InfiniteScrollListener
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.VideoHistoryItem
import com.norrovex.tube2019.response.EpisodeWatchTimeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EpisodeListFragment : BaseFragment() {

    private var adapter: BindingMultiAdapter<EpisodeModel>? = null
    private var animeId: Int = 0
    /**
     * Holds the video id of the last listed episode and is sent with each request as the cursor
     * for the next page; it stays 0 until a batch is shown.
     */
    private var lastVideoId: Int = 0


    private var binding: FragmentLatestBinding? = null
    private val pageSize = 15
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: InfiniteScrollListener? = null
    // while true, reaching the end of the list does not request another page
    private var hasMore = true


    /**
     *
     * Load next set of episodes from internet
     *
     */
    private fun loadEpisodes() {
        App.instance.getRetrofitHelper().api.fetchEpisodes(animeId, lastVideoId, pageSize).enqueue(object : Callback<EpisodeWatchTimeResponse> {
            override fun onResponse(call: Call<EpisodeWatchTimeResponse>, response: Response<EpisodeWatchTimeResponse>) {
                val resp = response.body()
                adapter?.removeLastItem() // remove loading placeholder
                if (resp != null && resp.isSuccess) {
                    adapter?.addAll(resp.episodes)
                    // The cursor is read from the adapter rather than from the response, so an
                    // empty page leaves it on the last row already shown.
                    if (adapter!!.itemCount > 0) {
                        // the last loaded video id marks where the next page starts
                        lastVideoId = adapter?.getItem(adapter!!.itemCount - 1)?.videoId ?: 0
                    }
                }
                // The flag is cleared on success, on an unsuccessful reply and on failure alike,
                // so the next end-of-list scroll can request again.
                hasMore = false
            }

            override fun onFailure(call: Call<EpisodeWatchTimeResponse>, t: Throwable) {
                adapter?.removeLastItem() // remove loading placeholder
                hasMore = false
            }
        })
    }

    private class EpisodeClickListener : BindingMultiAdapter.ItemClickListener<EpisodeModel> {
        override fun onItemClick(view: View, model: EpisodeModel, position: Int) {
            VideoPlayerActivity.startPlayer(view.context, model)
        }
    }

    /**
     * showError takes priority; otherwise the text depends on the static DetailActivity.isLoading
     * flag and on whether the adapter is empty.
     */
    fun updateStatusText(showError: Boolean) {
        if (showError) {
            binding?.statusText?.setText(R.string.network_error)
            binding?.statusText?.visibility = View.VISIBLE
        } else {
            if (!DetailActivity.isLoading) {
                // If it's not loading state
                if (adapter?.itemCount==0) {
                    // No videos available
                    binding?.statusText?.setText(R.string.video_will_be_available_soon)
                    binding?.statusText?.visibility = View.VISIBLE
                    return
                }
                binding?.statusText?.visibility = View.GONE
            } else {
                binding?.statusText?.setText(R.string.loading)
                binding?.statusText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     *
     * Shows the episode list and the last watched entry
     *
     */
    fun showEpisodes(episodes: List<EpisodeModel>?, videoHistory: List<VideoHistoryItem>?) {
        // Only the last history entry is shown, and a null or empty history leaves the banner as
        // it was.
        if (videoHistory != null && videoHistory.isNotEmpty()) {
            val lastVideoItem = videoHistory.lastOrNull()
            if (lastVideoItem != null) {
                binding?.lastWatchedContainer?.visibility = View.VISIBLE
                // A seasonType of 2 prints a movie label, and any other value prints a season and
                // episode label such as S2 EP5.
                binding?.lastWatchedText?.text = if (lastVideoItem.seasonType == 2) "Last watched: Movie ${lastVideoItem.seasonNumber}" else "Last watched: S${lastVideoItem.seasonNumber} EP${lastVideoItem.episodeNumber}"
                // A time that fails to parse is swallowed, and the banner keeps its earlier
                // reference time.
                try {
                    binding?.lastWatchedTime?.setReferenceTime(AppHelper.instance.clampToNow(
                        AppHelper.instance.parseServerDateTime(lastVideoItem.watchHistoryTime).time
                    ))
                } catch (ex: Exception) {

                }
                binding?.lastWatchedContainer?.setOnClickListener {
                    // Returns without doing anything when the fragment is detached, since a
                    // context is needed to start the player.
                    val activity = activity ?: return@setOnClickListener
                    VideoPlayerActivity.startPlayer(activity, lastVideoItem.videoId)
                }
            }
        }

        // This call runs before the null check, so the status text updates even when no episodes
        // are passed.
        updateStatusText(false)
        if (episodes == null) {
            return
        }
        adapter?.clear()
        if (episodes.isNotEmpty()) {
            // Seeds the paging cursor from the first batch, so the first scroll request continues
            // after it.
            lastVideoId =
                    episodes[episodes.size - 1].videoId
        }
        adapter?.replaceAll(episodes)
        // Called again now that the adapter holds the new list, so the empty-list message reflects
        // it.
        updateStatusText(false)
        // a full first batch means more episodes may follow, so allow loading the next page
        if (episodes.size == 10) {
            hasMore = false
            scrollListener!!.resetState()
        }

    }

    /**
     *
     * Called when view is created
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_latest, container, false)
        val arg = this.arguments
        binding = FragmentLatestBinding.bind(rootView)
        adapter = BindingMultiAdapter(R.layout.next_video_item, 1)
        adapter?.setItemClickListener(EpisodeClickListener())
        layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = layoutManager
        scrollListener = object : InfiniteScrollListener(layoutManager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Posting moves the adapter change outside the current scroll callback, where
                // RecyclerView does not accept structural changes.
                binding!!.recyclerView.post {
                    if (!hasMore) {
                        // The flag is set before the request starts, so further end-of-list calls
                        // do nothing until a callback clears it.
                        hasMore = true
                        adapter?.addLoadingItem()
                        loadEpisodes()
                    }
                }
            }
        }

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(scrollListener!!)

        // The cast fails unless the host is a DetailActivity, and any episodes it already holds
        // are shown at once.
        val activity = activity as DetailActivity
        if (activity.episodes != null) {
            showEpisodes(activity.episodes, activity.videoHistory)
        }
        if (arg != null) {
            if (arg.containsKey("anime")) {
                // animeId is read only when both keys are present and stays 0 otherwise;
                // loadEpisodes uses it later, while showEpisodes above does not.
                if (arg.containsKey("isLatest")) {
                    animeId = arg.getInt("anime")
                }
            }
        }

        return rootView
    }

}
