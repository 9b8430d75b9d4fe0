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
import com.norrovex.tube2019.response.hasErrors
import kotlinx.coroutines.launch
import unnamed.ErrorLogger
import unnamed.LeaderBoardAdapter
import unnamed.LeaderboardBinding

class LeaderBoardActivity : CoroutineActivity() {
    private var binding: LeaderboardBinding? = null
    private var adapter: LeaderBoardAdapter? = null

    /**
     * Shows the refresh spinner while loading and clears it at the end, whether or not any rows
     * arrived.
     */
    private fun loadLeaderboardItems() = lifecycleScope.launch {
        binding!!.swipeLayout.isRefreshing = true
        val response = try {
            App.dataManager().apiClient().service().getLeaderBoard()
        } catch (e: Exception) {
            ErrorLogger.log(e, "Extensions#safeApi")
            // A failed request is turned into an error response
            LeaderBoardResponse::class.java.newInstance().apply {
                code = 503
                message = "Some thing went wrong please try again later!"
            }
        }
        // The list is used only when hasErrors returns true; otherwise a toast is shown and the
        // cache, adapter and preferences are left unchanged.
        val langs = if (hasErrors(response)) {
            response.leaderBoards
        } else {
            AppHelper.showToastMessage(getString(R.string.try_later))
            emptyList()
        }
        if (langs.isNotEmpty()) {
            // Remember the user ids of the top ten places
            App.dataManager().preferences().run {
                // Reads indexes 0 through 9, so any non-empty list must hold at least ten entries.
                setFirstPlaceUserId(langs[0].userId.toString())
                setSecondPlaceUserId(langs[1].userId.toString())
                setThirdPlaceUserId(langs[2].userId.toString())
                setFourthPlaceUserId(langs[3].userId.toString())
                setFifthPlaceUserId(langs[4].userId.toString())
                setSixthPlaceUserId(langs[5].userId.toString())
                setSeventhPlaceUserId(langs[6].userId.toString())
                setEighthPlaceUserId(langs[7].userId.toString())
                setNinthPlaceUserId(langs[8].userId.toString())
                setTenthPlaceUserId(langs[9].userId.toString())
            }
            App.database().leaderBoardDao().run {
                // Clearing the table before inserting leaves the cache holding only the latest
                // list.
                deleteAll()
                insertAll(langs)
            }
            adapter!!.setData(langs)
        }
        binding!!.swipeLayout.isRefreshing = false
    }

    private fun applyTheme() {
        if (App.dataManager().preferences().isDarkMode()) {
            binding!!.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        } else {
            binding!!.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
        // Window.statusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            if (App.dataManager().preferences().isDarkMode()) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            } else {
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)

        // Inflates and binds the layout again; all later view access goes through this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_leader_board)
        applyTheme()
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
        // Fills the list from the local cache. Whichever of this and the network load finishes
        // last decides what the adapter shows.
        lifecycleScope.launch {
            adapter!!.setData(App.database().leaderBoardDao().getAll())
        }
    }

}
