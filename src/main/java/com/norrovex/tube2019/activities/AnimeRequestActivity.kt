/*
 * Lets the user search for titles and send a request for one, after first showing the titles
 * already requested from the app's own server. onCreate puts two BindingListAdapters on one
 * RecyclerView and swaps between them: the requested list at start, and the search results once a
 * query runs. A tap on an item in either list opens a confirm dialog and then calls
 * requestAnimeApi. That method checks the local database, sends the request in a coroutine and
 * finishes with RESULT_OK on success. The loading flag and totalPages, both written by
 * loadAnimeList, decide which list the scroll listener pages.
 */
package com.norrovex.tube2019.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import unnamed.ActivityAnimeRequestBinding
import com.norrovex.tube2019.helper.ADHelper
import com.norrovex.tube2019.helper.AppHelper as ActivityScope
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.InfiniteScrollListener
import com.norrovex.tube2019.model.AnimeRequestedModel
import com.norrovex.tube2019.model.NewAnimeRequestModel
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.response.AnimeRequestResponse
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.DataResponse
import com.norrovex.tube2019.response.isRequestSuccessful
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.response.showResponseError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BindingListAdapter
import unnamed.Logger
import java.util.Locale

class AnimeRequestActivity : CoroutineActivity() {

    companion object {
        /**
         * A non-empty "text" extra makes onCreate search for it at once, while null or empty text
         * leaves only the requested list.
         */
        fun newIntent(context: Context, text: String?): Intent {
            val intent = Intent(context, AnimeRequestActivity::class.java)
            intent.putExtra("text", text)
            return intent
        }
    }

    /**
     * Assigned in onCreate before any listener or network callback can read it.
     */
    lateinit var binding: ActivityAnimeRequestBinding

    /**
     * Holds search results and is attached to the RecyclerView only once loadAnimeList runs.
     */
    private var newAnimeAdapter: BindingListAdapter<NewAnimeRequestModel>? = null
    /**
     * Holds titles already requested, and is the list shown at start.
     */
    private var requestedAdapter: BindingListAdapter<AnimeRequestedModel>? = null

    /**
     * Cancelled in onStop if set.
     */
    private var pendingRequestCall: Call<BaseResponse>? = null
    /**
     * Checked and set on the main thread, so two confirmations cannot both reach the network call
     * in requestAnimeApi.
     */
    private var sending = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Only loadAnimeList writes this private flag, always to true, so once a search has run,
     * scrolling pages through search results for the rest of the activity's life.
     */
    private var loading: Boolean = false


