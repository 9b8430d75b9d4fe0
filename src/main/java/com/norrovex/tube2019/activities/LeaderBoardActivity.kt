/*
 * Shows a leaderboard list that refreshes on a pull gesture. onCreate binds the layout, applies
 * theme colours, attaches an empty adapter, and then starts two coroutines. One reads the cached
 * rows from the local database into the adapter. The other is loadLeaderboardItems, which fetches
 * from the API; on a non-empty successful result it stores the top ten user ids in preferences,
 * replaces the cached table, and passes the list to the adapter. Both coroutines run on
 * lifecycleScope, which cancels them when the activity is destroyed.
 */
package com.norrovex.tube2019.activities

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.response.LeaderBoardResponse
import com.norrovex.tube2019.response.isSuccessful
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.LeaderBoardAdapter
import unnamed.LeaderBoardBinding as LeaderboardBinding

class LeaderBoardActivity : CoroutineActivity() {
    private var binding: LeaderboardBinding? = null
    private var adapter: LeaderBoardAdapter? = null

    /**
     * Request exceptions are caught, so the spinner is switched off at the end whether or not the
     * call succeeds.
     */
    private fun loadLeaderboardItems() = lifecycleScope.launch {
        binding!!.swipeLayout.isRefreshing = true
        val response = try {
            App.instance.getRetrofitHelper().api.getLeaderBoard()
        } catch (e: Exception) {
            Logger.e(e, "Extensions#safeApi")
            // A failed request is turned into an error response
            LeaderBoardResponse::class.java.newInstance().apply {
                code = 503
                message = "Some thing went wrong please try again later!"
            }
        }
        // The list is used only when isSuccessful returns true; otherwise a toast is shown and the
        // cache, adapter and preferences are left unchanged.
        val langs = if (isSuccessful(response)) {
            response.leaderBoards
        } else {
            AppHelper.showToastMessage(getString(R.string.try_later))
            emptyList()
        }
        // A successful but empty list also leaves everything unchanged. With three entries, places
        // one to three get user ids and places four to ten are stored as empty strings.
        if (langs.isNotEmpty()) {
            // Remember the user ids of the top ten places
            App.instance.helper.run {
                // Reads indexes 0 through 9; places beyond the end of a shorter list are stored empty.
                setFirst(langs[0].userId.toString())
                setSecond(langs.getOrNull(1)?.userId?.toString().orEmpty())
                setThird(langs.getOrNull(2)?.userId?.toString().orEmpty())
                setForth(langs.getOrNull(3)?.userId?.toString().orEmpty())
                setFifth(langs.getOrNull(4)?.userId?.toString().orEmpty())
                setSixth(langs.getOrNull(5)?.userId?.toString().orEmpty())
                setSeventh(langs.getOrNull(6)?.userId?.toString().orEmpty())
                setEighteenth(langs.getOrNull(7)?.userId?.toString().orEmpty())
                setNinth(langs.getOrNull(8)?.userId?.toString().orEmpty())
                setTenth(langs.getOrNull(9)?.userId?.toString().orEmpty())
            }
            App.database.leaderBoardDao().run {
                // Deleting before inserting leaves the table holding only the latest list.
                deleteAll()
                insertAll(langs)
            }
            adapter!!.setData(langs)
        }
        binding!!.swipeLayout.isRefreshing = false
    }

    private fun applyTheme() {
        if (App.instance.helper.isDarkTheme()) {
            binding!!.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        } else {
            binding!!.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
        // statusBarColor can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            if (App.instance.helper.isDarkTheme()) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leader_board)
        applyTheme()
        // The adapter must exist before loadLeaderboardItems runs, because that method
        // dereferences it with !!.
        adapter = LeaderBoardAdapter(ArrayList(), this)
        binding!!.leaderBoardRecyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.leaderBoardRecyclerView.setHasFixedSize(true)
        binding!!.leaderBoardRecyclerView.adapter = adapter

        loadLeaderboardItems()
        binding!!.swipeLayout.setOnRefreshListener {
            loadLeaderboardItems()
        }
        binding?.backButton?.setOnClickListener {
            finish()
        }
        // Fills the list from the cache so that earlier results appear while the network request
        // is still running.
        lifecycleScope.launch {
            adapter!!.setData(App.database.leaderBoardDao().getAll())
        }
    }

}
