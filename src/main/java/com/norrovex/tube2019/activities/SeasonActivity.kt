/*
 * Shows the episodes of one season. The season and title ids come from the launching intent.
 * Cached anime, season and episode rows are read from the local database on a background
 * dispatcher, then the API is asked for the season's episodes, and a successful answer replaces
 * the cached rows and reloads the list. A stored sort setting chooses which of two episode queries
 * fills the list, and the search box switches to a filtered query once two or more characters are
 * typed.
 */
package com.norrovex.tube2019.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.ADHelper
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.SeasonModel
import com.norrovex.tube2019.response.EpisodeWatchTimeResponse
import com.norrovex.tube2019.response.isSuccessful
import com.norrovex.tube2019.response.showResponseError
import com.crashlytics.android.Crashlytics
import com.facebook.ads.AdSize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ActivitySeasonBinding
import unnamed.BottomSheetMenu
import unnamed.EpisodeAdapter

/**
 * Users whose model allows adding episodes can tap an episode to send a SUB or DUB notification.
 * The activity is its own click listener, text watcher and sorting listener.
 */
class SeasonActivity : CoroutineActivity(), View.OnClickListener, TextWatcher, EpisodeAdapter.OnSortingClickListener {
    private lateinit var binding: ActivitySeasonBinding
    /**
     * Stays null until setupRecyclerView runs, so every use goes through a safe call.
     */
    private var episodeAdapter: EpisodeAdapter? = null
    private var season: SeasonModel? = null
    private var anime: AnimeModel? = null
    /**
     * Set to the first real episode each time a list with a header row is loaded; the play button
     * uses it and does nothing while it is null.
     */
    private var selectedEpisode: EpisodeModel? = null
    /**
     * Used both as the id passed to getSeasonById and as the season key for every episode query
     * and API call.
     */
    private var seasonNumber: Int = 0
    private var titleId: Int = 0