    /**
     * Page count from the last search response; a new search at page 1 resets it to 0.
     */
    private var totalPages = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anime_request)
        val linearLayoutManager = LinearLayoutManager(this@AnimeRequestActivity)
        binding.recyclerView.layoutManager = linearLayoutManager

        newAnimeAdapter = BindingListAdapter(R.layout.new_anime_item, 1)
        newAnimeAdapter?.setItemClickListener(object :
                BindingListAdapter.ItemClickListener<NewAnimeRequestModel> {
            // Hides the keyboard, then asks for confirmation; on yes it sends the result's id and
            // mediaType, both force-unwrapped, so a null item or mediaType throws here.
            override fun onItemClick(
                    view: View,
                    item: NewAnimeRequestModel?,
                    position: Int
            ) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(binding.searchText.windowToken, 0)
                val alertBox = AlertDialog.Builder(this@AnimeRequestActivity)
                        .setTitle(R.string.send_request)
                        .setMessage(null)
                        .setIcon(android.R.drawable.ic_menu_info_details)
                alertBox.setPositiveButton(R.string.yes) { _, _ ->
                    requestAnimeApi(
                            item!!.id,
                            item.mediaType!!
                    )
                }.setNegativeButton(android.R.string.no, null).show()
            }

        })

        requestedAdapter = BindingListAdapter(R.layout.requested_anime_item_layout, 1)
        requestedAdapter?.setItemClickListener(object :
            BindingListAdapter.ItemClickListener<AnimeRequestedModel> {
            // Same flow as a search result, but it uses the requested title's tmdbId and type.
            override fun onItemClick(
                view: View,
                item: AnimeRequestedModel?,
                position: Int
            ) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(binding.searchText.windowToken, 0)
                val alertBox = AlertDialog.Builder(this@AnimeRequestActivity)
                    .setTitle(R.string.send_request)
                    .setMessage(null)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                alertBox.setPositiveButton(R.string.yes) { _, _ ->
                    requestAnimeApi(
                        item!!.tmdbId,
                        item.type!!
                    )
                }.setNegativeButton(android.R.string.no, null).show()
            }

        })
        // The requested list is attached first; loadAnimeList later swaps in newAnimeAdapter.
        binding.recyclerView.adapter = requestedAdapter

        val loadMoreListener =
            object : InfiniteScrollListener(linearLayoutManager) {
                // In search mode, the next page loads only if page is below totalPages and the box
                // holds non-blank text: page 2 of 5 loads page 3, while page 5 of 5 loads nothing.
                // Otherwise totalItemsCount is passed as the page, so with 20 items shown
                // fetchRequestedAnime(20) runs and appends, since 20 is above 0.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    Logger.d("onLoadMore: page: $page, totalItemsCount: $totalItemsCount")
                    if (loading) {
                        if (page < totalPages) {
                            if (binding.searchText.text.toString().isNotBlank()) {
                                loadAnimeList(binding.searchText.text.toString(), page + 1)
                            }
                        }
                    } else fetchRequestedAnime(totalItemsCount)
                }
            }
        binding.recyclerView.addOnScrollListener(loadMoreListener)
        binding.backButton.setOnClickListener { finish() }
        binding.searchButton.setOnClickListener {
            // TextUtils.isEmpty rejects only empty text, so a query of spaces still searches,
            // unlike the isNotBlank check in the scroll listener.
            if (!TextUtils.isEmpty(binding.searchText.text.toString())) {
                loadAnimeList(binding.searchText.text.toString())
            }
        }
        binding.searchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Only the keyboard's send action starts a search and is consumed; other actions
            // return false and are left to the default handling.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        if (!TextUtils.isEmpty(binding.searchText.text.toString())) {
                            loadAnimeList(binding.searchText.text.toString())
                        }
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        })
        // Dark theme recolors the app bar, background and search icon tint.
        if (App.instance.helper.isDarkTheme()) {
            binding.appBar.setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            R.color.colorThemeBlack
                    )
            )
            binding.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            R.color.colorThemeBlack
                    )
            )
            binding.searchButton.setColorFilter(
                    ContextCompat.getColor(
                            this,
                            R.color.white
                    ), PorterDuff.Mode.SRC_IN
            )
        }
        // Window.statusBarColor exists only from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (App.instance.helper.isDarkTheme()) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
        }

        // Loads the requested list's first page (page 0, which replaces the list).
        fetchRequestedAnime()
        if (intent != null && intent.extras != null) {
            // An incoming "text" extra pre-fills the box and starts a search at once, once the
            // adapters exist; its results take the list's place.
            with(intent.extras!!) {
                val name = getString("text")
                if (!TextUtils.isEmpty(name)) {
                    binding.searchText.setText(name)
                    loadAnimeList(name)
                }
            }
        }
    }

    /**
     * Closes any open progress dialog and cancels a pending call when the screen is no longer
     * visible.
     */
    override fun onStop() {
        super.onStop()
        progressDialog?.dismiss()
        pendingRequestCall?.cancel()
    }

    /**
     * Page 0 replaces the requested list and any positive page appends to it; a null data list
     * counts as empty. An HTTP error status or a network failure only hides the spinner.
     */
    private fun fetchRequestedAnime(page: Int = 0) {
        binding.progress.visibility = View.VISIBLE
        App.instance.getRetrofitHelper().api.getRequestedAnime(page)
            .enqueue(object : Callback<DataResponse<List<AnimeRequestedModel>>> {
                override fun onResponse(
                    call: Call<DataResponse<List<AnimeRequestedModel>>>,
                    response: Response<DataResponse<List<AnimeRequestedModel>>>
                ) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null && data.isSuccess) {
                            if (page > 0) {
                                requestedAdapter?.addItems(data.data ?: arrayListOf())
                            } else requestedAdapter?.replaceItems(data.data ?: arrayListOf())
                        } else data.showResponseError()


                    }
                    binding.progress.visibility = View.GONE
                }

                override fun onFailure(
                    call: Call<DataResponse<List<AnimeRequestedModel>>>,
                    t: Throwable
                ) {
                    binding.progress.visibility = View.GONE
                }

            })
    }

    /**
     * A call with page 1 starts a fresh search, clearing earlier results and totalPages. Every
     * call hides the title and message, shows the spinner and switches the RecyclerView to the
     * results adapter.
     */
    private fun loadAnimeList(query: String, page: Int = 1) {
        loading = true
        binding.listTitle.visibility = View.GONE
        if (page == 1) {
            totalPages = 0
            newAnimeAdapter?.clear()
        }
        binding.progress.visibility = View.VISIBLE
        binding.message.visibility = View.GONE
        binding.recyclerView.adapter = newAnimeAdapter
        // Sends the page, the query, the device language in lowercase and the key from
        // Bdjfldjfkjsoiuer.
        App.instance.getRetrofitHelper().tmdbApi.searchAnime(
                page,
                query,
                Locale.getDefault().language.toLowerCase(),
                Bdjfldjfkjsoiuer.tokenKey
        ).enqueue(object : Callback<AnimeRequestResponse> {
            override fun onResponse(
                    call: Call<AnimeRequestResponse>,
                    response: Response<AnimeRequestResponse>
            ) {
                // A null body, as on an error status, leaves the results untouched and only hides
                // the spinner.
                val haveToken = response.body()
                if (haveToken != null) {
                    totalPages = haveToken.totalPages
                    // Only results tagged with genre id 16 are listed
                    haveToken.results.forEach {
                        if (it.ids.contains(16)) {
                            newAnimeAdapter?.addItem(it)
                        }
                    }
                    // itemCount counts matches from every page loaded so far, so the empty message
                    // shows only when no page has yielded a match.
                    if (newAnimeAdapter!!.itemCount == 0) binding.message.visibility = View.VISIBLE
                }
                binding.progress.visibility = View.GONE
            }

            override fun onFailure(
                    call: Call<AnimeRequestResponse>,
                    t: Throwable
            ) {
                // A failed call shows the message whatever results are already listed.
                binding.progress.visibility = View.GONE
                binding.message.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Runs on the main thread in lifecycleScope and returns its Job. A local row with animeDub
     * equal to 1 ends it with a toast, before any dialog or network call.
     */
    private fun requestAnimeApi(id: Int, mediaType: String): Job = lifecycleScope.launch {
        val anime = App.database.animeDao().getAnimeById(id)
        if (anime != null && anime.animeDub == 1) {
            AppHelper.showToastResource(R.string.anime_already_available)
            return@launch
        }
        // Indeterminate and cancelable; it is kept in a field so onStop and the end of this
        // coroutine can dismiss it.
        progressDialog = ProgressDialog.show(
                this@AnimeRequestActivity, null, "Sending request...", true,
                true
        )

        if (sending) return@launch
        sending = true
        // The network call runs on backgroundDispatcher wrapped in safeApi, and the coroutine
        // resumes on the main thread with its result.
        val data = withContext(CoroutineActivity.backgroundDispatcher) {
            safeApi {
                App.instance.getRetrofitHelper().api.requestAnime(
                        AppHelper.getDeviceId(this@AnimeRequestActivity),
                        id,
                        mediaType
                )
            }
        }
        // The interstitial is shown before the result is checked, whether the request succeeded or
        // not.
        ADHelper.showInterstitial(this@AnimeRequestActivity)
        if (data.isRequestSuccessful()) {
            ActivityScope.showToast(
                    this@AnimeRequestActivity,
                    "Your anime request has been sent successfully we will process on your request sooner.",
                    1
            )
            // RESULT_OK tells the launching screen that a request went through, just before this
            // one closes.
            this@AnimeRequestActivity.setResult(Activity.RESULT_OK)
            this@AnimeRequestActivity.finish()
        } else data.showResponseError()
        // Cleared on both branches so another request can be sent after a failure.
        sending = false
        progressDialog?.dismiss()
    }
}
