/*
 * Shows a user profile screen, either for the signed-in user or for another user when the
 * launching intent carries both "id" and "type" extras. onCreate binds the layout and closes the
 * screen if App holds no user model. It then reads the extras, applies the dark theme and builds
 * the tab pager. Two Retrofit requests, getUserProfile through loadUserStats and
 * getEpisodeWatchTime through loadProfile, fill the counters and push data into the stats and
 * subscriptions fragments, but only into fragments already attached. The fragment fields are
 * assigned in setupViewPager, after readIntentExtras has queued the requests, so the callbacks
 * read them only when a response arrives.
 */
package com.norrovex.tube2019.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.UserModel
import com.norrovex.tube2019.response.AnimeId
import com.norrovex.tube2019.response.EpisodeWatchTimeResponse
import com.norrovex.tube2019.response.UserProfileResponse
import com.norrovex.tube2019.response.showResponseError
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as Target2
import com.google.android.material.tabs.TabLayout
import unnamed.ProfileActivityBinding as ActivityProfileBinding
import unnamed.BindingListAdapter
import unnamed.StatsFragment
import unnamed.SubscriptionsFragment
import unnamed.ProfilePagerAdapter
import unnamed.loadImageIntoGroup
import retrofit2.Call
import java.util.ArrayList
import java.util.Locale

/**
 * Also listens for clicks on the edit-profile triggers and for touches that drive a pressed-state
 * highlight.
 */
class ProfileActivity : CoroutineActivity(), View.OnClickListener, View.OnTouchListener {
    /**
     * Set only after a successful watch-time response; a null list from the server is stored as an
     * empty list.
     */
    var episodes: List<EpisodeModel>? = null
    var animeList: List<AnimeId> = ArrayList()
    /**
     * Zero marks the signed-in user's own profile; any other value is the profile owner's id taken
     * from the intent.
     */
    private var id = 0
    private var type = 0
    private var name: String? = null
    private var posts: String? = null
    private var followers: String? = null
    private var following: String? = null
    private var image: String? = null
    /**
     * Starts from the "watch_time" extra and is overwritten by whichever response arrives later.
     */
    private var watchTime = 0L



    private lateinit var binding: ActivityProfileBinding
    private var subscriptionsFragment: SubscriptionsFragment? = null
    private var statsFragment: StatsFragment? = null
    private var pagerAdapter: ProfilePagerAdapter? = null
    private var dialog: Dialog? = null
    private var actionView: TextView? = null
    /**
     * Copied from App in onCreate and again after a successful edit.
     */
    private var user: UserModel? = null



    fun setWatchTime(watchTime: Long) {
        this.watchTime = watchTime
    }

    fun setRefreshing(refreshing: Boolean) {

    }

    /**
     * Requests the signed-in user's episode watch history, sending the device language code, for
     * example "en", in lower case.
     */
    private fun loadProfile() {
        if (user == null) return
        App.instance.getRetrofitHelper().api
            .getEpisodeWatchTime(user?.getUserId() ?: 0, user?.authToken ?: "",
                Locale.getDefault().language.toLowerCase())
            .enqueue(object : retrofit2.Callback<EpisodeWatchTimeResponse> {
                override fun onResponse(
                    call: Call<EpisodeWatchTimeResponse>,
                    response: retrofit2.Response<EpisodeWatchTimeResponse>
                ) {
                    val episodeWatchTimeResponse = response.body()
                    if (episodeWatchTimeResponse != null) {
                        if (episodeWatchTimeResponse.isSuccess) {
                            // Results are used only while the stats fragment is attached, and are
                            // dropped otherwise.
                            if (statsFragment!!.isAdded) {
                                episodes = episodeWatchTimeResponse.episodes
                                if (episodes == null)
                                    episodes = ArrayList()
                                setWatchTime(episodeWatchTimeResponse.totalWatchTime)

                                // Passes the response's own episode list to the fragment, not the
                                // empty-list substitute stored in the field.
                                if (statsFragment?.isAdded == true) {
                                    statsFragment?.updateEpisodes(
                                        episodeWatchTimeResponse.episodes,
                                        episodeWatchTimeResponse.totalWatchTime
                                    )
                                }
                                setRefreshing(true)
                            }
                        } else {
                            // A body that reports failure is handed to the shared error display; a
                            // missing body is ignored.
                            showResponseError(episodeWatchTimeResponse)
                        }
                    }

                }

                override fun onFailure(call: Call<EpisodeWatchTimeResponse>, t: Throwable) {
                    setRefreshing(true)
                }
            })

    }

