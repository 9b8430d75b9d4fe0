/*
 * Shows the detail screen for one season's episode. createIntent packs a season id, title, image
 * and an optional episode (as Gson JSON) into extras, and onCreate reads them back. onCreate calls
 * finish when there are no extras or no season id. loadFromDB then either uses the passed episode
 * directly or observes the season's episode list. In both cases it looks up the parent anime in a
 * coroutine to fill the action bar name, description and header image. The play button and header
 * image start playback of whichever episode has been resolved.
 */
package com.norrovex.tube2019.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.room.AppLiveData
import com.google.gson.Gson
import kotlinx.coroutines.launch
import unnamed.ToolbarLayoutBinding
import com.norrovex.tube2019.activities.CoroutineActivity as BaseActivity

class MovieDetailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ToolbarLayoutBinding
    /**
     * Kept in a field so the same instance is handed to observe; each list it delivers is stored
     * in episodes for onClick to use.
     */
    private var episodesObserver: Observer<List<EpisodeModel>>? = null
    private var episodes: List<EpisodeModel>? = null
    private var episode: EpisodeModel? = null

    override fun onClick(v: View) {
        when (v.id) {
            // A passed episode wins; otherwise the first observed episode plays. If neither is set
            // yet, for example before the list has been delivered, the click does nothing.
            R.id.fabPlay, R.id.image -> when {
                episode != null -> VideoPlayerActivity.start(this, episode!!)
                !episodes.isNullOrEmpty() -> VideoPlayerActivity.start(this, episodes!![0])
            }
            R.id.backButton -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_detail)
        val intent = intent
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("season_id")) {
                binding.title.text = intent.extras!!.getString("title")
                if (intent.extras!!.containsKey("episode")) {
                    // The episode arrives as JSON text written by createIntent, so the "episode"
                    // key and the model class must match on both sides.
                    episode = Gson().fromJson(intent.extras!!.getString("episode"), EpisodeModel::class.java)
                }
                loadFromDB(intent.extras!!.getInt("season_id"), intent.extras!!.getString("image"))
            } else {
                finish()
            }
        } else {
            finish()
        }

        // Dark theme colours
        if (App.instance.helper.isDarkTheme()) {
            // statusBarColor exists only from API 21 (Lollipop), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            }
            binding.container.setBackgroundResource(R.color.colorThemeBlack)
            binding.title.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.description.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.subtitle.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.toolbar.setBackgroundResource(R.color.colorThemeBlack)
            binding.collapsingToolbar.setContentScrimResource(R.color.colorThemeBlack)
        }

        binding.backButton.setOnClickListener(this)
        binding.image.setOnClickListener(this)
        binding.fabPlay.setOnClickListener(this)
    }


    // Without a passed episode the season's episodes are observed; the first one fills the screen.
    private fun loadFromDB(seasonId: Int, image: String?) {
        if (episode == null) {
            val contentViewModel = ViewModelProviders.of(this)[AppLiveData::class.java]
            episodesObserver = Observer {
                episodes = it
                // A null or empty list closes the screen, since there is no episode to describe or
                // play.
                if (it != null && it.isNotEmpty()) {
                    lifecycleScope.launch {
                        // Runs inside lifecycleScope, so the lookup is tied to the activity's
                        // lifecycle; if no anime is found, the action bar name keeps its layout
                        // text.
                        val animeModel = App.database.animeDao().findAnimeById(it[0].animeId)
                        animeModel?.let { anim -> binding.actionBarName.text = anim.title }
                        binding.description.text = it[0].description
                        val episodeImage = it[0].image
                        // Image fallback order is the episode's own image, then the anime's image,
                        // then the "image" extra from the intent.
                        if (TextUtils.isEmpty(episodeImage)) {
                            if (animeModel != null) AppHelper.loadImage(binding.image, animeModel.image!!, null)
                            else AppHelper.loadImage(binding.image, image!!, null)
                        } else AppHelper.loadImage(binding.image, episodeImage, null)
                    }
                } else finish()
            }
            contentViewModel.getEpisodes(seasonId).observe(this@MovieDetailActivity, episodesObserver!!)
        } else {
            // Same fill-in as the observer path, but driven by the passed episode, so it runs once
            // and never observes the season.
            lifecycleScope.launch {
                val animeModel = App.database.animeDao().findAnimeById(episode!!.animeId)
                animeModel?.let { anim -> binding.actionBarName.text = anim.title }
                binding.description.text = episode!!.description
                val episodeImage = episode!!.image
                if (TextUtils.isEmpty(episodeImage)) {
                    if (animeModel != null) AppHelper.loadImage(binding.image, animeModel.image!!, null)
                    else AppHelper.loadImage(binding.image, image!!, null)
                } else AppHelper.loadImage(binding.image, episodeImage, null)
            }
        }
    }

    companion object {

        /**
         * When episode is null, no "episode" extra is written, so the detail screen observes the
         * season's episodes and shows the first one.
         */
        fun createIntent(context: Context, seasonId: Int, title: String, image: String, episode: EpisodeModel? = null): Intent {
            val intent = Intent(context, MovieDetailActivity::class.java)
            intent.putExtra("season_id", seasonId)
            intent.putExtra("title", title)
            intent.putExtra("image", image)
            if (episode != null) intent.putExtra("episode", Gson().toJson(episode))
            return intent
        }
    }
}