    /**
     * The dark-theme flag picks the toolbar, page and status bar colours. Any exception is logged
     * to Crashlytics instead of stopping the screen.
     */
    private fun applyThemeColors() {
        try {
            if (App.instance.helper.isDarkTheme()) {
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SeasonActivity,
                        R.color.colorThemeBlack
                    )
                )
                binding.main.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SeasonActivity,
                        R.color.colorText
                    )
                )
            } else {
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@SeasonActivity,
                        R.color.colorThemeDarkRed
                    )
                )
                binding.main.setBackgroundColor(ContextCompat.getColor(this@SeasonActivity, R.color.white))
            }
            // ****** Change statusBar Color ******
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (App.instance.helper.isDarkTheme()) {
                    window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
                } else {
                    window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

    }

    /**
     * Listeners are attached before any data loads. In the coroutine, the database read finishes
     * before the network request is queued. getEpisodesById returns as soon as the call is
     * enqueued, so the two titles are filled from the database rows, not from the network answer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_season)
        applyThemeColors()

        val intent = intent

        binding.backButton.setOnClickListener(this)
        binding.fabPlay.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.removeSearch.setOnClickListener(this)
        binding.searchText.addTextChangedListener(this)
        // Open View
        if (intent != null) {
            val extras = intent.extras
            // Without a "season" extra there is nothing to show, so the screen closes at once.
            if (extras != null && extras.containsKey("season")) {
                setupBannerAd()
                seasonNumber = extras.getInt("season")
                // getInt yields 0 when "title" is absent.
                titleId = extras.getInt("title")
                setupRecyclerView()
                lifecycleScope.launch {
                    withContext(CoroutineActivity.backgroundDispatcher) { fetchDataFromDB(titleId) }
                    getEpisodesById()
                    findViewById<TextView>(R.id.anime_title).text = anime?.title
                    findViewById<TextView>(R.id.season_title).text = season?.title
                }

            } else
                finish()
        } else
            finish()
    }

    /**
     * Hides the keyboard so it does not stay up after the screen loses focus.
     */
    override fun onPause() {
        super.onPause()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.main.windowToken, 0)
    }

    /**
     * Runs on the background dispatcher; loadSortedEpisodes posts its UI changes to Main itself,
     * so calling it here is fine.
     */
    private suspend fun fetchDataFromDB(animeId: Int) {
        anime = App.getDatabase().animeDao().findAnimeById(animeId)
        season = App.getDatabase().seasonDao().getSeasonById(seasonNumber)
        loadSortedEpisodes()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backButton -> finish()
            // Swaps the title bar for the search field, focuses it and forces the keyboard open.
            R.id.search -> {
                binding.searchLayout.visibility = View.VISIBLE
                binding.titleLayout.visibility = View.GONE
                binding.searchText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
            R.id.removeSearch -> {
                binding.searchLayout.visibility = View.GONE
                binding.titleLayout.visibility = View.VISIBLE
                // Clearing the text fires afterTextChanged with an empty string, which reloads the
                // full sorted list.
                binding.searchText.setText("")
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            R.id.fabPlay -> selectedEpisode?.let { VideoPlayerActivity.start(this, it) }
        }
    }

    private fun setupBannerAd() {
        // When the config returns no banner id, the literal placeholder string is used.
        ADHelper.BannerAd(
            this@SeasonActivity,
            lifecycle,
            App.getConfig().getBannerAdId() ?: "YOUR_FB_BANNER_PLACEMENT_ID",
            AdSize.BANNER_HEIGHT_50,
            findViewById<LinearLayout>(R.id.small_banner_container)
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        episodeAdapter = EpisodeAdapter(this)
        episodeAdapter?.setSortingListener(this)
        binding.recyclerView.adapter = episodeAdapter
        episodeAdapter?.setOnEpisodeClickListener(object : EpisodeAdapter.OnEpisodeClickListener {
            override fun onEpisodeClick(position: Int, episode: EpisodeModel) {
                val currentUser = App.instance.getUserModel()
                // A null user or a false canAddEpisode means a tap does nothing.
                if (currentUser?.canAddEpisode() == true) {
                    openEpisodeMenuBottomSheet(this@SeasonActivity, episode)
                }
            }
        })
    }

    private fun getEpisodesById() {
        binding.message.visibility = View.GONE
        // Elvis binds tighter than <, so this reads (count ?: 0) < 1. The spinner shows only when
        // nothing is listed yet; a missing adapter counts as empty, while a cached list is left on
        // screen without a spinner.
        if ((episodeAdapter?.episodeCount()) ?: 0 < 1) {
            binding.progress.visibility = View.VISIBLE
        }
        App.instance.getRetrofitHelper().api.getEpisodes(seasonNumber).enqueue(object : Callback<EpisodeWatchTimeResponse> {
            override fun onResponse(call: Call<EpisodeWatchTimeResponse>, response: Response<EpisodeWatchTimeResponse>) {
                val episodeWatchTimeResponse = response.body()
                if (episodeWatchTimeResponse != null) {
                    // Response handling writes to the database, so it moves to the background
                    // dispatcher. The progress bar below is hidden at once, whatever the outcome.
                    lifecycleScope.launch(CoroutineActivity.backgroundDispatcher) { handleEpisodesResponse(episodeWatchTimeResponse) }
                } else {
                    // A null body shows the message view with whatever text it currently holds.
                    binding.message.visibility = View.VISIBLE
                }
                binding.progress.visibility = View.GONE
            }
            override fun onFailure(call: Call<EpisodeWatchTimeResponse>, t: Throwable) {
                binding.progress.visibility = View.GONE
                // Transport failures show the network error text in place of the list message.
                binding.message.setText(R.string.network_error)
                binding.message.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Re-reads the list using the sort setting as it stands now.
     */
    override fun onSortingClicked(v: View) {
        lifecycleScope.launch { loadSortedEpisodes() }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * One character or none shows the full sorted list; typing "ab" runs a search.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.toString().length >= 2) {
            search(s.toString())
        } else {
            lifecycleScope.launch { loadSortedEpisodes() }
        }
    }

    private fun search(query: String) {
        // Wraps the text in % on both sides, so "ab" is sent to the DAO's search as "%ab%".
        val query = "%$query%"
        lifecycleScope.launch {
            // Search results replace the adapter contents without a header row and leave
            // selectedEpisode unchanged.
            episodeAdapter?.setEpisodes(searchEpisodes(query))
        }
    }

    private suspend fun loadSortedEpisodes() {
        // "DESC" in any case loads by season; any other value loads the watched-episodes query.
        // Both always add the header.
        if (App.instance.helper.getSort()!!.equals("DESC", ignoreCase = true)) {
            loadEpisodesFromDB(seasonNumber, true, true)
        } else {
            loadEpisodesFromDB(seasonNumber, false, true)
        }
    }

    private fun openEpisodeMenuBottomSheet(context: Context, episode: EpisodeModel) {

        val list = if (App.instance.helper.isDarkTheme()) {
            BottomSheetMenu.Builder(context, R.style.BottomSheet)
        } else {
            BottomSheetMenu.Builder(context)
        }
        // Item 0 (SUB) is always offered; item 1 (DUB) only when the episode's videoDub is 1.
        list.addItem(0, "Send SUB Notification")
        if (episode.videoDub == 1) {
            list.addItem(1, "Send DUB Notification")
        }
        list.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0 || position == 1) {
                    lifecycleScope.launch {
                        // The dialog stays up during the request and is cancelled once the result
                        // is handled, on success and on error alike.
                        val progressDialog = ProgressDialog.show(this@SeasonActivity, "Sending Notification", "Please wait")
                        val baseResponse = safeApi {
                            App.instance.getRetrofitHelper().api.sendNotification(
                                episode.videoId,
                                if (position == 0) "sub" else "dub"
                            )
                        }
                        if (baseResponse.isSuccessful())
                            AppHelper.showToastMessage("Notification sent!")
                        else
                            baseResponse.showResponseError()
                        progressDialog.cancel()
                    }
                }
            }
        })
        list.build().show()
    }

    /**
     * The query runs on the caller's dispatcher; each view change is posted to Main.
     */
    private suspend fun loadEpisodesFromDB(seasonNum: Int, bySeason: Boolean, withHeader: Boolean) {
        val episodes: MutableList<EpisodeModel> =
            if (bySeason) App.getDatabase().episodeDao().getEpisodesBySeason(seasonNum).toMutableList()
            else App.getDatabase().episodeDao().getWatchedEpisodes(seasonNum).toMutableList()

        // An empty result only shows the message and leaves the adapter's previous contents in
        // place.
        if (episodes.isEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.message.setText(getString(R.string.video_will_be_available_soon))
                binding.message.visibility = View.VISIBLE
            }
        } else {
            // With 3 episodes the adapter gets 4 rows: a header with postType 1 and the first
            // episode's seasonId, then the three episodes.
            if (withHeader) {
                selectedEpisode = episodes[0]
                // Header row placed above the episode list
                val header = EpisodeModel().apply { postType = 1 }
                header.seasonId = episodes[0].seasonId
                episodes.add(0, header)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                binding.message.visibility = View.GONE
                episodeAdapter?.setEpisodes(episodes)
            }
        }
    }

    private suspend fun searchEpisodes(query: String): MutableList<EpisodeModel> {
        return App.getDatabase().episodeDao().searchEpisodes(seasonNumber, query) as MutableList<EpisodeModel>
    }

    /**
     * Called on the background dispatcher from the network callback.
     */
    suspend fun handleEpisodesResponse(response: EpisodeWatchTimeResponse) {
        if (!response.isSuccess()) {
            // "Invalid season" in any case clears this season's cached episodes. Every failed
            // response then shows the message and closes the screen.
            if (response.msg!!.equals("Invalid season", ignoreCase = true)) {
                App.getDatabase().episodeDao().deleteBySeasonId(seasonNumber)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                binding.message.visibility = View.VISIBLE
                finish()
            }
        } else {
            // The cached rows are deleted before inserting, so episodes missing from the response
            // do not linger. The list is then reloaded from the database.
            App.getDatabase().episodeDao().deleteBySeasonId(seasonNumber)
            App.getDatabase().episodeDao().insertAll(response.episodes)
            loadSortedEpisodes()
        }
    }

    companion object {
        /**
         * Writes the "season" and "title" extras under the same keys onCreate reads.
         */
        fun createIntent(
            context: Context,
            season: Int,
            title: Int
        ): Intent {
            val intent = Intent(context, SeasonActivity::class.java)
            intent.putExtra("season", season)
            intent.putExtra("title", title)
            return intent
        }
    }
}