    /**
     * Both "id" and "type" must be present to show another user's profile; a missing "id" or
     * "type" int reads as 0.
     */
    private fun readIntentExtras() {
        if (intent.extras?.containsKey("id") == true && intent.extras?.containsKey("type") == true) {
            id = intent.extras?.getInt("id") ?: 0
            type = intent.extras?.getInt("type") ?: 0
            val status = intent.extras?.getInt("status") ?: 0
            val cover = intent.extras?.getString("cover")
            // The createIntent overload below puts no "posts", "followers", "following" or
            // "watch_time" extras, so through it these stay null and watchTime stays 0 until
            // loadUserStats responds.
            val timestamp = intent.extras?.getString("timestamp")
            name = intent.extras?.getString("name")
            posts = intent.extras?.getString("posts")
            followers = intent.extras?.getString("followers")
            following = intent.extras?.getString("following")
            watchTime = intent.extras?.getLong("watch_time") ?: 0L
            image = intent.extras?.getString("image")


            binding.posts.text = posts
            binding.followers.text = followers
            binding.following.text = following


            // Settings and email are hidden for other users, and no click listeners are attached,
            // so their header cannot open the editor.
            binding.settings.visibility = View.GONE
            binding.email.visibility = View.GONE
            bindUserInfo(name, image, cover, null, type, timestamp)
            // Loads the other user's counters without animating the watch-time change.
            loadUserStats(id, false)

            binding.posts.text = posts
            binding.followers.text = followers
            binding.following.text = following
        } else {
            // The own-profile branch; id stays 0, which setupViewPager reads to leave the
            // subscriptions fragment without arguments.
            id = 0
            binding.settings.setOnClickListener(this)
            binding.imageLayout.setOnClickListener(this)
            binding.email.visibility = View.VISIBLE

            // Loads the signed-in user's counters with animation.
            loadUserStats(user?.getUserId() ?: 0, true)
            // setMargins takes pixels, so this is a raw 10 px top margin.
            setViewMargins(binding.followingInfoLayout, 0, 10, 0, 0)

            bindUserInfo(
                user!!.getName(),
                user!!.getImage(),
                user!!.coverImage,
                user!!.getEmail(),
                user!!.getUserType(),
                user!!.userTimestamp
            )

            // The episode history is only fetched for the signed-in user's own profile.
            loadProfile()

            binding.posts.text = posts
            binding.followers.text = followers
            binding.following.text = following
        }
    }



