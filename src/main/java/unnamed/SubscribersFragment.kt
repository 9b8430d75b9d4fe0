/*
 * Shows a signed-in user's subscriptions as two lists: a horizontal row of anime and a vertical,
 * endlessly scrolling wall of episodes. The anime row follows a LiveData source from the view
 * model, keyed by the current user id, and the fragment itself observes it. The episode wall first
 * shows rows cached in the database, then loads pages from the API through getEpisodes. A refresh
 * replaces both the list and the cache, while scrolling appends further pages. After each full
 * load, updateContentState switches between a sign-in prompt, an empty-list prompt and the lists.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.ViewIds
import com.norrovex.tube2019.activities.DetailActivity
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.LoginActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.InfiniteScrollListener
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.EpisodeWallModel
import com.norrovex.tube2019.response.EpisodeWallResponse
import com.norrovex.tube2019.response.isSuccessful
import com.norrovex.tube2019.response.showResponseError
import unnamed.EpisodeWallItemBinding as HomeFragmentVideoItemBinding
import unnamed.ProgressBinding as LoadingItemBinding
import com.norrovex.tube2019.room.AppLiveData
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener for the action button and as the observer of the anime LiveData,
 * so both callbacks land in this class.
 */
class SubscribersFragment : BaseFragment(), View.OnClickListener,
    Observer<Any?> {
    lateinit var binding: FragmentSubscriberBinding
    private var animeAdapter: BindingListAdapter<AnimeModel>? = null
    private var episodeAdapter: BindingListAdapter<EpisodeWallModel>? = null
    /**
     * Holds an item offset, not a page number: a refresh of 20 rows sets it to 20, and a further
     * 20 appended rows raise it to 40.
     */
    private var page = 0
    /**
     * Written only by updateContentState, and read by onClick to pick between the login screen and
     * the search tab.
     */
    private var loggedIn = false
    /**
     * Keeps getEpisodes from overlapping itself, and keeps onLoadMore from adding a second
     * placeholder while a request is running.
     */
    private var loading = false
    /**
     * Kept so observeUserData can detach this fragment from the previous source before it
     * subscribes to a new one.
     */
    private var animesData: LiveData<*>? = null
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(AppLiveData::class.java)
    }

    private fun updateContentState() {
        if (activity == null || !isAdded) return
        // The first load can end inside onCreateView, before getView() is set: the button is looked up in the binding's root.
        val view = binding.root
        // Checks three cases in order: signed out, signed in with both lists empty, and signed in
        // with content.
        if (App.getInstance().getUserModel() == null) {
            binding.message.visibility = View.VISIBLE
            binding.message.setText(R.string.need_to_login)
            view?.findViewById<TextView>(ViewIds.action_button)?.setText(R.string.sigh_in)
            view?.findViewById<TextView>(ViewIds.action_button)?.visibility = View.VISIBLE
            loggedIn = false
            binding.swipeLayout.visibility = View.GONE
        } else if (episodeAdapter?.itemCount == 0 && animeAdapter?.itemCount == 0) {
            binding.swipeLayout.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.action_button)?.setText(getString(R.string.animes))
            view?.findViewById<TextView>(ViewIds.action_button)?.visibility = View.VISIBLE
            binding.message.visibility = View.VISIBLE
            binding.message.setText(R.string.add_item)
            loggedIn = true
        } else {
            binding.swipeLayout.visibility = View.VISIBLE
            binding.message.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.action_button)?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (!loggedIn) {
            // Request code 6 is the one onActivityResult checks before it reloads.
            startActivityForResult(Intent(context, LoginActivity::class.java), 6)
        } else {
            (activity as? HomeActivity)?.showSearchTab()
        }
    }

    override fun onChanged(contentModels: Any?) {
        // The cast is unchecked; a null value goes on to showAnimes, which ignores it.
        showAnimes(contentModels as List<AnimeModel>?)
    }

    private fun observeUserData() {
        // The user id falls back to -1 when nobody is signed in. The previous source is dropped
        // before the fragment observes the current one with its own lifecycle.
        animesData?.removeObserver(this)
        val data = viewModel.getAnimes(App.getInstance().getUserModel()?.userId ?: -1)
        animesData = data
        data.observe(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes with the fragment's lifecycle, so values arrive only once it is started,
        // after onCreateView has created animeAdapter.
        observeUserData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_subscriber, container, false)
        binding = FragmentSubscriberBinding.bind(root)
        animeAdapter =
            BindingListAdapter(R.layout.subscriber_layout_item, 1)
        animeAdapter?.setItemClickListener(object : BindingListAdapter.ItemClickListener<AnimeModel> {
            override fun onItemClick(view: View, data: AnimeModel?, clickId: Int) {
                if (data != null && activity != null) {
                    // Passes the tapped item's image as a shared element named "newsImage" into
                    // the detail screen.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity!!,
                        Pair.create<View, String>(view.findViewById(
                            R.id.image), "newsImage"))
                    startActivity(DetailActivity.createIntent(activity!!, data.animeId), options.toBundle())
                }

            }

        })
        if (App.getInstance().helper.isDarkTheme()) {
            binding.recyclerViewSL.setBackgroundResource(R.color.colorHomeTransparentBack)
            if (activity != null)
                binding.message.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        }
        episodeAdapter =
            object : BindingListAdapter<EpisodeWallModel>(R.layout.home_fragment_video_item,
                1) {
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    super.onBindViewHolder(holder, position)
                    // Loading placeholder rows use a different binding and have no anime name to
                    // wire up.
                    if (holder.binding is LoadingItemBinding) return
                    val binding: HomeFragmentVideoItemBinding =
                        holder.binding as HomeFragmentVideoItemBinding
                    // Tapping the anime name opens its detail page, while tapping elsewhere on the
                    // row goes to the item click listener and the player; position is captured
                    // when the row is bound.
                    binding.animeName.setOnClickListener {
                        if (activity != null) {
                            val model = getItem(position)
                            if (model != null)
                                startActivity(DetailActivity.createIntent(activity!!, model.animeId))
                        }
                    }
                }
            }
        episodeAdapter?.setItemClickListener(object :
            BindingListAdapter.ItemClickListener<EpisodeWallModel> {
            override fun onItemClick(
                view: View, episodeWallModel: EpisodeWallModel?, clickId: Int
            ) {
                if (activity != null && episodeWallModel != null) {
                    // The clickId reported by the adapter is passed straight on to the player
                    // intent.
                    startActivity(VideoPlayerActivity.createIntent(activity!!,
                        episodeWallModel, clickId, false))
                }
            }
        })
        root.findViewById<TextView>(ViewIds.action_button).setOnClickListener(this)
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        val scrollListener = object : InfiniteScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemCount: Int, view: RecyclerView) {
                // Posting moves the adapter change out of the scroll callback, where RecyclerView
                // forbids changing its adapter.
                binding.recyclerView.post {
                    if (!loading) {
                        // The placeholder is added before the request starts; getEpisodes removes
                        // it once the page succeeds or fails.
                        episodeAdapter?.addLoadingItem()
                        lifecycleScope.launch {
                            getEpisodes(false)
                        }
                        Logger.d("onLoadMore: ")
                    }
                }
            }
        }
        binding.swipeLayout.setOnRefreshListener {
            lifecycleScope.launch {
                getEpisodes(true)
            }
        }
        binding.recyclerView.adapter = episodeAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerViewSL.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewSL.adapter = animeAdapter
        // The spinner shows while cached rows from the database fill the list at once; the network
        // refresh then replaces them. updateContentState runs only after that refresh, so the
        // prompts reflect the fetched result.
        lifecycleScope.launchWhenCreated {
            binding.swipeLayout.isRefreshing = true
            val cacheEpisodes = App.getDatabase().episodeWallDao().getRecent()
            if (cacheEpisodes.isNotEmpty())
                episodeAdapter?.replaceItems(cacheEpisodes)

            if (!AppHelper.instance.isNetworkAvailable) {
                AppHelper.showToast(requireContext(), "Internet connection error!", 1)
            }
            getEpisodes(true)
            updateContentState()
        }
        return root
    }

    /**
     * A null list keeps the current anime row unchanged.
     */
    fun showAnimes(contentModels: List<AnimeModel>?) {
        if (null != contentModels)
            animeAdapter?.replaceItems(contentModels)
    }

    /**
     * refresh = true starts again from offset 0 and replaces the list and cache; false appends the
     * next page after the placeholder. The call returns at once if a load is running or nobody is
     * signed in.
     */
    suspend fun getEpisodes(refresh: Boolean) {
        if (loading) return
        val user = App.getInstance().getUserModel() ?: return
        loading = true
        var response: EpisodeWallResponse
        if (refresh) {
            page = 0
            binding.swipeLayout.isRefreshing = true
        }
        // A thrown exception becomes an error response with code 503, so network failures take the
        // same error path as API errors.
        response = try {
            App.getInstance().getRetrofitHelper().api
                .getEpisodeWalls(user.userId,
                    user.authToken ?: "", page)
        } catch (e: Exception) {
            Logger.e(e, "Extensions#safeApi")
            EpisodeWallResponse().apply {
                errorCode = 503
                msg = "Some thing went wrong please try again later!"
            }
        }

        if (!isSuccessful(response)) {
            showResponseError(response)
        } else {
            if (!refresh) {
                // Drops the placeholder that onLoadMore appended, then grows the offset by the
                // number of rows received.
                episodeAdapter?.removeLast()
                page += response.episodeWalls.size
                episodeAdapter?.addItems(response.episodeWalls)
            } else {
                // After a refresh the offset is just the size of the first page.
                page = response.episodeWalls.size
                if (episodeAdapter!!.itemCount > 0) {
                    episodeAdapter?.clear()
                }

                episodeAdapter!!.replaceItems(response.episodeWalls)
                // Only refresh results are cached: rows of type 2 are deleted and the new page is
                // saved with type 2. The startup path reads this cache back through getRecent.
                App.getDatabase().episodeWallDao().deleteByType(2)
                response.episodeWalls.forEach {
                    it.type = 2
                }
                App.getDatabase().episodeWallDao().insertAll(response.episodeWalls)
            }
        }
        // A failed page load leaves its loading placeholder; a successful one already removed it.
        if (loading && !refresh && !isSuccessful(response)) {
            episodeAdapter?.removeLast()
        }
        // Runs on both success and failure, so the spinner stops and later loads are allowed
        // again.
        binding.swipeLayout.isRefreshing = false
        loading = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful login, the anime source is re-keyed to the new user id, then the
        // episodes are refreshed before the prompts are updated.
        if (resultCode == RESULT_OK && requestCode == 6) {
            observeUserData()
            lifecycleScope.launch {
                getEpisodes(true)
                updateContentState()
            }
        }
    }
}
