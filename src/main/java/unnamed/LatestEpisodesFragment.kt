/*
 * Shows a paged list of the latest episodes. Rows are filled first from the local database cache
 * and then from the network. onCreateView reads the dub flag from the arguments, sets up the
 * adapter, swipe refresh and infinite scroll through setupAdapter, shows any cached rows and then
 * requests the first page. loadEpisodes enqueues a Retrofit call, and its callback hands a
 * non-null body to handleEpisodesResponse, which either replaces the list and rewrites the cache
 * or appends a page. offset, isLoadingMore and the trailing loading row are shared by these paths:
 * each append adds one loading row that the reply path removes again.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.InfiniteScrollListener
import com.norrovex.tube2019.model.EpisodeWallModel
import com.norrovex.tube2019.response.EpisodeWallResponse
import com.norrovex.tube2019.response.showResponseError
import unnamed.EpisodeWallItemBinding as HomeFragmentVideoItemBinding
import unnamed.ProgressBinding as LoadingItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LatestEpisodesFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
    }

    /**
     * Null until onCreateView binds the inflated layout.
     */
    private var binding: FragmentLatestHomeBinding? = null

    /**
     * Built in setupAdapter; while a page request is pending, its last row may be a loading
     * placeholder.
     */
    private var adapter: BindingMultiAdapter<EpisodeWallModel>? = null

    /**
     * Index of the next item to request. It is reset to 0 on a first run, set to limit when the
     * first page arrives and raised by limit for each appended page, so with pageSize 20 it goes
     * 0, 20, 40.
     */
    private var offset: Int = 0

    /**
     * Set true in onDestroy and false again in onAttach; while it is true, failure paths reset the
     * scroll listener even on a first run.
     */
    private var isViewDestroyed: Boolean = false

    private var episodesCall: Call<EpisodeWallResponse>? = null

    private var scrollListener: InfiniteScrollListener? = null

    /**
     * Lets onLoadMore start only one append at a time; both callback paths clear it.
     */
    private var isLoadingMore = false

    /**
     * True when the arguments contain the "dub" key; it picks query type 1 or 0 and which cached
     * rows are read.
     */
    private var isDubbed = false

    private var scrollPosition = 0

    private val pageSize = 20

    private fun setupAdapter() {
        // Premium users get the row layout with images, others the layout without.
        adapter = object : BindingMultiAdapter<EpisodeWallModel>(if(App.isPremiumUser()) R.layout.home_fragment_video_item else R.layout.home_fragment_video_item_no_image, 1) {
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // Loading and ad rows use other bindings, so returning here keeps the cast below
                // from failing on them.
                if (holder.binding is LoadingItemBinding || holder.binding is AdItemBinding)
                {
                    return;
                }
                val binding = holder.binding as HomeFragmentVideoItemBinding

                binding.videoItem.setOnClickListener {
                    // The position is read again at click time because the row may have moved or
                    // been removed since it was bound; NO_POSITION or an index past the end means
                    // there is nothing to open.
                    if(holder.adapterPosition != RecyclerView.NO_POSITION && itemCount > holder.adapterPosition) {
                        val item = getItem(holder.adapterPosition)

                        item?.let {
                            lifecycleScope.launch {
                                val ctx = activity

                                if (ctx != null) {
                                    startActivity(DetailActivity.createIntent(ctx, it.animeId))
                                }
                            }

                        }
                    }
                }
            }
        }

        // A click on the item opens the player with the item, its position and the dub flag, while
        // a tap on videoItem above opens the details screen.
        adapter?.setItemClickListener(
                object : BindingMultiAdapter.ItemClickListener<EpisodeWallModel> {
                    override fun onItemClick(v: View, data: EpisodeWallModel, position: Int) {
                        val ctx = activity
                        if (ctx != null) {
                            startActivity(VideoPlayerActivity.createIntent(ctx, data, position, isDubbed))
                        }
                    }
                })

        val layoutManager = LinearLayoutManager(activity)

        // A swipe adds a loading row and reloads page one; posting to the RecyclerView runs the
        // adapter change later on the UI thread rather than inside the gesture callback.
        binding!!.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                Timber.d("setOnRefreshListener")
                binding!!.recyclerView.post {
                    adapter?.addLoadingItem()
                    loadEpisodes(pageSize, true)
                }
            }
        })
        binding!!.recyclerView.layoutManager = layoutManager
        // Called as scrolling nears the end of the list; the isLoadingMore check inside the posted
        // block drops repeat triggers while a page is still pending.
        scrollListener = object : InfiniteScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                binding?.recyclerView?.post {
                    if(!isLoadingMore) {
                        isLoadingMore = true
                        adapter?.addLoadingItem()
                        loadEpisodes(pageSize, false)
                    }
                }
            }
        }

        binding?.recyclerView?.addOnScrollListener(scrollListener!!)
        binding?.recyclerView?.adapter = adapter
    }

    override fun onDestroyView() {
        // Only the newest request is kept in episodesCall, so only that one is cancelled.
        episodesCall?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.isViewDestroyed = true
    }

    /**
     * The swipe layout uses the listener set in setupAdapter; this method reloads page one without
     * adding a loading row.
     */
    override fun onRefresh() {
        loadEpisodes(pageSize, true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_latest_home, container, false)

        arguments?.let {
            // Only whether the key is present matters, not its value.
            isDubbed = it.containsKey("dub")
        }

        binding = FragmentLatestHomeBinding.bind(view)
        setupAdapter()

        // Show cached episodes first, then refresh from the network
        lifecycleScope.launch {
            binding?.swipeLayout?.isRefreshing = true
            // An empty cache leaves the list untouched until the network reply arrives.
            val list = loadFromDB()

            Timber.d("history; ${list.size}, $list")

            if(list.isNotEmpty()) {
                adapter?.replaceAll(list)
                scrollPosition = 0

                updateEmptyState()
            }

            // The network request always follows, whether or not the cache had rows.
            loadEpisodes(pageSize, true)
        }

        return view
    }

    /**
     * With firstRun the offset goes back to 0 and the spinner shows; otherwise the current offset
     * fetches the next page.
     */
    private fun loadEpisodes(limit: Int, firstRun: Boolean) {
        if (firstRun) {
            offset = 0
            binding?.swipeLayout?.isRefreshing = true
        }

        // The last argument is 1 for dubbed and 0 otherwise; each call replaces the stored call.
        episodesCall = App.instance.getRetrofitHelper().api.getLatestEpisodes(offset, limit, if(isDubbed) 1 else 0)

        episodesCall?.enqueue(object : Callback<EpisodeWallResponse> {
            override fun onResponse(
                    call: Call<EpisodeWallResponse>,
                    response: Response<EpisodeWallResponse>
            ) {

                // Retrofit leaves the body null for non-success HTTP statuses, and that case is
                // shown as a network error.
                if (response.body() != null) {
                    this@LatestEpisodesFragment.handleEpisodesResponse(
                            response.body()!!,
                            firstRun, limit
                    )
                } else {
                    if (isLoadingMore) {
                        adapter?.removeLastItem()
                    }
                    AppHelper.showToastMessage(
                        App.instance.getString(R.string.network_error)
                    )
                    // Resetting the scroll listener after a failed append lets the same page be
                    // triggered again.
                    if (!firstRun || isViewDestroyed) {
                        scrollListener?.resetState()
                    }

                }
                // Either outcome stops the spinner and clears the append flag.
                binding?.swipeLayout?.isRefreshing = false
                isLoadingMore = false
            }

            // Retrofit also calls this when the call is cancelled, so cancelling in onDestroyView
            // ends up here too.
            override fun onFailure(call: Call<EpisodeWallResponse>, t: Throwable) {
                binding!!.swipeLayout.isRefreshing = false
                if (isLoadingMore)
                    adapter?.removeLastItem()
                isLoadingMore = false

                if (!firstRun || isViewDestroyed) {
                    scrollListener?.resetState()
                }
                if (null == t.cause) return

                val cause = t.cause
                if (cause?.message.equals("android_getaddrinfo failed", ignoreCase = true)) {
                    if (isLoadingMore)
                        adapter!!.removeLastItem()
                    isLoadingMore = false
                }
            }
        })
    }

    private fun updateEmptyState() {
    }

    private fun handleEpisodesResponse(
            response: EpisodeWallResponse,
            firstRun: Boolean,
            limit: Int
    ) {
        Timber.d("handleEpisodesResponse")
        // Only bodies that report success change the list; the rest show the server error.
        if (response.isSuccess) {
            val episodesList = response.getEpisodeWalls()
            Timber.d("handleEpisodesResponse: success: epsodesList: ${episodesList.size}, firstRun: $firstRun")
            if (firstRun) {
                // After page one the next request starts at limit, for example 20.
                offset = limit
                scrollListener?.resetState()
                if (adapter!!.itemCount > 0) {
                    adapter!!.clear()
                }
                // Replace the cached episodes of this type with the fresh list
                this.lifecycleScope.launch(Dispatchers.IO) {
                    Timber.d("start launch IO add episodesWall")
                    val dao = App.getDatabase().episodeWallDao()
                    // Dubbed rows are stamped with type 1 before insert, so both lists share one
                    // table, split by type, and each type is cleared before its fresh rows go in.
                    if(isDubbed) {
                        dao.deleteByType(1)
                        for (epWall in episodesList) {
                            epWall.type = 1
                        }
                    } else dao.deleteByType(0)

                    dao.insertAll(episodesList)
                    Timber.d("start launch IO all inserted: {${episodesList.size}}")
                }
                // The adapter is updated at once on the main thread while the cache write runs on
                // the IO dispatcher.
                adapter?.replaceAll(episodesList)
                updateEmptyState()
            } else {
                // An appended page first drops the loading row added in onLoadMore, then offset
                // moves on by limit, from 20 to 40 with pageSize 20.
                adapter?.removeLastItem()
                offset += limit
                adapter?.addAll(episodesList)
                updateEmptyState()
            }
        } else {
            if (isLoadingMore) {
                adapter?.removeLastItem()
            }
            showResponseError(response)

            if (!firstRun || isViewDestroyed) {
                scrollListener?.resetState()
            }
        }
    }


    /**
     * Dubbed mode reads getFeatured and the rest reads getAll, both from the same DAO.
     */
    private suspend fun loadFromDB(): List<EpisodeWallModel> {
        Timber.d("loadFromDB")
        return if (isDubbed) {
            App.getDatabase().episodeWallDao().getFeatured()
        } else {
            App.getDatabase().episodeWallDao().getAll()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clearing the flag here means a reattached fragment again skips the listener reset when a
        // first run fails.
        this.isViewDestroyed = false
    }


}
