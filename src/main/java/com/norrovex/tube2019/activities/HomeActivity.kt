package com.norrovex.tube2019.activities

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import unnamed.LatestEpisodesFragment as HomeFragment
import com.norrovex.tube2019.activities.CoroutineActivity as BaseActivity
import unnamed.SearchFragment
import unnamed.SubscribersFragment
import unnamed.UpcomingFragment
import unnamed.MoviesFragment
import com.norrovex.tube2019.helper.ADHelper
import com.norrovex.tube2019.helper.AppBillingHelper
import com.norrovex.tube2019.helper.AppHelper as Utils
import com.norrovex.tube2019.model.AppUpdateModel
import com.norrovex.tube2019.model.GenreListModel
import com.norrovex.tube2019.model.LeaderBoardModel
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.response.AdsResponse
import com.norrovex.tube2019.response.AdListResponse
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.isSuccess
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.response.showError
import com.norrovex.tube2019.helper.videoSafeApi
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ActivityHomeBinding
import unnamed.AdShowEvent
import unnamed.BindingListAdapter as BindingAdapter
import unnamed.YoutubeHomeFragment as DefaultHomeFragment
import unnamed.MoreFragmentBinding
import timber.log.Timber
import io.branch.referral.Branch
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class HomeActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    private var binding: ActivityHomeBinding? = null

    private var fragmentManager: FragmentManager? = null

    private var backPressed: Boolean = false
    private var backToast: Toast? = null

    private var progressDialog: ProgressDialog? = null

    private var analytics: FirebaseAnalytics? = null

    private var currentFragmentId: Int = 0

    private var moreDialog: Dialog? = null
    private var moreBinding: MoreFragmentBinding? = null

    private var loginDialog: Dialog? = null

    private var alertDialog: AlertDialog? = null

    private var adList: List<AdListResponse.AdItem>? = null

    private var junkDialog: Dialog? = null

    private var searchJob: Job? = null

    private var appStarted: Boolean = false
    private var activeDialog: AlertDialog? = null

    private val homeLatestFragment: HomeFragment by lazy { HomeFragment() }
    private val subscribersFragment: SubscribersFragment by lazy { SubscribersFragment() }
    private val upcomingFragment: UpcomingFragment by lazy { UpcomingFragment() }
    private val searchFragment: SearchFragment by lazy { SearchFragment() }
    private val moviesFragment: MoviesFragment by lazy { MoviesFragment() }

    init {
        Runnable { backPressed = false }
    }

    private var searchQuery: String? = ""

    init {
        // A name handed over by LoginActivity starts the search text that the next search event logs.
        pendingSearchQuery?.let { searchQuery = it }
    }

    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    private var installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED && !isFinishing) {
            showUpdateSnackbar()
        }
    }

    private fun applyThemeAndFragment() {
        if (App.instance.helper.isDarkTheme()) {
            setTheme(R.style.AppThemeEnable)
            applyThemeColors(true)
            applyThemeFromSettings()
        } else {
            setTheme(R.style.AppTheme)
            applyThemeColors(false)
            applyThemeFromSettings()
        }
        when {
            homeLatestFragment.isVisible -> {
                fragmentManager?.beginTransaction()?.let {
                    it.replace(R.id.fragmentContainer, homeLatestFragment)
                    it.commit()
                }
            }
            searchFragment.isVisible -> {
                fragmentManager?.beginTransaction()?.let {
                    it.replace(R.id.fragmentContainer, searchFragment)
                    it.commit()
                }
            }
            moviesFragment.isVisible -> {
                showMoviesFragment()
            }
            subscribersFragment.isVisible -> {
                fragmentManager?.beginTransaction()?.let {
                    it.replace(R.id.fragmentContainer, subscribersFragment)
                    it.commit()
                }
            }
            else -> {
            }
        }
    }

    private fun restartActivity() {
        finish()
        startActivity(Intent(App.instance.applicationContext, HomeActivity::class.java))
    }

    private fun runBackgroundTask() {
        GlobalScope.launch(BaseActivity.backgroundDispatcher) {
            checkAnimeApp(false)
        }
    }

    private fun checkForAppUpdate() {
        appUpdateManager.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 123)
                        appUpdateManager.unregisterListener(installStateListener)
                        appUpdateManager.registerListener(installStateListener)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun checkLogin(): Boolean {
        if (App.instance.getUserModel() == null) {
            val alert = AlertDialog.Builder(this)
            val alertView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null)
            val loginButton = alertView.findViewById<Button>(R.id.login)
            val closeButton = alertView.findViewById<Button>(R.id.close)
            loginButton.setOnClickListener {
                startActivityForResult(Intent(this@HomeActivity, LoginActivity::class.java), 65)
                loginDialog!!.dismiss()
            }
            closeButton.setOnClickListener {
                loginDialog!!.dismiss()
            }
            alert.setView(alertView)
            loginDialog = alert.create()
            loginDialog!!.show()
            return false
        }
        return true
    }

    private fun maybeShowAd() {
        if (App.instance.helper.getLastAdTime() == 0L) {
            App.instance.helper.updateLastAdTime()
        } else if (ADHelper.canShowAd()) {
            if (!junkAdsShown()) {
                showAd()
            }
            App.instance.helper.updateLastAdTime()
        }
    }

    private fun showMoviesFragment() {
        val bundle = Bundle()
        bundle.putBoolean("home", true)
        moviesFragment.arguments = bundle
        hideSearchViews()
        currentFragmentId = R.id.movies
        binding?.let { b ->
            b.topDivider?.visibility = View.VISIBLE
        }
        binding?.let { b ->
            val layout = b.genreLayout
            if (layout != null && layout.isShown) {
                hideSearchOverlay()
            }
        }
        binding?.let { b ->
            b.messenger?.visibility = View.GONE
        }
        fragmentManager?.beginTransaction()?.let {
            it.replace(R.id.fragmentContainer, moviesFragment)
            it.commit()
        }
    }

    private fun loadHistory(): Job {
        return lifecycleScope.launch {
            // The signed-in user's watched episodes from the server become the local watch history.
            val user = App.instance.getUserModel() ?: return@launch
            val response = withContext(BaseActivity.backgroundDispatcher) {
                runCatching { App.instance.getRetrofitHelper().api.getEpisodeWatchTime(user.userId, user.authToken ?: "", Locale.getDefault().language.lowercase()).execute().body() }.getOrNull()
            }
            if (response != null && response.isSuccess) App.database.episodeDao().insertAll(response.episodes)
        }
    }

    private fun getLeaderBoardItems(): Job {
        return lifecycleScope.launch {
            val response = safeApi { App.instance.getRetrofitHelper().api.getLeaderBoard() }
            if (response.isSuccess()) {
                val list: List<LeaderBoardModel> = response.items
                if (list.size >= 10) {
                    App.instance.helper.setFirst(list[0].userId.toString())
                    App.instance.helper.setSecond(list[1].userId.toString())
                    App.instance.helper.setThird(list[2].userId.toString())
                    App.instance.helper.setForth(list[3].userId.toString())
                    App.instance.helper.setFifth(list[4].userId.toString())
                    App.instance.helper.setSixth(list[5].userId.toString())
                    App.instance.helper.setSeventh(list[6].userId.toString())
                    App.instance.helper.setEighteenth(list[7].userId.toString())
                    App.instance.helper.setNinth(list[8].userId.toString())
                    App.instance.helper.setTenth(list[9].userId.toString())
                }
            } else {
                Utils.showToastMessage(getString(R.string.try_later))
            }
        }
    }

    private fun hideSearchViews() {
        binding?.let { b ->
            b.logo?.visibility = View.VISIBLE
        }
        binding?.let { b ->
            b.searchLayout?.visibility = View.GONE
        }
        binding?.let { b ->
            b.searchBar?.visibility = View.GONE
        }
    }

    private fun fetchAdConfig() {
        if (ADHelper.canFetchAds()) {
            App.instance.getRetrofitHelper().api.getAds().enqueue(object : Callback<AdsResponse> {
                override fun onResponse(call: Call<AdsResponse>, response: Response<AdsResponse>) {
                    if (response.isSuccessful && response.body() != null) {
                        App.instance.helper.updateLastAdLoadTime()
                        adList = response.body()?.ads
                        App.instance.helper.setFleekAdContent(adList)
                    }
                }

                override fun onFailure(call: Call<AdsResponse>, t: Throwable) {}
            })
        }
    }

    private fun setupMoreLogout() {
        moreBinding?.let { b ->
            b.logoutLayout?.setOnClickListener {
                GlobalScope.launch(BaseActivity.backgroundDispatcher) {
                    App.instance.helper.setUser(null)
                    logoutTask()
                }
                if (moreDialog != null) {
                    moreDialog!!.dismiss()
                }
                App.instance.helper.setUser(null)
                when {
                    searchFragment.isVisible -> {
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.replace(R.id.fragmentContainer, searchFragment)
                        transaction.commit()
                    }
                    homeLatestFragment.isVisible -> {
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.replace(R.id.fragmentContainer, homeLatestFragment)
                        transaction.commit()
                    }
                    moviesFragment.isVisible -> {
                        showMoviesFragment()
                    }
                    subscribersFragment.isVisible -> {
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.replace(R.id.fragmentContainer, subscribersFragment)
                        transaction.commit()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun setupMoreDialog() {
        val alertView = LayoutInflater.from(this).inflate(R.layout.more_fragment, null)
        moreBinding = MoreFragmentBinding.bind(alertView)
        if (App.instance.helper.isDarkTheme()) {
            moreBinding?.rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            moreBinding?.dividerTop?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            moreBinding?.dividerBottom?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            setIconTextColor(R.color.white)
            moreBinding?.titleLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
            moreBinding?.contentLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        }
        moreBinding?.downloadsLayout?.setOnClickListener {
            startActivity(DownloaderActivity.createIntent(this@HomeActivity))
        }
        moreBinding?.settingsLayout?.setOnClickListener {
            startActivityForResult(SettingsActivity.createIntent(this@HomeActivity), 99)
        }
        moreBinding?.profileLayout?.setOnClickListener {
            if (checkLogin()) {
                startActivity(ProfileActivity.createIntent(this@HomeActivity))
            }
            moreDialog!!.dismiss()
        }
        moreBinding?.leaderBoardLayout?.setOnClickListener {
            startActivity(Intent(this, LeaderBoardActivity::class.java))
        }
        moreBinding?.animeRequestLayout?.setOnClickListener {
            startActivity(Intent(this, AnimeRequestActivity::class.java))
        }
        val checkForManualUpdate = App.getConfig().checkForManualUpdate
        if (checkForManualUpdate) {
            moreBinding?.updateLayout?.setOnClickListener {
                checkManualUpdate(true)
            }
            moreBinding?.updateLayout?.visibility = View.VISIBLE
        } else {
            moreBinding?.updateLayout?.visibility = View.GONE
        }
        moreBinding?.let { b ->
            b.animeRequestLayout?.visibility = if (App.isPremiumUser()) View.VISIBLE else View.GONE
            b.downloadsLayout?.visibility = if (App.isPremiumUser()) View.VISIBLE else View.GONE
            b.leaderBoardLayout?.visibility = if (App.isPremiumUser()) View.VISIBLE else View.GONE
        }
        if (App.instance.getUserModel() != null) {
            moreBinding?.let { b ->
                b.logoutLayout?.visibility = View.VISIBLE
                b.loginLayout?.visibility = View.GONE
            }
            setupMoreLogout()
            if (moreDialog != null) {
                moreDialog!!.dismiss()
            }
        } else {
            moreBinding?.let { b ->
                b.logoutLayout?.visibility = View.GONE
                b.loginLayout?.visibility = View.VISIBLE
            }
            moreBinding?.loginLayout?.setOnClickListener {
                startActivityForResult(Intent(this@HomeActivity, LoginActivity::class.java), 65)
                if (moreDialog != null) {
                    moreDialog!!.dismiss()
                }
            }
        }
        if (App.hasActivePurchase()) {
            moreBinding?.proLayout?.visibility = View.GONE
            val proLayout = alertView.findViewById<LinearLayout>(R.id.pro_layout_expire)
            proLayout.visibility = View.VISIBLE
            val layoutExpire = alertView.findViewById<LinearLayout>(R.id.pro_layout_expire)
            layoutExpire.visibility = View.VISIBLE
            val expireAt = App.getExpireDate()
            val expireAtView = alertView.findViewById<TextView>(R.id.pro_layout_expire_text)
            if (!expireAt.isNullOrBlank()) {
                expireAtView.text = "Pro Expire Date: " + App.getExpireDate()
            } else {
                expireAtView.text = "Pro Version"
            }
        } else {
            moreBinding?.proLayout?.visibility = View.VISIBLE
            val layoutExpire = alertView.findViewById<LinearLayout>(R.id.pro_layout_expire)
            layoutExpire.visibility = View.GONE
        }
        moreBinding?.proLayout?.setOnClickListener {
            AppBillingHelper.instance.showProDialog(this)
        }
        moreBinding?.closeButton?.setOnClickListener {
            moreDialog!!.dismiss()
        }
        moreBinding?.watchAnimeLayout?.setOnClickListener {
            openWatchAnimeDeepLink()
        }
        moreDialog = Dialog(this, R.style.MaterialDialogSheetAnim)
        moreDialog?.setContentView(alertView)
        moreDialog?.setCancelable(true)
        moreDialog?.show()
    }

    private fun openWatchAnimeDeepLink() {
        Utils.openLink(this, App.getConfig().watchAnimeAppDeepLink)
    }

    private fun showUpdateSnackbar() {
        val rootBinding = binding
        if (rootBinding != null) {
            val snackbar = Snackbar.make(rootBinding.root, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("RESTART") {
                appUpdateManager.completeUpdate()
            }
            snackbar.show()
        }
    }

    private fun applyThemeFromSettings() {
        if (App.instance.helper.isDarkTheme()) {
            setTheme(R.style.AppThemeEnable)
            applyThemeColors(true)
        } else {
            applyThemeColors(false)
        }
    }

    private fun showAd() {
        ADHelper.showInterstitial(this)
    }

    private fun showInstallRequiredDialog() {
        val alert = AlertDialog.Builder(this)
        val alertView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null)
        val titleView = alertView.findViewById<TextView>(R.id.text)
        val messageView = alertView.findViewById<TextView>(R.id.message)
        titleView.text = "Please install app from play store"
        var link = App.getConfig().watchAnimeAppDeepLink
        if (link.isEmpty()) {
            link = "https://applink.example/app"
        }
        messageView.text = "New version of app available on play store. If you have issue installing app then please uninstall this app and install it again from this link: $link"
        val button = alertView.findViewById<Button>(R.id.close)
        button.text = "UPDATE App"
        button.setOnClickListener {
            Utils.openLink(this, link)
        }
        val button2 = alertView.findViewById<Button>(R.id.secondButton)
        button2.text = "Contact Support"
        alertView.findViewById<Button>(R.id.secondButton).visibility = View.VISIBLE
        alertView.findViewById<Button>(R.id.secondButton).setOnClickListener {
            if (!Utils.sendFeedbackEmail(this)) {
                Toast.makeText(this, "Please contact at support@contact.example", Toast.LENGTH_LONG).show()
            }
        }
        alert.setView(alertView).create().show()
    }

    private fun startApp() {
        if (appStarted) return
        appStarted = true
        checkManualUpdate()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        lifecycleScope.launch(BaseActivity.backgroundDispatcher) {
            setupSession()
        }
        if (App.getConfig().allowAnimeAppDefault) {
            App.instance.helper.setAnime(true)
        }
        lifecycleScope.launchWhenResumed {
            AppBillingHelper.instance.promptIfDue(this@HomeActivity)
        }
        AppBillingHelper.fetchPaymentStatus()
        Crashlytics.log("HomeActivity#startApp")
        getLeaderBoardItems()
        if (!App.instance.helper.isToken() &&
                !App.instance.helper.getFcmToken().isNullOrEmpty()) {
            sendFcmToken(App.instance.helper.getFcmToken()!!)
        }
        fetchAdConfig()
        setTheme(R.style.AppTheme)
        EventBus.getDefault().register(this)
        lifecycleScope.launch(BaseActivity.backgroundDispatcher) {
            val historyCount = App.database.historyDao().count()
            if (historyCount < 1) {
                loadHistory()
            }
            checkAndFetchAnimeList()
        }
        analytics = FirebaseAnalytics.getInstance(this)
        binding?.let { b ->
            b.searchText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus && searchQuery != null) {
                    if (searchQuery!!.length >= 4) {
                        val bundle = Bundle()
                        bundle.putString("textSearch", searchQuery)
                        analytics!!.logEvent("SearchEvent", bundle)
                    }
                }
            }
        }
        fragmentManager = supportFragmentManager
        setupInitialFragment()
        binding?.let { b ->
            b.removeSearch?.setOnClickListener(this)
            b.messenger?.setOnClickListener(this)
            b.search?.setOnClickListener(this)
            b.searchText?.addTextChangedListener(this)
        }
        applyThemeFromSettings()
        binding?.let { b ->
            b.bottomNavigation?.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        }
        val menuView = binding?.bottomNavigation?.getChildAt(0) as BottomNavigationMenuView
        val itemCount = menuView.childCount
        for (i1 in 0 until itemCount) {
            val icon = menuView.getChildAt(i1).findViewById<View>(R.id.icon)
            val layoutParams = icon.layoutParams
            val displayMetrics = resources.displayMetrics
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, displayMetrics).toInt()
            layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, displayMetrics).toInt()
            icon.layoutParams = layoutParams
        }
        binding?.let { b ->
            b.bottomNavigation?.setOnNavigationItemSelectedListener { item ->
                selectTab(item.itemId)
                true
            }
        }
        if (App.instance.helper.isNew()) {
            App.instance.helper.setNew(false)
            setupTutorialTargets()
        }
        maybeShowAd()
        runBackgroundTask()
        App.instance.helper.setFirstRun(false)
    }

    private fun setupTutorialTargets() {
        if (!App.isPremiumUser()) return
        val sequence = TapTargetSequence(this)
        val moreTarget = TapTarget.forView(findViewById<View>(R.id.bottomNavigation).findViewById(R.id.more), getString(R.string.more), getString(R.string.login_intro))
        moreTarget.outerCircleColor(R.color.colorOrange)
        moreTarget.targetCircleColor(R.color.colorBackground)
        moreTarget.textColor(R.color.colorThemeDarkRed)
        moreTarget.drawShadow(true)
        moreTarget.transparentTarget(false)
        moreTarget.descriptionTextColor(R.color.colorThemeDarkRed)
        moreTarget.titleTextColor(R.color.colorThemeDarkRed)
        val searchTarget = TapTarget.forView(findViewById<View>(R.id.bottomNavigation).findViewById(R.id.search), getString(R.string.search), getString(R.string.search_intro))
        searchTarget.outerCircleColor(R.color.colorOrange)
        searchTarget.targetCircleColor(R.color.colorBackground)
        searchTarget.textColor(R.color.colorThemeDarkRed)
        searchTarget.drawShadow(true)
        searchTarget.descriptionTextColor(R.color.colorThemeDarkRed)
        searchTarget.titleTextColor(R.color.colorThemeDarkRed)
        val subscriptionTarget = TapTarget.forView(findViewById<View>(R.id.bottomNavigation).findViewById(R.id.subscription), getString(R.string.sub_video), getString(R.string.sub_video_intro))
        subscriptionTarget.outerCircleColor(R.color.colorOrange)
        subscriptionTarget.targetCircleColor(R.color.colorBackground)
        subscriptionTarget.textColor(R.color.colorThemeDarkRed)
        subscriptionTarget.drawShadow(true)
        subscriptionTarget.descriptionTextColor(R.color.colorThemeDarkRed)
        subscriptionTarget.titleTextColor(R.color.colorThemeDarkRed)
        val moviesTarget = TapTarget.forView(findViewById<View>(R.id.bottomNavigation).findViewById(R.id.movies), getString(R.string.movies), getString(R.string.movie_intro))
        moviesTarget.outerCircleColor(R.color.colorOrange)
        moviesTarget.targetCircleColor(R.color.colorBackground)
        moviesTarget.textColor(R.color.colorThemeDarkRed)
        moviesTarget.drawShadow(true)
        moviesTarget.descriptionTextColor(R.color.colorThemeDarkRed)
        moviesTarget.titleTextColor(R.color.colorThemeDarkRed)
        val messengerTarget = TapTarget.forView(findViewById<View>(R.id.messenger), getString(R.string.facebook_m), getString(R.string.fb_intro))
        messengerTarget.outerCircleColor(R.color.colorOrange)
        messengerTarget.targetCircleColor(R.color.colorBackground)
        messengerTarget.textColor(R.color.colorThemeDarkRed)
        messengerTarget.drawShadow(true)
        messengerTarget.descriptionTextColor(R.color.colorThemeDarkRed)
        messengerTarget.titleTextColor(R.color.colorThemeDarkRed)
        sequence.targets(moreTarget, searchTarget, subscriptionTarget, moviesTarget, messengerTarget)
        sequence.listener(object : TapTargetSequence.Listener {
            override fun onSequenceFinish() {}
            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
            override fun onSequenceCanceled(lastTarget: TapTarget) {}
        })
        sequence.start()
    }

    private fun setupInitialFragment() {
        if (App.isPremiumUser()) {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.replace(R.id.fragmentContainer, homeLatestFragment)
            transaction.commit()
            binding?.bottomNavigation?.menu?.findItem(R.id.movies)?.isVisible = true
            binding?.bottomNavigation?.menu?.findItem(R.id.subscription)?.title = getString(R.string.subscriptions)
        } else {
            val transaction = fragmentManager!!.beginTransaction()
            transaction.replace(R.id.fragmentContainer, DefaultHomeFragment())
            transaction.commit()
            binding?.bottomNavigation?.menu?.findItem(R.id.movies)?.isVisible = false
            binding?.bottomNavigation?.menu?.findItem(R.id.subscription)?.title = "Upcoming"
        }
    }

    private fun loadEpisodeById(episodeId: Int) {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.opening_link), true, true)
        val user = App.instance.getUserModel()
        var userId = 0
        if (user != null) {
            userId = user.userId
        }
        lifecycleScope.launch {
            val response = safeApi { App.instance.getRetrofitHelper().api.getEpisode(episodeId, userId) }
            if (!response.isSuccess()) {
                response.showError()
            } else {
                if (response.episode != null) {
                    App.database.episodeDao().insert(response.episode!!)
                    VideoPlayerActivity.start(this@HomeActivity, response.episode!!)
                }
            }
            runOnUiThread {
                val dialog = progressDialog
                if (dialog != null && dialog.isShowing) {
                    progressDialog?.dismiss()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdShowEvent(event: AdShowEvent) {
        showAd()
    }

    override fun onBackPressed() {
        if (backPressed) {
            ADHelper.showExitAd(this@HomeActivity)
            super.onBackPressed()
            return
        }
        binding?.let { b ->
            val layout = b.genreLayout
            if (layout != null && layout.visibility == View.VISIBLE) {
                hideSearchOverlay()
                return
            }
        }
        backPressed = true
        backToast = Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT)
        backToast?.show()
        // The second press counts while the toast shows.
        window.decorView.postDelayed({ backPressed = false }, 2000)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search -> {
                binding?.searchBar?.visibility = View.VISIBLE
                binding?.logo?.visibility = View.GONE
                binding?.searchText?.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
            R.id.removeSearch -> {
                val searchView = binding?.searchText
                if (searchView != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchView.windowToken, 0)
                }
                binding?.searchBar?.visibility = View.GONE
                binding?.logo?.visibility = View.VISIBLE
                binding?.searchText?.setText("")
            }
            R.id.messenger -> {
                Utils.openMessenger(this@HomeActivity)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!App.hasActivePurchase()) {
            ADHelper.init(this)
        }
        val user = App.instance.getUserModel()
        if (user != null) {
            Crashlytics.setUserIdentifier("user" + user.userId)
        }
        val splitManager = MissingSplitsManagerFactory.create(this)
        if (splitManager.isMissingRequiredSplits) {
            showInstallRequiredDialog()
            return
        }
        checkForAppUpdate()
        if (App.instance.helper.getAppConfig() != null ||
                Bdjfldjfkjsoiuer.configDeferred?.isCompleted == true) {
            startApp()
        }
        lifecycleScope.launch {
            Bdjfldjfkjsoiuer.awaitReady()
            startApp()
        }
    }

    override fun onDestroy() {
        alertDialog?.let { dialog ->
            if (dialog.isShowing) dialog.cancel()
        }
        progressDialog?.let { dialog ->
            if (dialog.isShowing) dialog.cancel()
        }
        junkDialog?.cancel()
        appUpdateManager.unregisterListener(installStateListener)
        backToast?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        binding?.let { b ->
            val searchView = b.searchText
            if (searchView != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                try {
                    imm.hideSoftInputFromWindow(searchView.windowToken, 0)
                } catch (e1: Exception) {
                    Crashlytics.logException(e1)
                }
            }
        }
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (binding != null && savedInstanceState.containsKey("fragment")) {
            currentFragmentId = savedInstanceState.getInt("fragment")
            if (currentFragmentId != 0 && currentFragmentId != -1) {
                selectTab(currentFragmentId)
            }
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("fragment", currentFragmentId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val branch: Branch = Branch.getInstance()
        val referralListener = Branch.BranchReferralInitListener { referringParams, branchError ->
            if (branchError == null && referringParams != null) {
                lifecycleScope.launchWhenStarted {
                    // Deep links are handled only once the home screen has been set up.
                    while (!appStarted) {
                        delay(2000)
                    }
                    try {
                        if (referringParams.has("app_installer") || referringParams.has("is_anime_app") || referringParams.has("video_id") || referringParams.has("youtube_video_id")) {
                            val installed = App.isPremiumUser()
                            App.instance.helper.setAnime(true)
                            if (!installed) {
                                restartActivity()
                            }
                        }
                        if (referringParams.has("video_id")) {
                            loadEpisodeById(referringParams.getInt("video_id"))
                        } else if (referringParams.has("youtube_video_id")) {
                            val youtubeId = referringParams.getString("youtube_video_id")
                            startActivity(YoutubeVideoPlayerActivity.createIntent(this@HomeActivity, youtubeId))
                        }
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
        branch.initSession(referralListener, intent.data, this)
    }

    override fun onStop() {
        progressDialog?.cancel()
        activeDialog?.cancel()
        super.onStop()
    }

    private fun checkManualUpdate(toast: Boolean = false) {
        if (!App.getConfig().checkForManualUpdate) return
        if (toast) {
            progressDialog?.cancel()
            progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, true)
        }
        App.instance.getRetrofitHelper().api.checkUpdate().enqueue(object : Callback<AppUpdateModel> {
            override fun onResponse(call: Call<AppUpdateModel>, response: Response<AppUpdateModel>) {
                if (toast) {
                    progressDialog?.cancel()
                }
                val model = response.body()
                if (model != null && response.isSuccessful) {
                    if (model.latestVersionCode > 15) {
                        AppUpdateActivity.start(this@HomeActivity, model)
                    } else if (toast) {
                        Toast.makeText(this@HomeActivity, "App Already updated!", Toast.LENGTH_LONG).show()
                    }
                } else if (toast) {
                    Toast.makeText(this@HomeActivity, R.string.went_wrong, Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<AppUpdateModel>, t: Throwable) {
                if (toast) {
                    Toast.makeText(this@HomeActivity, R.string.went_wrong, Toast.LENGTH_LONG).show()
                    progressDialog?.cancel()
                }
            }
        })
    }

    private fun setIconTextColor(color: Int) {
        moreBinding?.let { b ->
            b.itemText1?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText2?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText3?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText4?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText5?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText6?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText7?.setTextColor(ContextCompat.getColor(this, color))
            b.itemText8?.setTextColor(ContextCompat.getColor(this, color))
        }
        moreBinding?.let { b ->
            b.itemIcon1?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon2?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon3?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon4?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon5?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon6?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon7?.setColorFilter(ContextCompat.getColor(this, color))
            b.itemIcon8?.setColorFilter(ContextCompat.getColor(this, color))
        }
    }

    private fun selectTab(tabId: Int) {
        if (binding == null) return
        val fragment = if (App.isPremiumUser()) homeLatestFragment else DefaultHomeFragment()
        when (tabId) {
            R.id.home -> {
                if (!fragment.isVisible) {
                    hideSearchViews()
                    currentFragmentId = R.id.home
                    binding?.topDivider?.visibility = View.GONE
                    binding?.genreLayout?.let { layout ->
                        if (layout.isShown) {
                            hideSearchOverlay()
                        }
                    }
                    binding?.messenger?.visibility = View.VISIBLE
                    fragmentManager?.beginTransaction()?.let {
                        it.replace(R.id.fragmentContainer, fragment)
                        it.commit()
                    }
                }
            }
            R.id.subscription -> {
                if (App.isPremiumUser()) {
                    if (!subscribersFragment.isVisible) {
                        binding?.topDivider?.visibility = View.VISIBLE
                        currentFragmentId = R.id.subscription
                        binding?.genreLayout?.let { layout ->
                            if (layout.isShown) {
                                hideSearchOverlay()
                            }
                        }
                        binding?.messenger?.visibility = View.GONE
                        hideSearchViews()
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.replace(R.id.fragmentContainer, subscribersFragment)
                        transaction.commit()
                    }
                } else {
                    if (!upcomingFragment.isVisible) {
                        binding?.topDivider?.visibility = View.VISIBLE
                        currentFragmentId = R.id.subscription
                        binding?.genreLayout?.let { layout ->
                            if (layout.isShown) {
                                hideSearchOverlay()
                            }
                        }
                        binding?.messenger?.visibility = View.GONE
                        hideSearchViews()
                        val transaction = fragmentManager!!.beginTransaction()
                        transaction.replace(R.id.fragmentContainer, upcomingFragment)
                        transaction.commit()
                    }
                }
            }
            R.id.search -> {
                if (!searchFragment.isVisible) {
                    binding?.topDivider?.visibility = View.VISIBLE
                    searchFragment.setResetOnResume(true)
                    currentFragmentId = R.id.search
                    binding?.genreLayout?.let { layout ->
                        if (layout.isShown) {
                            hideSearchOverlay()
                        }
                    }
                    binding?.messenger?.visibility = View.GONE
                    binding?.searchLayout?.visibility = View.VISIBLE
                    fragmentManager?.beginTransaction()?.let {
                        it.replace(R.id.fragmentContainer, searchFragment)
                        it.commit()
                    }
                }
            }
            R.id.movies -> {
                if (!moviesFragment.isVisible) {
                    showMoviesFragment()
                }
            }
            R.id.more -> {
                setupMoreDialog()
                when {
                    moviesFragment.isVisible -> {
                        binding?.bottomNavigation?.post {
                            binding?.bottomNavigation?.selectedItemId = R.id.movies
                        }
                    }
                    subscribersFragment.isVisible -> {
                        binding?.bottomNavigation?.post {
                            binding?.bottomNavigation?.selectedItemId = R.id.subscription
                        }
                    }
                    fragment.isVisible -> {
                        binding?.bottomNavigation?.post {
                            binding?.bottomNavigation?.selectedItemId = R.id.home
                        }
                    }
                    searchFragment.isVisible -> {
                        binding?.bottomNavigation?.post {
                            binding?.bottomNavigation?.selectedItemId = R.id.search
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun applyThemeColors(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding?.bottomNavigation?.setItemBackgroundResource(R.color.colorThemeBlack)
            binding?.fragmentContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
            binding?.headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        } else {
            binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
            binding?.bottomNavigation?.setItemBackgroundResource(R.color.colorThemeDarkRed)
            binding?.fragmentContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding?.headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isEnabled) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    private suspend fun setupSession() {
        val sessionId = App.instance.helper.getSessionId()
        if (sessionId.isNullOrBlank() || Utils.isSessionExpired()) {
            val response = videoSafeApi {
                App.instance.getRetrofitHelper().videoApi.startSession(
                        Bdjfldjfkjsoiuer.h(), Utils.getDeviceId(this@HomeActivity),
                        "com.crunchyroll.crunchyroid", "enUs", "448")
            }
            Timber.d("sessionId received: " + !response.data?.sessionId.isNullOrEmpty())
            if (!response.data?.sessionId.isNullOrEmpty()) {
                App.instance.helper.apply {
                    setSessionId(response.data?.sessionId)
                    updateLastSessionTime()
                }
                if (!response.data?.sessionId.isNullOrBlank()) {
                    App.instance.helper.setSessionId(response.data?.sessionId ?: "")
                }
                Timber.d("setupSession: sessionId updated")
            }
            if (!response.data?.countryCode.isNullOrEmpty()) {
                App.instance.helper.setSessionCountry(response.data?.countryCode)
                Timber.d("setupSession: countryCode: ${response.data?.countryCode}")
            }
        }
        if (App.getConfig().userUserAdId) {
            try {
                val advertisingIdClient = AdvertisingIdClient.getAdvertisingIdInfo(this)
                val userAdId = advertisingIdClient.id
                if (!userAdId.isNullOrBlank()) {
                    App.instance.helper.setAdId(userAdId)
                }
                Timber.d("userAdId: $userAdId")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        checkAnimeApp()
    }

    private suspend fun checkAnimeApp(retry: Boolean = false) {
        val adId = App.instance.helper.getAdId() ?: ""
        val sessionId = App.instance.helper.getSessionId()
        val countryCode = App.instance.helper.getSessionCountry()
        val baseResponse = safeApi<BaseResponse> {
            App.instance.getRetrofitHelper().api
                .checkAnimeApp(
                    Utils.getDeviceId(this@HomeActivity),
                    App.instance.packageName,
                    sessionId ?: "",
                    adId,
                    countryCode ?: "")
        }
        if (baseResponse.isSuccess()) {
            val wasAnimeApp = App.isPremiumUser()
            App.instance.helper.setAnime(true)
            if (!baseResponse.token.isNullOrBlank()) {
                if (baseResponse.token!!.length > 10) {
                    App.instance.helper.setAnimeToken(baseResponse.token)
                }
            }
            if (!wasAnimeApp) {
                withContext(Dispatchers.Main) {
                    restartActivity()
                }
            }
            return
        }
        // Retry once after a delay when the service is unavailable.
        if (!retry && baseResponse.code == 503) {
            delay(5000)
            checkAnimeApp(true)
        }
    }

    fun openSearch() {
        binding?.search?.let { onClick(it) }
    }

    suspend fun onAnimeAppChecked() = checkAnimeApp()

    // The default home fragment is built anew for each selection, so nothing is held to release.
    fun onYoutubeFragmentDetached() {}

    fun hideSearchOverlay() {
        binding?.let {
            val layout = binding?.genreLayout
            if (layout != null && layout.visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.exit_to_right)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        binding?.genreLayout?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationStart(animation: Animation) {}
                })
                binding?.genreLayout?.startAnimation(animation)
            }
        }
    }

    fun junkAdsShown(): Boolean {
        if (ADHelper.canShowHouseAds()) {
            if (adList == null) {
                adList = App.instance.helper.getFleekAdContent()
            }
            if (adList != null) {
                if (adList?.size!! > 0) {
                    val validAds = ArrayList<AdListResponse.AdItem>()
                    for (ad in adList!!) {
                        if (!TextUtils.isEmpty(ad.packageName)) {
                            if (!Utils.isPackageInstalled(ad.packageName!!)) {
                                if (ad.packageName != App.instance.helper.getLastAdPackage()) {
                                    showAdItem(ad)
                                    return true
                                }
                                validAds.add(ad)
                            }
                        }
                    }
                    if (validAds.size > 0) {
                        showAdItem(validAds[Random().nextInt(validAds.size)])
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showGenreLayout() {
        binding?.genreList?.layoutManager = LinearLayoutManager(this)
        val genreAdapter = BindingAdapter<GenreListModel>(R.layout.layout_genre_item, 1)
        genreAdapter.setOnItemClickListener(object : BindingAdapter.OnItemClickListener<GenreListModel> {
            override fun onItemClick(view: View, item: GenreListModel?, position: Int) {
                hideSearchOverlay()
                if (searchFragment.isVisible && item != null) {
                    searchFragment.filterByGenre(item)
                }
            }
        })
        binding?.genreList?.adapter = genreAdapter
        binding?.genreLayout?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        binding?.genreLayout?.startAnimation(animation)
        binding?.closeGenre?.setOnClickListener {
            hideSearchOverlay()
        }
        binding?.genreLayout?.setOnClickListener {
            hideSearchOverlay()
        }
        lifecycleScope.launch {
            getGenre()
            genreTypeLoader(genreAdapter)
            genreAdapter.notifyDataSetChanged()
        }
    }

    fun showSearchTab() {
        if (!searchFragment.isVisible) {
            binding?.bottomNavigation?.selectedItemId = R.id.search
            binding?.searchLayout?.visibility = View.VISIBLE
            fragmentManager?.beginTransaction()?.let {
                it.replace(R.id.fragmentContainer, searchFragment)
                it.commit()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, i1: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(s: CharSequence, i1: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(s: Editable) {
        when {
            searchFragment.isVisible -> {
                if (s.toString().length >= 2) {
                    searchQuery = s.toString()
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        delay(300)
                        searchFragment.search(s.toString())
                    }
                } else {
                    searchFragment.clearSearch()
                }
            }
        }
    }

    private fun showAdItem(item: AdListResponse.AdItem) {
        if (!App.hasActivePurchase()) {
            if (junkDialog != null) {
                junkDialog!!.cancel()
            }
            App.instance.helper.updateAdTimer()
            App.instance.helper.setLastAdPackage(item.packageName)
            junkDialog = ADHelper.showHouseAd(this, item.url!!, item.packageName!!)
        }
    }

    override fun onActivityResult(i1: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i1, i2, intent)
        if (i2 == -1) {
            when (i1) {
                65 -> {
                    if (App.instance.getUserModel() != null) {
                        startActivity(ProfileActivity.createIntent(this))
                        moreDialog?.dismiss()
                        when {
                            searchFragment.isVisible -> {
                                fragmentManager?.beginTransaction()?.let {
                                    it.replace(R.id.fragmentContainer, searchFragment)
                                    it.commit()
                                }
                            }
                        }
                        return
                    }
                    return
                }
                99 -> {
                    applyThemeAndFragment()
                    if (moreDialog != null) {
                        if (App.instance.helper.isDarkTheme()) {
                            moreBinding?.let { b ->
                                b.rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
                                b.dividerTop?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                                b.dividerBottom?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                            }
                            setIconTextColor(R.color.white)
                            moreBinding?.let { b ->
                                b.titleLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorText))
                                b.contentLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
                            }
                        } else {
                            moreBinding?.let { b ->
                                b.rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
                                b.dividerTop?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDivider))
                                b.dividerBottom?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDivider))
                            }
                            setIconTextColor(R.color.textSecondary)
                            moreBinding?.let { b ->
                                b.titleLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.windowBackground))
                                b.contentLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private var pendingSearchQuery: String? = null

        fun setSearchQuery(query: String) {
            pendingSearchQuery = query
        }

        fun sendFcmToken(fcmToken: String) {
            if (App.instance.getUserModel() == null) return
            val api = App.instance.getRetrofitHelper().api
            val user = App.instance.getUserModel()
            val userId = user?.userId ?: 0
            val tokenUser = App.instance.getUserModel()
            val authToken = tokenUser?.authToken ?: ""
            // The answer marks the token as sent, so the next start does not send it again.
            api.updateFcmToken(userId, authToken, fcmToken).enqueue(AppConfigCallback())
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
