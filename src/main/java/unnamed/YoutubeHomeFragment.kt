/*
 * Shows a scrolling list of videos: either a general feed backed by a stored copy, or search
 * results for a title passed in the arguments. onCreateView wires the adapter, infinite scroll and
 * swipe refresh, then either shows the stored feed or fetches the title's first page. fetchVideos
 * sends an asynchronous request whose callback goes to onVideosLoaded or onRequestFailed, and both
 * clear the loading flag and the refresh spinner. The fields nextPageToken and category carry
 * state between pages: a call with an empty token replaces the list, while a call with a token
 * appends to it.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.YoutubeVideoPlayerActivity
import com.norrovex.tube2019.helper.InfiniteScrollListener
import com.norrovex.tube2019.model.youtube.YoutubeItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken as TypeHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale

class YoutubeHomeFragment : Fragment() {

    companion object Factory {
        /**
         * The title is stored under "title"; onCreateView reads it back and, when present,
         * searches by it and skips the stored feed.
         */
        fun newInstance(animeTitle: String): YoutubeHomeFragment {
            val args = Bundle()
            args.putString("title", animeTitle)
            val fragment = YoutubeHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The subclass captures the full generic list type, so Gson can deserialize the stored JSON
     * into YoutubeItem objects instead of plain maps.
     */
    class ItemListType : TypeHolder<ArrayList<YoutubeItem>>()

    private lateinit var binding: FragmentYoutubeHomeBinding
    /**
     * True while a request runs: fetchVideos sets it and both result paths clear it, so the scroll
     * listener starts only one page load at a time.
     */
    private var loading: Boolean = false
    private var adapter: BindingMultiAdapter<YoutubeItem>? = null

    /**
     * Null or empty means there is no next page to ask for; only a response or the stored token
     * fills it.
     */
    private var nextPageToken: String? = ""

    /**
     * Null or empty selects the home feed endpoint for next pages; any other value is sent to the
     * category endpoint.
     */
    private var category: String? = null
    private var animeTitle: String? = null

    private var cache: HashMap<*, *>? = null

    /**
     * If the stored JSON fails to parse, the error is swallowed and the list stays empty, so the
     * count check below forces a fresh fetch.
     */
    private fun loadCachedItems() {
        val youtubeData = App.instance.helper.youtubeData
        if (youtubeData != null) {
            try {
                val items = Gson().fromJson<ArrayList<YoutubeItem>>(
                    youtubeData,
                    ItemListType().type
                )
                nextPageToken = App.instance.helper.youtubeToken
                // Only the displayed copy is shuffled; the stored JSON keeps the order in which
                // the server sent it.
                Collections.shuffle(items)
                adapter?.replaceAll(items)
                onItemsUpdated()
            } catch (e: Exception) {
            }

        }

        if (animeTitle.isNullOrEmpty()) {
            // Refetch unless the cache is younger than an hour and holds at least 10 items
            if ((youtubeData.isNullOrEmpty() || App.instance.helper.youtubeUpdateTimer == 0L || Date().time - App.instance.helper.youtubeUpdateTimer >= 1000 * 60 * 60)
                || adapter!!.getItemCount() < 10
            ) {
                fetchVideos(null, null)
                // The stamp is taken when the request is sent, not when it succeeds. For example,
                // a 12-item cache stamped 30 minutes ago is shown without refetching, but after
                // 3,600,000 ms it is refetched.
                App.instance.helper.youtubeUpdateTimer = Date().time
            }
        }
    }

    override fun onDetach() {
        val activity = activity
        // Only a HomeActivity host is told about the detach; any other host gets no call.
        if (activity is HomeActivity) {
            activity.onYoutubeFragmentDetached()
        }
        super.onDetach()
    }

    private fun onRequestFailed(pageToken: String?) {
        if (!TextUtils.isEmpty(pageToken)) {
            // With a page token this was a next-page load, and its loading row, the last adapter
            // item, is removed on failure; a failed first-page load leaves the list as it is.
            adapter!!.removeLastItem()
        }
        // Clearing the flag lets the next scroll retry the page that failed.
        loading = false
        binding.swipeLayout.setRefreshing(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_youtube_home, container, false)
        binding = FragmentYoutubeHomeBinding.bind(view)

        // The arguments are read before the adapter and listeners exist, so the first fetch and
        // every next page already see the title.
        val bundle = arguments
        if (bundle != null && bundle.containsKey("title")) {
            animeTitle = bundle.getString("title")
            // Later pages continue the title search, not the home feed.
            category = animeTitle
        }

        adapter = object : BindingMultiAdapter<YoutubeItem>(
            R.layout.layout_video_thumb_item,
            3
        ) {

            override fun onBindViewHolder(holder: BindingMultiAdapter<YoutubeItem>.ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val item = adapter?.getItem(position)
                // Type 0 rows are video thumbnails and get a date and a click handler; type 3 rows
                // get the reset button below.
                if (item != null && item.getItemType() == 0) {

                    var date = item.snippet?.publishedAt
                    // Converts the ISO-8601 publish date into a readable form
                    val targetDateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    val dateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.getDefault())
                    try {
                        // The 'Z' is a literal, so the time is read in the device's default zone.
                        // Input that doesn't match the pattern, such as a time without
                        // milliseconds, leaves the raw string on screen.
                        date = dateFormat.format(targetDateFormat.parse(date))
                    } catch (e: ParseException) {
                    }

                    (holder.binding as LayoutVideoThumbItemBinding).textDate.setText(date)
                    (holder.binding as LayoutVideoThumbItemBinding).videoContainer.setOnClickListener(
                        object :
                            View.OnClickListener {
                            override fun onClick(view: View) {
                                if (activity != null) {
                                    // The handler captures the item bound at this moment, so a
                                    // recycled row opens whatever item it was last bound to.
                                    this@YoutubeHomeFragment.startActivity(
                                        activity?.let {
                                            YoutubeVideoPlayerActivity.createItemIntent(
                                                it, item
                                            )
                                        }
                                    )
                                }
                            }
                        })
                }
                if (item != null && item.getItemType() == 3) {
                    (holder.binding as LayoutHeaderItemBinding).resetButton.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View) {
                            // Clearing the field makes this fetch and every later page use the
                            // home feed, which drops the title search.
                            category = null
                            fetchVideos(null, null)
                        }
                    })
                }
            }
        }

        val layoutManager = LinearLayoutManager(activity)
        val scrollListener = object : InfiniteScrollListener(layoutManager) {
            public override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                recyclerView: RecyclerView
            ) {
                // The check runs later from the view's message queue rather than inside the scroll
                // callback itself.
                binding.recyclerView.post(object : Runnable {
                    override fun run() {
                        // The last page comes without a token: there is nothing more to load.
                        if (nextPageToken.isNullOrEmpty()) return
                        // An empty list means no first page has arrived yet, so nothing is
                        // appended. The loading row added here is the last item that
                        // onVideosLoaded or onRequestFailed removes.
                        if (!loading && (adapter?.getItemCount() ?: 0) > 0) {
                            loading = true
                            adapter?.addLoadingItem()
                            fetchVideos(nextPageToken, category)
                        }
                    }
                })
            }
        }

        binding.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                binding.recyclerView.post(object : Runnable {
                    override fun run() {
                        if (adapter != null) {
                            // A refresh always reloads the first page of the home feed and
                            // replaces the whole list.
                            fetchVideos(null, null)
                        }
                    }
                })
            }
        })

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)

        // Exactly one branch runs: the stored feed when there is no title, otherwise a title
        // search.
        if (animeTitle.isNullOrEmpty()) {
            loadCachedItems()
        }
        if (!TextUtils.isEmpty(animeTitle)) {
            fetchVideos(null, animeTitle)
        }
        return view
    }


    private fun fetchVideos(pageToken: String?, category: String?) {
        // An empty token marks a first-page load, which is the only kind that shows the spinner;
        // next pages show a loading row instead.
        if (TextUtils.isEmpty(pageToken)) {
            binding.swipeLayout.isRefreshing = true
        }
        loading = true

        var region = Locale.getDefault().country
        var language = Locale.getDefault().language
        // A locale that carries only a language, for example plain English, has an empty country
        // and falls back to "US".
        if (TextUtils.isEmpty(region))
            region = "US"
        if (TextUtils.isEmpty(language))
            language = "en"

        var call: Call<YoutubeResponse>
        // The endpoint is chosen by the parameter, not the field, so a caller can force the home
        // feed while the field keeps its value.
        if (category.isNullOrEmpty()) {
            call =
                App.instance.getRetrofitHelper().api.getHomeVideos(region, language, pageToken ?: "")
        } else {
            call = App.instance.getRetrofitHelper().api.getCategoryVideos(
                region, category, language ?: "", pageToken ?: ""
            )
        }

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // directly.
        call.enqueue(object : Callback<YoutubeResponse> {
            override fun onResponse(
                call: Call<YoutubeResponse>,
                response: Response<YoutubeResponse>
            ) {
                onVideosLoaded(response, pageToken, category)
            }

            override fun onFailure(call: Call<YoutubeResponse>, e: Throwable) {
                onRequestFailed(pageToken)
            }
        })
    }


    private fun onVideosLoaded(
        response: Response<YoutubeResponse>,
        pageToken: String?, category: String?
    ) {
        val body = response.body()
        if (body != null) {
            // First page: the list is cleared and replaced, and for the home feed the token and
            // the unshuffled items are stored for loadCachedItems.
            if (TextUtils.isEmpty(pageToken)) {
                nextPageToken = body.nextPageToken
                if ((adapter?.getItemCount() ?: 0) > 0) {
                    adapter?.clear()
                }
                if (category.isNullOrEmpty()) {
                    // A null token is not stored, so the previously stored token remains, while
                    // the field itself becomes null and stops further paging.
                    nextPageToken?.let { App.instance.helper.youtubeToken = it }

                    val gson = Gson()
                    App.instance.helper.youtubeData = gson.toJson(body.itemList)

                    Collections.shuffle(body.itemList)
                }
                adapter?.replaceAll(body.itemList)
                onItemsUpdated()
            } else {
                // Next page: the loading row added by the scroll listener goes first, then the new
                // items are appended after the existing ones.
                nextPageToken = body.nextPageToken
                adapter?.removeLastItem()
                adapter?.addAll(body.itemList)
                onItemsUpdated()
            }
        } else {
            // A page with no body is a failed load: a next page's loading row is taken away.
            onRequestFailed(pageToken)
        }
        // This also runs after a missing body, repeating what onRequestFailed already reset.
        binding.swipeLayout.isRefreshing = false
        loading = false
    }

    private fun onItemsUpdated() {
    }

    open fun clearCache() {
        // Nothing happens while cache is null; onDestroyView calls this every time the view is
        // torn down.
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
