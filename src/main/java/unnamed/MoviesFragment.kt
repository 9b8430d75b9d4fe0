/*
 * Shows paged seasons in a two-column grid, with a search box that filters them. After the view is
 * built, onActivityCreated starts a background fetch when local data is stale or empty, and starts
 * observing the view model's paged LiveData at once. Each delivery goes to the adapter through
 * onChanged. A non-empty delivery also triggers a sync and turns the refresh spinner off. Typing
 * in the search box swaps in a new LiveData for the query after a pause, and tapping a season
 * opens its detail screen.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList as ResultList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrovex.tube2019.R
import com.norrovex.tube2019.ViewIds
import com.norrovex.tube2019.activities.MovieDetailActivity
import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.model.SeasonModel
import com.norrovex.tube2019.room.AppDatabase
import kotlinx.coroutines.launch
import timber.log.Timber

class MoviesFragment : BaseFragment(), Observer<ResultList<SeasonModel>> {


    /**
     * Lazy, so the fragment-scoped ViewModel is looked up on first use rather than at
     * construction.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MoviesViewModel::class.java)
    }

    private var searchView: SearchView? = null
    /**
     * Kept so loadSeasons can unregister from the previous source before switching; otherwise old
     * and new lists would both feed onChanged.
     */
    private var seasonsLiveData: LiveData<ResultList<SeasonModel>>? = null

    private val handler = Handler()
    /**
     * The last posted search, held so the next keystroke can cancel it.
     */
    private var pendingSearch: Runnable? = null


    /**
     * Assigned in setupList from onCreateView; onChanged uses it, so observing must begin only
     * after the view exists.
     */
    private lateinit var listAdapter: ItemAdapter<SeasonModel>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_movies, container, false)

        setupList(view)
        setHasOptionsMenu(true)
        return view
    }


    override fun onChanged(result: ResultList<SeasonModel>?) {
        // A null result counts as size 0, so empty or null lists leave the spinner running and
        // skip the sync.
        if ((result?.size ?: 0) > 0)
            lifecycleScope.launch {
                Repository.syncSeasons()

                view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
                view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isEnabled = false
            }
        // Runs for every delivery, empty or null included, without waiting for the coroutine
        // above.
        listAdapter.submitList(result)
    }

    private fun loadSeasons(search: String? = null) {
        if (!isDetached) {
            seasonsLiveData?.removeObserver(this)
            seasonsLiveData = viewModel.getSeasons(search)
            // The fragment is both lifecycle owner and observer, so deliveries stop when the
            // fragment is destroyed.
            seasonsLiveData?.observe(this, this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.d("onActivityCreated")
        // The fetch runs alongside loadSeasons below, so the list shows stored data without
        // waiting for the network.
        lifecycleScope.launch {
            // Only fetch when the cached list is stale or there are no stored seasons yet
            if (!AppPrefs.getInstance().isMoviesListStale() &&
                AppDatabase.getInstance().seasonDao().countSeasons() >= 1
            ) {
                return@launch
            }
            // Example: prefs not stale but zero seasons stored gives a count of 0, below 1, so the
            // fetch still runs.
            Repository.fetchSeasons()
        }
        loadSeasons()
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu")
        inflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.search_view)
        searchView = searchItem.actionView as SearchView?
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true consumes submit without searching; queries run only from text
                // changes.
                return true
            }

            // Debounce typing: only search once input has been idle for 400 ms
            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing "a" then "b" within 400 ms cancels the "a" search, so only
                // loadSeasons("ab") runs.
                pendingSearch?.let { handler.removeCallbacks(it) }
                pendingSearch = Runnable { loadSeasons(newText) }
                handler.postDelayed(pendingSearch, 400)
                return true
            }
        })

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setupList(view: View) {
        listAdapter = ItemAdapter(
            layout = R.layout.season_item_layout,
            variableId = 1,
            diffCallback = SeasonDiffCallback()
        )

        val gridLayoutManager = GridLayoutManager(activity, 2)

        view.findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = gridLayoutManager

        view.findViewById<RecyclerView>(ViewIds.recycler_view).adapter = listAdapter

        // The spinner starts on and is turned off only after a non-empty list has synced.
        view.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = true

        listAdapter.setOnItemClickListener(object : ItemAdapter.ItemClickListener<SeasonModel> {
            override fun onItemClick(view: View, item: SeasonModel?, position: Int) {
                // A null item is ignored, so no activity starts.
                item?.let { season ->
                    startActivity(
                        activity?.let {
                            // A null title becomes "Season <n>", for example "Season 3". A null
                            // image becomes empty, and missing or empty episodes pass null.
                            MovieDetailActivity.createIntent(
                                it,
                                season.seasonId,
                                season.title ?: "Season ${season.seasonNumber}",
                                season.image.orEmpty(),
                                season.episodes?.firstOrNull()
                            )
                        }
                    )
                }
            }
        })
    }

}