    /**
     * Must run after readIntentExtras, because it reads id and watchTime set there.
     */
    private fun setupViewPager() {
        // A nonzero watch time from the extras is handed to the fragment up front; otherwise the
        // fragment is built empty and filled by a later response.
        statsFragment = if(watchTime != 0L) StatsFragment.newInstance(watchTime) else StatsFragment()
        val bundle = Bundle()

        bundle.putInt("id",id)
        subscriptionsFragment = SubscriptionsFragment()
        // Only another user's profile passes its id to the subscriptions fragment.
        if (id != 0)
            subscriptionsFragment!!.arguments = bundle

        // Linked before the adapter exists; the tabs are created when the adapter is set below.
        binding.tabLayout.setupWithViewPager(binding.vPager)

        binding.backButton.setOnClickListener {
            this@ProfileActivity.onBackPressed()
        }
        pagerAdapter = ProfilePagerAdapter(supportFragmentManager)
        pagerAdapter!!.addFragment(
            null,
            statsFragment!!,
            R.drawable.ic_insert_chart_black_24dp
        )
        // The subscriptions tab exists only while App holds a user model, so the pager may have
        // one or two pages.
        if (App.instance.getUserModel() != null)
            pagerAdapter!!.addFragment(
                null,
                subscriptionsFragment!!,
                R.drawable.ic_subscriptions_icon
            )

        binding.vPager.adapter = pagerAdapter
        // Runs after the adapter is set so that the tabs exist to be recoloured.
        colorTabIcons()
        // The ViewPager listener base class switches the page; these overrides only recolour the
        // tab icon.
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.ViewPagerOnTabSelectedListener(binding.vPager) {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                super.onTabReselected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Any failure while tinting is swallowed, leaving the icon unchanged.
                super.onTabUnselected(tab)
                try {
                    val unselectedColor =
                        ContextCompat.getColor(this@ProfileActivity, R.color.colorIcon)
                    tab?.icon?.setColorFilter(
                        unselectedColor,
                        PorterDuff.Mode.SRC_IN
                    )
                } catch (e: Exception) {
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                try {
                    val selectedColor =
                        ContextCompat.getColor(this@ProfileActivity, R.color.colorOrange)
                    tab.icon?.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Takes each tab's icon from the pager page at the same index and tints it. With two tabs, tab
     * 0 is orange, and tab 1 is the icon colour, or white under the dark theme. An exception stops
     * the loop silently, so later tabs keep their untinted icons.
     */
    private fun colorTabIcons() {
        try {
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i)!!
                tab.setIcon(pagerAdapter!!.getPages()[i].icon)

                val color = ContextCompat.getColor(
                    this,
                    if (i == 0) R.color.colorOrange else R.color.colorIcon
                )

                val color1 =
                    if (i != 0) {
                        if (App.instance.helper.isDarkTheme) ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                        else color
                    } else color

                tab.icon!!.setColorFilter(color1, PorterDuff.Mode.SRC_IN)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Under the dark theme, paints the app bar, tabs, pager, collapsed toolbar scrim and status
     * bar black.
     */
    private fun applyTheme() {
        if (App.instance.helper.isDarkTheme) {
            setTheme(R.style.AppThemeEnable)
            binding.appBar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorThemeBlack
                )
            )
            binding.tabLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorThemeBlack
                )
            )
            binding.vPager.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorThemeBlack
                )
            )
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeBlack)
            // Setting the status bar colour requires API 21 or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
        }
    }

    /**
     * After a successful edit, rereads the user from App and rebinds only the header; counters and
     * tabs are not reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == RC_EDIT_PROFILE) {
            user = App.instance.getUserModel()
            binding.email.visibility = View.VISIBLE
            bindUserInfo(
                user!!.getName(),
                user!!.getImage(),
                user!!.coverImage,
                user!!.getEmail(),
                user!!.getUserType(),
                user!!.userTimestamp
            )
        }
    }
    /**
     * Both views get this listener only on the own-profile branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.settings, R.id.imageLayout -> startActivityForResult(
                EditProfileActivity.createIntent(this), RC_EDIT_PROFILE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens before the user check, so the layout is already set even when the screen
        // finishes straight away.
        binding = DataBindingUtil.setContentView(this@ProfileActivity, R.layout.activity_profile)

        user = App.instance.getUserModel()
        if (user == null) {
            finish()
            return
        }

        BindingListAdapter<Any>(R.layout.anime_item, 1)

        readIntentExtras()
        applyTheme()
        setupViewPager()
    }

    /**
     * Highlights the action view on press, then clears it and dismisses the dialog on release.
     * Returning true consumes every event, so the touched view gets no click of its own.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionView!!.setBackgroundResource(R.drawable.left_button_shape)
        } else if (event.action == MotionEvent.ACTION_UP) {
            actionView!!.setBackgroundResource(android.R.color.transparent)
            dialog?.dismiss()
        }
        return true
    }

    companion object {
        /**
         * Request code that links the edit-profile launch to its result.
         */
        private const val RC_EDIT_PROFILE: Int = 56

        /**
         * Carries no extras, so readIntentExtras takes the own-profile branch.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }

        /**
         * Opens another user's profile; the "id" and "type" extras put here select the other-user
         * branch.
         */
        fun createIntent(
            context: Context, id: Int, name: String, image: String?, cover: String?,
            type: Int, status: Int, timestamp: String
        ): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("image", image)
            intent.putExtra("cover", cover)
            intent.putExtra("type", type)
            intent.putExtra("status", status)
            intent.putExtra("timestamp", timestamp)
            return intent
        }
    }

    /**
     * Does nothing when the view's layout params do not support margins.
     */
    private fun setViewMargins(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * Fills the header for whichever profile is shown. Name must be non-null, because it is
     * unescaped with a non-null assertion.
     */
    private fun bindUserInfo(
        name: String?,
        image: String?,
        cover: String?,
        email: String?,
        type: Int,
        timestamp: String?
    ) {
        try {
            // The parsed server time is clamped to now before it is shown as relative time; a
            // parse failure leaves the previous reference time.
            if (timestamp != null) {
                binding.timeAgo.setReferenceTime(
                    AppHelper.instance.clampToNow(
                        AppHelper.instance.parseServerDateTime(timestamp).time
                    )
                )
            }
        } catch (ignored: Exception) {
        }

        binding.imageLayout.loadImageIntoGroup(image)
        // A null or empty cover uses the placeholder directly without starting a load.
        if (!TextUtils.isEmpty(cover)) {
            AppHelper.instance.loadImage(
                binding.backgroundImage,
                cover!!,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target2<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.backgroundImage.setImageResource(R.drawable.temp)
                        // Returning false lets Glide go on with its own failure handling after the
                        // placeholder is set.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target2<Drawable>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
        } else
            binding.backgroundImage.setImageResource(R.drawable.temp)

        binding.userName.text = AppHelper.instance.unescapeText(name!!)
        binding.email.text = email
        // The toolbar title gets the raw name, while the name field shows the unescaped text.
        binding.collapsingToolbar.title = name

        // The border around the avatar depends on the user type.
        AppHelper.instance.setBorderStyle(this@ProfileActivity, binding.userImage, type)
    }

    /**
     * The id picks whose profile is fetched, while the signed-in user's id and token authenticate
     * the call. The animate flag is passed through to the stats fragment.
     */
    private fun loadUserStats(id: Int, animate:Boolean) {
        if (user== null) return
        App.instance.getRetrofitHelper().api
            .getUserProfile(user?.getUserId() ?: 0, user?.authToken ?: "", id)
            .enqueue(object : retrofit2.Callback<UserProfileResponse> {
                override fun onResponse(
                    call: Call<UserProfileResponse>,
                    response: retrofit2.Response<UserProfileResponse>
                ) {
                    val userProfileResponse = response.body()
                    if (userProfileResponse != null) {
                        if (userProfileResponse.isSuccess) {
                            // If the response has no user, Kotlin's nullable toString shows the
                            // text "null" in each counter.
                            binding.posts.text = userProfileResponse.user?.totalPosts.toString()
                            binding.followers.text = userProfileResponse.user?.totalFollowers.toString()
                            binding.following.text = userProfileResponse.user?.totalFollowing.toString()
                        } else {
                            showResponseError(userProfileResponse)
                        }
                        // An empty subscription list leaves the fragment untouched, as does a
                        // detached fragment.
                        if (userProfileResponse.subscribedAnime.isNotEmpty()) {
                            if(subscriptionsFragment!!.isAdded) {
                                subscriptionsFragment!!.setSubscribedAnime(userProfileResponse.subscribedAnime)
                            }
                        }
                        // These run whether or not the response reported success, as long as a
                        // body arrived.
                        setWatchTime(userProfileResponse.totalWatchTime)
                        animeList = userProfileResponse.subscribedAnime
                        if(statsFragment?.isAdded == true) {
                            statsFragment?.updateWatchTime(
                                userProfileResponse.totalWatchTime,
                                animate
                            )
                        }
                        setRefreshing(true)
                    }
                }

                // On a network failure the counters keep whatever the extras supplied.
                override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                }
            })
    }

}
