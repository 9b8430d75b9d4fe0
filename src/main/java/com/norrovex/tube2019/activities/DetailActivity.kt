/*
 * Shows the details of one anime, read from the local Room database by the "anime_id" extra, in a
 * tabbed pager whose tabs are overview, episodes, seasons and movies. onCreate looks up the anime
 * and then calls setupViews, which themes the screen, builds the fragments and their arguments,
 * and fills the pager. For premium users, apiGetSeason fetches seasons from the server, rewrites
 * the local season and episode tables, and then calls addMovieTab so the extra tabs appear once
 * data exists. The subscribe button goes to a login dialog or to subscribeApiCall, which stores
 * the server's reply and redraws the button. The static flags in the companion object carry
 * loading and refresh state that other classes can read.
 */
package com.norrovex.tube2019.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.ADHelper
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.VideoHistoryItem
import com.norrovex.tube2019.response.isSuccessful
import com.norrovex.tube2019.room.AppDatabase
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.crashlytics.android.Crashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
// The main-thread dispatcher; CoroutineActivity's own `dispatcher` field is private.
import kotlinx.coroutines.Dispatchers.Main as dispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityDetailBinding
import unnamed.CollectionFragment
import unnamed.DetailPagerAdapter
import unnamed.EpisodeListFragment
import unnamed.OverviewFragment
import unnamed.Repository

/**
 * Non-premium users get only the overview tab plus a floating play button, and tab setup waits
 * until the anime has been read on the main-thread coroutine in onCreate.
 */
class DetailActivity : CoroutineActivity(), View.OnClickListener {
    /**
     * Null until onCreate finds the anime, and replaced by a fresh database read in onResume,
     * onActivityResult and subscribeApiCall so subscription state stays current.
     */
    private var anime: AnimeModel? = null
    private var overviewFragment: OverviewFragment? = null
    private var videosFragment: EpisodeListFragment? = null
    private var seasonFragment: CollectionFragment? = null
    private var movieFragment: CollectionFragment? = null
    /**
     * Mirrors whether subscribedUserId is above zero, and onClick uses it to choose between
     * sending 0 (unsubscribe) and 1 (subscribe).
     */
    private var subscribed: Boolean = false
    private var progressDialog: ProgressDialog? = null
    private var loginDialog: AlertDialog? = null
    /**
     * Set when the launch intent has a "back_to_home" extra, so onBackPressed opens HomeActivity
     * before finishing.
     */
    private var backToHome = false
    private var pagerAdapter: DetailPagerAdapter? = null
    lateinit var binding: ActivityDetailBinding
    /**
     * Filled only after a successful season fetch while the episodes fragment is attached;
     * otherwise it keeps its earlier value.
     */
    var episodes: List<EpisodeModel>? = null
    var videoHistory: List<VideoHistoryItem>? = null

