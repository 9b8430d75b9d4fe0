/*
 * Shows a searchable, filterable list of anime from a view model, driven by menu buttons, a text
 * search and a genre pick from the hosting activity. Every filter change leads to reloadAnimeList.
 * That method drops the observer on the previous LiveData and observes a new paged list built from
 * the current search text, the genre and four boolean flags. The observer then sets the
 * empty-result prompt, the header and the refresh spinner before handing the list to the adapter.
 * When the view is created, a coroutine checks how many entries are stored locally and may start a
 * repository sync, and the swipe layout is enabled only when that sync is started.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList as ResultList
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.AnimeRequestActivity
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.SpaceItemDecoration
import com.norrovex.tube2019.helper.showToast
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.GenreListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Lazily fetched on first use and scoped to this fragment.
     */
    private val animeViewModel: AnimeViewModel by lazy { ViewModelProviders.of(this).get(AnimeViewModel::class.java) }
    /**
     * Assigned in onCreateView, and every member that touches views assumes that has already run.
     */
    private lateinit var binding: FragmentSearchBinding
    /**
     * updateListLayout runs again on every layout toggle, so this guard stops a new
     * SpaceItemDecoration from being stacked each time the grid is applied.
     */
    private var gridDecorationAdded = false
    private lateinit var adapter: AnimeAdapter
    /**
     * Kept so its observers can be removed before a new query replaces it; otherwise the old and
     * new lists would both feed the adapter.
     */
    private var listData: LiveData<ResultList<AnimeModel>>? = null
    private var searchText: String? = null
    private var genreFilter: String? = null
    /**
     * Only setSearchText sets this, and resetFilters and onPause clear it. The observer shows the
     * request prompt for an empty result only while it is true.
     */
    private var searchActive = false
    private var dubFilterApplied = false
    private var aToZFilterApplied = false
    private var newAddedFilterApplied = false
    private var newReleasedFilterApplied = false
    /**
     * Set from outside through setResetOnResume and used up once in onResume.
     */
    private var resetOnResume = false
    private var isGridView = false
    private var dialog: AlertDialog? = null

    /**
     * Builds the swap animation for the floating menu icon: both axes shrink to 20% in 50 ms, then
     * grow back over 150 ms with an overshoot. The drawable changes when the grow step starts, so
     * the switch happens while the icon is at its smallest.
     */
    private fun initMenuToggleAnimation() {
        val set = AnimatorSet()
        val scaleOutX = ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleX", 1.0f, .2f)
        val scaleOutY = ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleY", 1.0f, .2f)
        val scaleInX = ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleX", .2f, 1.0f)
        val scaleInY = ObjectAnimator.ofFloat(binding.menu.menuIconView, "scaleY", .2f, 1.0f)
        scaleOutX.duration = 50
        scaleOutY.duration = 50
        scaleInX.duration = 150
        scaleInY.duration = 150
        scaleInX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // At this point isOpened still holds the state from before the toggle, so an open
                // menu gets the filter icon back and a closed one gets the clear icon.
                binding.menu.menuIconView.setImageResource(if (binding.menu.isOpened) R.drawable.ic_filter_list_white else R.drawable.ic_clear_black_24dp)
            }
        })
        set.play(scaleOutX).with(scaleOutY)
        // Ordering the grow step after scaleOutX alone is enough, because both shrink animators
        // have the same 50 ms duration.
        set.play(scaleInX).with(scaleInY).after(scaleOutX)
        set.interpolator = OvershootInterpolator(2f)
        binding.menu.setIconToggleAnimatorSet(set)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_search, container, false)
        binding = FragmentSearchBinding.bind(view)
        initMenuToggleAnimation()
        if (App.instance.helper.isDarkTheme()) {
            activity?.apply {
                binding.genreText.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.switchButton.setColorFilter(ContextCompat.getColor(this, R.color.white))
                binding.message.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }

        // One-shot flag: the dialog is shown once and the flag is cleared, so later view creations
        // skip it.
        if (App.instance.helper.isSearchRun) {
            showMessageDialog()
            App.instance.helper.isSearchRun = false
        }
        binding.message.visibility = View.GONE
        binding.genres.setOnClickListener(this)
        binding.aToZ.setOnClickListener(this)
        binding.dub.setOnClickListener(this)
        binding.popular.setOnClickListener(this)
        binding.newOne.setOnClickListener(this)
        binding.newReleased.setOnClickListener(this)
        binding.menu.visibility = View.VISIBLE
        binding.switchButton.setOnClickListener(this)
        binding.swipeLayout.setOnRefreshListener(this)
        // Only premium users are offered the dub filter.
        if (!App.isPremiumUser()) {
            binding.dub.visibility = View.GONE
        }
        updateListLayout()
        // Stays disabled unless checkForLoadingDataFromNetwork decides a sync is needed.
        binding.swipeLayout.isEnabled = false

        lifecycleScope.launch(Dispatchers.Main) {
            checkForLoadingDataFromNetwork()
        }

        // Loads the unfiltered list right away, since every filter field still holds its default
        // here.
        reloadAnimeList()
        return view
    }

    /**
     * Whenever the adapter inserts items, the list jumps back to the top, so the newest result is
     * in view.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val layoutManager = binding.recyclerView.layoutManager
            layoutManager?.scrollToPosition(0)
            Logger.debug("animeAdapterAnime, onItemRangeInserted: positionStart:$positionStart, count:$itemCount")
        }
    }

    /**
     * Creates the adapter once, then picks the item layout and layout manager from the premium
     * status and the stored list type. It runs when the view is created and again each time the
     * switch button flips listType.
     */
    private fun updateListLayout() {
        if (!this::adapter.isInitialized) {
            adapter = AnimeAdapter(R.layout.anime_item, 1)
            adapter.registerAdapterDataObserver(this.adapterDataObserver)
        }
        if (App.isPremiumUser()) {
            // listType 1 makes isGridView true, which selects the wide item layout in a
            // single-column LinearLayoutManager; listType 0 gives a three-column grid.
            isGridView = App.instance.helper.listType == 1
            if (isGridView) {
                binding.switchButton.setImageResource(R.drawable.ic_grid_on_black_24dp)
                adapter.setItemLayout(R.layout.anime_item_wide)
                val layoutManager = LinearLayoutManager(context)
                binding.recyclerView.layoutManager = layoutManager
            } else {
                adapter.setItemLayout(R.layout.anime_item)
                if (!gridDecorationAdded) {
                    gridDecorationAdded = true
                    val spacing = resources.getDimensionPixelSize(R.dimen.spacing)
                    val spaceItemDecoration = SpaceItemDecoration(spacing)
                    binding.recyclerView.addItemDecoration(spaceItemDecoration)
                }
                binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
                binding.recyclerView.adapter = adapter
                binding.switchButton.setImageResource(R.drawable.ic_view_list_black_24dp)
            }
        } else {
            binding.switchButton.visibility = View.GONE
            // Non-premium users always get the single-column layout without images, and no switch
            // button.
            adapter.setItemLayout(R.layout.anime_item_wide_no_image)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        }
        binding.recyclerView.adapter = adapter
        // The listener is set again on each call, and items with a null model are ignored.
        adapter.setClickListener(object : AnimeAdapter.ClickListener<AnimeModel> {
            override fun onItemClick(view: View, model: AnimeModel?, position: Int) {
                model?.apply {
                    openAnimeDetail(view, this, position)
                }
            }
        })
    }

    /**
     * Decides whether a network sync is needed; a stale list triggers one as well. In either case
     * it records the fetch time, enables pull-to-refresh, and starts the sync through
     * setLoadingState with the spinner showing.
     */
    private suspend fun checkForLoadingDataFromNetwork() {
        val count = App.database.animeDao().countAnimes()
        // Fewer than 300 stored entries: the list still has to be loaded from the network
        val online = count < 300
        // The toast is only a warning, and the sync is still attempted below.
        if (online && !AppHelper.isNetworkAvailable) {
            showToast(this@SearchFragment, "Network error please check your internet connection!")
        }
        if (online || App.instance.helper.isAnimeListStale()) {
            App.instance.helper.updateAnimeLastFetched()
            binding.swipeLayout.isEnabled = true
            setLoadingState(true)
        }
    }

    /**
     * Premium users get a shared-element transition on the item's image view under the name
     * "newsImage"; everyone else gets a plain activity start.
     */
    private fun openAnimeDetail(view: View, model: AnimeModel, position: Int) {
        if (App.isPremiumUser()) {
            val p1 = Pair.create<View, String>(view.findViewById<ImageView>(R.id.image), "newsImage")
            activity?.let {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, p1)
                startActivity(DetailActivity.createIntent(it, model.animeId), options.toBundle())
            }
        } else {
            val intent = activity?.let {
                DetailActivity.createIntent(it, model.animeId)
            }
            startActivity(intent)
        }
    }

    /**
     * A text search does not clear the genre or the menu flags, so the search combines with
     * whatever filter is already set.
     */
    fun setSearchText(text: String) {
        this.searchText = text.trim()
        searchActive = true
        binding.genreHeader.visibility = View.GONE
        reloadAnimeList()
    }

    /**
     * Clears every other filter first, so picking a genre replaces any search or menu filter.
     * genreTitle must be non-null, because the !! below throws otherwise.
     */
    fun onGenreSelected(model: GenreListModel) {
        resetFilters()
        val genreTitle = model.genreTitle
        binding.genreText.text = genreTitle!!.toUpperCase()
        binding.menu.close(true)
        this.genreFilter = "%$genreTitle%"
        reloadAnimeList()
    }

    /**
     * Pull-to-refresh starts a sync without turning the spinner on itself, because the swipe
     * gesture already shows it.
     */
    override fun onRefresh() {
        Logger.debug("onRefresh")
        setLoadingState(false)
    }

    /**
     * Each menu button sets the header text, closes the menu and applies its filter; resetFilters,
     * called inside each apply method, leaves genreText as it is.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Popular means the unfiltered list: everything is cleared and the list is reloaded.
            R.id.popular -> {
                (activity as HomeActivity).hideSearchOverlay()
                binding.menu.close(true)
                resetFilters()
                reloadAnimeList()
            }
            R.id.aToZ -> {
                applyAToZFilter()
                binding.menu.close(true)
                binding.genreText.text = getString(R.string.a_z)
            }
            R.id.genres -> {
                (activity as HomeActivity).hideSearchOverlay()
                (activity as HomeActivity).showGenreLayout()
            }
            R.id.dub -> {
                binding.genreText.text = getString(R.string.dub_menu)
                binding.menu.close(true)
                applyDubFilter()
            }
            R.id.newOne -> {
                binding.genreText.text = getString(R.string.new_added)
                binding.menu.close(true)
                applyNewAddedFilter()
            }
            R.id.newReleased -> {
                binding.genreText.text = getString(R.string.anime_search_filter_new_released)
                binding.menu.close(true)
                applyNewReleasedFilter()
            }
            // Flips the stored list type, then rebuilds the layout, which reads that new value
            // back.
            R.id.switchButton -> if (isGridView) {
                App.instance.helper.listType = 0
                updateListLayout()
            } else {
                App.instance.helper.listType = 1
                updateListLayout()
            }
        }
    }

    /**
     * Clears every filter, hides the request prompt and reloads. Each apply method also calls it
     * before setting its own flag.
     */
    fun resetFilters() {
        searchActive = false
        searchText = null
        genreFilter = null
        dubFilterApplied = false
        aToZFilterApplied = false
        newAddedFilterApplied = false
        newReleasedFilterApplied = false
        binding.message.visibility = View.GONE
        binding.sendMessage.visibility = View.GONE
        reloadAnimeList()
    }

    /**
     * Cancels the dialog so no window outlives the fragment.
     */
    override fun onDestroy() {
        dialog?.cancel()
        super.onDestroy()
    }

    /**
     * Dismissing here closes the dialog whenever the fragment leaves the screen, not only when it
     * is destroyed.
     */
    override fun onStop() {
        dialog?.apply { dismiss() }
        super.onStop()
    }

    /**
     * Because this is cleared on pause, an empty result that arrives while paused shows no request
     * prompt.
     */
    override fun onPause() {
        super.onPause()
        searchActive = false
    }

    /**
     * clearPayModel runs on every resume, while the pending reset runs only once per
     * setResetOnResume(true).
     */
    override fun onResume() {
        super.onResume()
        App.clearPayModel()
        if (resetOnResume) {
            resetOnResume = false
            resetFilters()
        }
    }

    // The names HomeActivity uses.
    fun filterByGenre(model: GenreListModel) = onGenreSelected(model)
    fun search(text: String) = setSearchText(text)
    fun clearSearch() = resetFilters()

    fun setResetOnResume(resetOnResume: Boolean) {
        this.resetOnResume = resetOnResume
    }

    /**
     * Pressing an active filter again skips the reset and just reloads with the same flags.
     * Pressing an inactive one resets the others first, so at most one of the four flags is set at
     * a time.
     */
    private fun applyNewReleasedFilter() {
        if (!newReleasedFilterApplied) {
            resetFilters()
            newReleasedFilterApplied = true
        }
        reloadAnimeList()
    }

    private fun applyNewAddedFilter() {
        if (!newAddedFilterApplied) {
            resetFilters()
            newAddedFilterApplied = true
        }
        reloadAnimeList()
    }

    private fun applyAToZFilter() {
        if (!aToZFilterApplied) {
            resetFilters()
            aToZFilterApplied = true
        }
        reloadAnimeList()
    }

    private fun applyDubFilter() {
        if (!dubFilterApplied) {
            resetFilters()
            dubFilterApplied = true
        }
        reloadAnimeList()
    }

    /**
     * Builds the query arguments: null or empty text and genre become null, meaning no constraint,
     * and anything else is wrapped in % wildcards. For example, "naruto" becomes "%naruto%".
     */
    private fun reloadAnimeList() {
        val text = this.searchText
        val search = if (text != null && text.isNotEmpty()) "%$text%" else null
        val filter = this.genreFilter
        val genre = if (filter != null && filter.isNotEmpty()) "%$filter%" else null

        // Removes only this fragment's observers from the old LiveData before it is replaced.
        listData?.apply {
            removeObservers(this@SearchFragment)
        }
        listData = animeViewModel.loadAnimes(search, genre,
                aToZFilterApplied,
                newAddedFilterApplied,
                dubFilterApplied,
                newReleasedFilterApplied)
        listData?.apply {
            observe(this@SearchFragment, SearchListObserver())
        }
    }

    /**
     * Handles each paged list from the current query. It first sets the empty-result prompt, then
     * the header and spinner, and passes the list to the adapter last.
     */
    inner class SearchListObserver : Observer<ResultList<AnimeModel>> {

        override fun onChanged(list: ResultList<AnimeModel>) {
            Logger.debug("submitAnimeList: " + list.size)
            // The request prompt appears only when a premium user's active text search returns
            // nothing.
            if (list.isEmpty() && searchActive) {
                if (!App.isPremiumUser()) {
                    binding.message.visibility = View.GONE
                    binding.sendMessage.visibility = View.GONE
                } else {
                    binding.message.visibility = View.VISIBLE
                    binding.sendMessage.visibility = View.VISIBLE
                    activity?.apply {
                        // The click listener captures the activity current at this update and is
                        // replaced on each empty result shown to a premium user.
                        val listener = RequestClickListener(this)
                        binding.sendMessage.setOnClickListener(listener)
                    }
                }
            } else {
                binding.message.visibility = View.GONE
                binding.sendMessage.visibility = View.GONE
            }
            // A non-empty list shows the header, then waits for Repository.awaitSync before
            // stopping and disabling the refresh spinner. The coroutine runs in lifecycleScope, so
            // it is cancelled along with the fragment.
            if (list.size > 0) {
                binding.genreHeader.visibility = View.VISIBLE
                lifecycleScope.launch {
                    Repository.awaitSync()
                    binding.swipeLayout.isRefreshing = false
                    binding.swipeLayout.isEnabled = false
                }
            }
            adapter.submitList(list)
        }

        /**
         * Opens the request screen with the current searchText; onActivityResult matches the
         * request code 99.
         */
        inner class RequestClickListener(private val activity: FragmentActivity) : View.OnClickListener {
            override fun onClick(view: View) {
                startActivityForResult(AnimeRequestActivity.newIntent(activity, searchText), 99)
            }
        }
    }

    /**
     * Hides the header while syncing, and the observer shows it again when a non-empty list
     * arrives. Passing false leaves the spinner as the swipe gesture left it.
     */
    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.swipeLayout.isRefreshing = true
        }
        binding.genreHeader.visibility = View.INVISIBLE
        Repository.startSync()
    }

    /**
     * A request that finishes with code 99 and RESULT_OK closes the search overlay on the host
     * activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            (activity as HomeActivity).hideSearchOverlay()
        }
    }

    /**
     * Shown only to premium users. The dialog is kept in the field so the close button and the
     * lifecycle callbacks can dismiss or cancel it.
     */
    private fun showMessageDialog() {
        if (App.isPremiumUser()) {
            val builder = AlertDialog.Builder(activity)
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.dialog_message, null)
            val closeButton = view.findViewById<View>(R.id.close) as Button
            closeButton.setOnClickListener {
                dialog!!.dismiss()
            }
            builder.setView(view)
            dialog = builder.create()
            dialog?.show()
        }
    }
}
