/*
 * Hands screens LiveData streams from the season, anime and episode DAOs of the app database. Each
 * stream is held in a field, so it lives as long as the ViewModel does.
 */
package com.norrovex.tube2019.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norrovex.tube2019.App
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.SeasonModel

class ContentViewModel : ViewModel() {

    private var seasonsLiveData: LiveData<List<SeasonModel>>? = null
    private var animesLiveData: LiveData<List<AnimeModel>>? = null
    private var episodesLiveData: LiveData<List<EpisodeModel>>? = null

    fun getSeasons(animeId: Int, seasonId: Int): LiveData<List<SeasonModel>> {
        // The stream is cached on the first call, and later calls return that same stream even
        // when animeId or seasonId differ, so one instance serves one season query.
        if (null == seasonsLiveData) {
            seasonsLiveData =
                App.getDatabase().seasonDao().observeSeasons(animeId, seasonId)
        }
        return seasonsLiveData as LiveData<List<SeasonModel>>
    }

    fun getAnimes(genreId: Int): LiveData<List<AnimeModel>> {
        // Unlike the other two getters, this builds a new stream on every call, so a new genreId
        // takes effect.
        animesLiveData =
            App.getDatabase().animeDao().observeAnimes(genreId)
        return animesLiveData as LiveData<List<AnimeModel>>
    }

    fun getEpisodes(seasonId: Int): LiveData<List<EpisodeModel>> {
        if (null == episodesLiveData) {
            episodesLiveData =
                App.getDatabase().episodeDao().observeEpisodes(seasonId)
        }
        return episodesLiveData as LiveData<List<EpisodeModel>>
    }
}