    // Adds the seasons and movies tabs when the local database holds entries of that type.
    private fun addMovieTab() {
        Crashlytics.log("DetailActivity#addMovieTab")
        // The null check runs inside the coroutine, so an anime that is still missing when the
        // coroutine starts simply adds no tabs.
        lifecycleScope.launch {
            if (anime == null)
                return@launch
            val noSeasons: Boolean
            val noMovies: Boolean
            try {
                // Type 1 decides the seasons tab and type 2 decides the movies tab; a count of
                // zero or less, or no anime, means the tab is skipped.
                noSeasons = anime?.let {
                    App.database.seasonDao()
                            .countSeasonsByAnime(it.animeId, 1) <= 0
                } ?: true
                noMovies = anime?.let {
                    App.database.seasonDao()
                            .countSeasonsByAnime(it.animeId, 2) <= 0
                } ?: true
            } catch (ex: Exception) {
                // A failed count adds no tabs at all, and the error is not shown.
                return@launch
            }
            // Adapter changes happen on the main thread because they drive the ViewPager's views.
            withContext(dispatcher) {
                // This method runs from setupViews and again after apiGetSeason, and the isAdded
                // checks skip a fragment the pager has already attached.
                if (!noSeasons && seasonFragment != null && !seasonFragment!!.isAdded) {
                    Crashlytics.log("DetailActivity#addSeasonFragment")
                    pagerAdapter?.addFragment(getString(R.string.seasons), seasonFragment!!)
                }
                if (!noMovies && movieFragment != null && !movieFragment!!.isAdded) {
                    Crashlytics.log("DetailActivity#addMovieFragment")
                    pagerAdapter?.addFragment(getString(R.string.movies), movieFragment!!)
                }
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * In dark theme the bars and scrim turn black and the content turns black; otherwise the bars
     * turn dark red and the content turns white.
     */
    private fun applyTheme() {
        if (App.instance.helper.isDarkTheme()) {
            // Window.statusBarColor exists only from API 21, so older devices keep the default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor =
                        resources.getColor(R.color.colorThemeBlack)
            }
            binding.tabLayout.setBackgroundResource(R.color.colorThemeBlack)
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeBlack)
            binding.vPager.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding.image.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor =
                        resources.getColor(R.color.colorThemeDarkRed)
            }
            binding.tabLayout.setBackgroundResource(R.color.colorThemeDarkRed)
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeDarkRed)
            binding.vPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.image.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    /**
     * The fragments are created before apiGetSeason starts, because its coroutine dereferences
     * videosFragment with !!.
     */
    private fun setupViews() {
        applyTheme()
        updateSubscribeButton()
        binding.rating.setOnClickListener(this)
        overviewFragment = OverviewFragment()
        seasonFragment = CollectionFragment()
        movieFragment = CollectionFragment()
        videosFragment = EpisodeListFragment()
        // This runs before the null check below; apiGetSeason handles a missing anime itself by
        // going back when the id is below 1.
        if (App.isPremiumUser()) {
            apiGetSeason()
        }
        if (anime == null) {
            finish()
            return
        }
        if (anime!!.image.isNullOrEmpty().not())
            AppHelper.instance.loadImage(binding.image, anime!!.image!!,
                    object : RequestListener<Drawable> {
                        // Returning false from both callbacks lets Glide set the drawable or error
                        // image itself, and the spinner is hidden only on success.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.imageProgress.visibility = View.GONE
                            return false
                        }
                    })

        // Without premium the tabs are hidden and the play button searches videos by the anime
        // title, with "best anime" as the fallback when the title is null.
        if (!App.isPremiumUser()) {
            binding.tabLayout.visibility = View.GONE
            binding.floatingPlayButton.visibility = View.VISIBLE
            binding.floatingPlayButton.setOnClickListener {
                startActivity(YoutubeVideoListActivity.createIntent(this@DetailActivity, anime?.title ?: "best anime"))
            }
            ADHelper.showAd(this)
        }
        binding.tabLayout.setupWithViewPager(binding.vPager)
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.collapsingToolbar.title = ""
        binding.collapsingToolbar.setExpandedTitleColor(
                ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                )
        )
        // The overview tab is always added first, so it is the first page for every user.
        pagerAdapter = DetailPagerAdapter(supportFragmentManager)
        pagerAdapter?.addFragment(getString(R.string.overview), overviewFragment!!)
        val bundle = Bundle()
        val bundle2 = Bundle()
        val bundle3 = Bundle()
        val bundle4 = Bundle()
        // The episodes fragment gets the id plus isLatest, the movie fragment gets the id plus a
        // "movie" marker, the season fragment gets only the id, and the overview gets the whole
        // anime as JSON under the "anime_id" key.
        bundle4.putInt("anime", anime!!.animeId)
        bundle4.putBoolean("isLatest", true)
        bundle2.putString("movie", "movie")
        bundle2.putInt("anime", anime!!.animeId)
        bundle3.putInt("anime", anime!!.animeId)
        bundle.putString("anime_id", Gson().toJson(anime))
        videosFragment!!.arguments = bundle4
        overviewFragment!!.arguments = bundle
        seasonFragment!!.arguments = bundle3
        movieFragment!!.arguments = bundle2
        binding.vPager.adapter = pagerAdapter
        // Premium users get the videos tab only after the adapter is attached, and addMovieTab
        // then adds seasons and movies from whatever the database already holds.
        if (App.isPremiumUser()) {
            pagerAdapter?.addFragment(getString(R.string.videos), videosFragment!!)
            pagerAdapter?.notifyDataSetChanged()
            addMovieTab()
        }
    }

    /**
     * Shows the spinner, loads seasons for the current anime, replaces its cached seasons, stores
     * episodes from type-2 entries, and refreshes the tabs.
     */
    private fun apiGetSeason() {
        showLoading()
        // A missing anime counts as id 0, so it leaves the screen instead of calling the API.
        if ((anime?.animeId ?: 0) < 1) {
            onBackPressed()
            return
        }
        lifecycleScope.launch {
            val result = safeApi {
                App.instance.getRetrofitHelper().api
                        .getSeasons(anime?.animeId ?: 0)
            }

            // The anime is checked again after the network call, before the !! uses below.
            if (anime == null) {
                finish()
                return@launch
            }

            if (!result.isSuccessful()) {
                // The server no longer knows this anime: drop it from the local database.
                if (result.msg!!.equals(
                                "Invalid Anime",
                                ignoreCase = true
                        )
                ) {
                    val animeId = anime!!.animeId
                    App.database.episodeDao().deleteByAnime(animeId)
                    App.database.animeDao().deleteAnimeById(animeId)
                    finish()
                    // Failure paths still clear the spinner and the refresh flag, and they pass
                    // false, so isNetworkError is not set here.
                    hideProgress(false)
                    isRefreshRequired = false
                    return@launch
                }

                hideProgress(false)
                isRefreshRequired = false
                return@launch
            }

            // Seasons stored under this anime are deleted first, so the inserted list replaces the
            // cache instead of adding to it.
            App.database.seasonDao().deleteSeasonById(anime!!.animeId)
            App.database.seasonDao().insertSeasons(result.seasons)
            // Only entries of type 2 have their episodes written to the episode table.
            for (season in result.seasons) {
                if (season.type != null && season.type == 2)
                    App.database.episodeDao()
                            .insertAll(season.episodes)
            }
            if (videosFragment!!.isAdded) {
                episodes = result.videos
                videoHistory = result.recent
                videosFragment!!.showEpisodes(result.videos, result.recent)
            }
            // This call runs after the inserts, so the counts in addMovieTab can now find the new
            // seasons or movies.
            addMovieTab()
            hideProgress(false)
            isRefreshRequired = false
        }
    }

    /**
     * Switches the static isLoading flag on and puts the progress view where the subscribe button
     * was, until hideProgress reverses it.
     */
    private fun showLoading() {
        isLoading = true
        binding.progress.visibility = View.VISIBLE
        binding.rating.visibility = View.GONE
    }

    /**
     * The rating view doubles as the subscribe toggle, and a subscribedUserId above zero marks the
     * anime as subscribed.
     */
    private fun updateSubscribeButton() {
        if (anime == null)
            return
        if ((anime?.subscribedUserId ?: 0) > 0) {
            subscribed = true
            binding.rating.setText(R.string.unsub)
            binding.rating.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDivider))
            binding.rating.setTextColor(ContextCompat.getColor(this, R.color.colorGoogle))
        } else {
            subscribed = false
            // Each redraw in the unsubscribed state subscribes to the messaging topic made from
            // the id; for example, id 42 gives "anime42".
            FirebaseMessaging.getInstance().subscribeToTopic("anime${anime!!.animeId}")
            binding.rating.setText(R.string.sub)
            binding.rating.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGoogle))
            binding.rating.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 5 is the login launch from onClick, so after a successful login the anime
        // is re-read and the button redrawn.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            lifecycleScope.launch {
                anime = App.database.animeDao().findAnimeById(anime!!.animeId)
                updateSubscribeButton()
            }
        }
    }

    /**
     * Does not call super; it opens HomeActivity only when backToHome is set, then always
     * finishes.
     */
    override fun onBackPressed() {
        if (backToHome)
            startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rating -> {
                // With no user model, a login dialog is shown instead of calling the API;
                // loginDialog is assigned before show, so the button handlers can use !!.
                if (App.instance.getUserModel() == null) {
                    val builder = AlertDialog.Builder(this)
                    val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null)
                    val btnLogin = dialogView.findViewById<View>(R.id.login) as Button
                    val btnClose = dialogView.findViewById<View>(R.id.close) as Button
                    btnLogin.setOnClickListener {
                        startActivityForResult(Intent(this, LoginActivity::class.java), 5)
                        loginDialog!!.dismiss()
                    }
                    btnClose.setOnClickListener {
                        loginDialog!!.dismiss()
                    }
                    builder.setView(dialogView)
                    loginDialog = builder.create()
                    loginDialog?.show()
                } else {
                    if (this.subscribed) {
                        subscribeApiCall(0)
                    } else {
                        subscribeApiCall(1)
                    }
                }
            }
        }
    }

    /**
     * The static isLoading flag is reset here because it is shared by every instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLoading = false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        if (!App.isPremiumUser()) {
            binding.collapsingToolbarImage.visibility = View.GONE
        }
        // The immediate dispatcher starts this block at once on the main thread, so the checks run
        // before the first suspension.
        lifecycleScope.launch(dispatcher.immediate) {
            // Without an intent or extras, setupViews runs with anime still null and finishes the
            // activity.
            val data = intent ?: run {
                setupViews()
                return@launch
            }
            data.extras ?: run {
                setupViews()
                return@launch
            }
            if (intent.extras!!.containsKey("back_to_home")) {
                backToHome = true
            }
            if (!intent.extras!!.containsKey("anime_id")) {
                finish()
                return@launch
            }
            val animeId = intent.extras!!.getInt("anime_id")
            // The anime must already be in the local database; an unknown id closes the screen.
            anime = App.database.animeDao().findAnimeById(animeId)
            if (anime == null) {
                finish()
                return@launch
            }
            binding.actionBarName.text = anime!!.title
            Crashlytics.log("DetailActivity#oncreate: ${anime?.title}")
            setupViews()
        }
    }

    /**
     * Re-reads the anime on every resume so subscription changes made elsewhere appear on the
     * button.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (anime != null) {
                anime = App.database.animeDao().findAnimeById(anime!!.animeId)
                updateSubscribeButton()
            }

            // Non-premium users never call apiGetSeason, so the progress state is cleared here
            // instead.
            if (!App.isPremiumUser()) {
                hideProgress(false)
            }
        }
    }

    /**
     * Dismisses any subscribe dialog so it is not left showing over a stopped activity.
     */
    override fun onStop() {
        super.onStop()
        progressDialog?.dismiss()
    }

    /**
     * The refresh argument becomes the static isNetworkError and is passed to attached fragments;
     * every call shown here passes false.
     */
    private fun hideProgress(refresh: Boolean) {
        isLoading = false
        isNetworkError = refresh
        binding.progress.visibility = View.GONE
        binding.rating.visibility = View.VISIBLE
        videosFragment?.let {
            if (it.isAdded)
                it.updateStatusText(refresh)
        }
        seasonFragment?.let {
            if (it.isAdded)
                it.updateMessage(refresh)
        }
    }

    private fun subscribeApiCall(subscribe: Int) {
        val subscribingMessage = getString(R.string.subscribing)
        // The dialog is indeterminate and cancelable, and the message depends on the direction: 0
        // shows the unsubscribing text, and any other value shows the subscribing text.
        progressDialog = ProgressDialog.show(this, null, if (subscribe == 0)
            getString(R.string.unSubscribing)
        else
            subscribingMessage, true, true)
        // GlobalScope without a dispatcher runs off the main thread and is not tied to this
        // activity's lifecycle, which is why the UI work goes through runOnUiThread.
        GlobalScope.launch {
            val result = safeApi {
                App.instance.getRetrofitHelper().api
                        .subscribe(anime!!.animeId, subscribe)
            }
            // A failed call or a null payload only closes the dialog, leaving the button as it
            // was.
            if (!result.isSuccessful() || result.data == null) {
                runOnUiThread {
                    progressDialog?.dismiss()
                }
                return@launch
            }

            // Subscription ids are cleared on every anime before the returned episodes are saved,
            // and the anime is then re-read so updateSubscribeButton sees the stored state.
            AppDatabase.getDatabase().animeDao().clearSubscribedUserIds()
            Repository.saveEpisodes(result.data!! as List<EpisodeModel>)
            anime = App.database.animeDao().findAnimeById(anime!!.animeId)
            runOnUiThread {
                updateSubscribeButton()
            }
            runOnUiThread {
                progressDialog?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Other classes can read isLoading and isNetworkError, but only this class can change
         * them; isRefreshRequired can be written from anywhere.
         */
        var isLoading = false
            private set
        var isRefreshRequired = false
        var isNetworkError = false
            private set

        /**
         * Puts the "anime_id" extra that onCreate requires; without it, the activity finishes
         * right away.
         */
        fun createIntent(context: Context, animeId: Int): Intent {
            val intent = Intent(context, DetailActivity::class.java)
            try {
                intent.putExtra("anime_id", animeId)
            } catch (ex: Exception) {
                AppHelper.instance.logMessage(ex.message ?: "")
            }

            return intent
        }
    }
}
