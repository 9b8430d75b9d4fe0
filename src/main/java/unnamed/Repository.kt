/*
 * Keeps the local Room copies of the anime list, the movie seasons and the user's anime
 * subscriptions in step with the API. Each list refresh runs as a Deferred from GlobalScope.async
 * and is kept in animeJob or movieJob, so a caller arriving while one is active gets the same job
 * back, and the wait methods await it. The anime refresh takes one of two paths, picked by how
 * many rows are already cached; the paged path fetches subscriptions at the same time as the
 * pages. All of this state sits on the single instance the companion object exposes.
 */
package unnamed

import com.norrovex.tube2019.App
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.model.AnimeModel
import com.norrovex.tube2019.model.AnimeSubscribeModel
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.SeasonModel
import com.norrovex.tube2019.response.DataResponse
import com.norrovex.tube2019.response.HomeFeedResponse
import com.norrovex.tube2019.response.isSuccessful
import com.norrovex.tube2019.room.AppDatabase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

open class Repository() {
    /**
     * Last anime refresh job; it is reused while active and replaced once it has finished or been
     * cancelled.
     */
    private var animeJob: Deferred<Unit>? = null
    private var movieJob: Deferred<Unit>? = null
    /**
     * Guard so a second refreshAnimeSubscribers call returns at once while one is still running.
     */
    private var subscribersRefreshing = false
    private var animeRefreshing = false

    /**
     * Asks for offset 0 and limit 0 in one request. Only a successful, non-empty result is
     * applied: the rows are updated, subscriptions are refreshed, then the fetch time is recorded.
     * An empty or failed response leaves both the table and the timestamp as they were.
     */
    private suspend fun refreshAllAnimeListInternal() {
        if (!AppHelper.isNetworkAvailable) return
        val response = getAnime(0, 0)
        if (response.isSuccess()) {
            val list = response.data
            if (list != null && list.isNotEmpty()) {
                App.database.animeDao.updateAnimes(list)
                refreshAnimeSubscribers()
                App.instance.helper.updateAnimeLastFetched()
            }
        }
    }

    private suspend fun refreshAnimeListWithOffsetInternal() {
        var newList = ArrayList<AnimeModel>()
        // Subscriptions are fetched alongside the pages only for a logged-in user; otherwise this
        // is null and the await below is skipped.
        val subscribers = if (AppPrefs.getInstance().user != null) {
            GlobalScope.async {
                getUserSubscribedAnimes()
            }
        } else {
            null
        }

        var successfulRefresh = true
        val startOffset = 0
        val pageSize = 80
        val maxCycleCount = 30
        var cycleCount = 1
        var offset = startOffset
        // cycleCount starts at 1 and rises after each full page, so the loop stops after at most
        // 29 full pages of 80, which is 2320 rows.
        while (cycleCount < maxCycleCount) {
            val pageResponse: DataResponse<List<AnimeModel>> = getAnime(offset, pageSize)
            if (pageResponse.isSuccessful()) {
                var pageData = pageResponse.data
                // A null page counts as empty, which ends the loop.
                if (pageData == null) pageData = emptyList()
                if (!pageData.isEmpty()) {
                    offset += pageSize
                    App.database.animeDao.insertAnimes(pageData)
                    newList.addAll(pageData)
                    // A page shorter than 80 is taken as the last one.
                    if (pageData.size < pageSize) {
                        break
                    }
                    if (cycleCount++ < maxCycleCount) continue else break
                } else {
                    break
                }
            } else {
                // Pages already stored stay, but the fetch time is not updated.
                successfulRefresh = false
                break
            }
        }
        if (!newList.isEmpty()) {
            // Rows were inserted page by page above; wiping the table and inserting newList again
            // drops anime the server no longer returns. For example, 200 cached rows and 150
            // fetched leave exactly 150.
            App.database.animeDao.deleteAllAnimes()
            App.database.animeDao.insertAnimes(newList)
            // Awaited only after the table is rebuilt, so the subscription marks go onto the new
            // rows instead of being lost to deleteAllAnimes.
            val jobResponse = subscribers?.await()
            if (jobResponse != null) {
                // 503 marks a request that failed altogether
                if (jobResponse.errorCode != 503) {
                    if (jobResponse.isSuccessful()) {
                        val list = jobResponse.data
                        if (list != null) updateAnimeSubscribesInDb(list)
                    }
                } else {
                    successfulRefresh = false
                }
            }

            // Recorded only when no page failed and the subscription call did not return 503.
            if (successfulRefresh) {
                App.instance.helper.updateAnimeLastFetched()
            }
        }
    }

    /**
     * Logged out clears every mark. A 503 keeps the existing marks. Any other result clears them,
     * and they are reapplied only on success, so a different failure leaves none.
     */
    suspend fun refreshAnimeSubscribers() {
        if (subscribersRefreshing) return
        subscribersRefreshing = true
        if (AppPrefs.getInstance().user == null) {
            AppDatabase.getInstance().animeDao().clearSubscribedUserIds()
            subscribersRefreshing = false
            return
        }
        val response = getUserSubscribedAnimes()
        if (response.errorCode == 503) {
            subscribersRefreshing = false
            return
        }
        AppDatabase.getInstance().animeDao().clearSubscribedUserIds()
        if (response.isSuccessful()) {
            val data = response.data
            if (data != null) {
                updateAnimeSubscribesInDb(data)
            }
        }
        subscribersRefreshing = false
    }

    suspend fun refreshMovieListAsync(): Deferred<Unit> {
        movieJob?.let {
            if (it.isActive && !it.isCancelled) {
                return it
            }
        }

        // Runs on the IO dispatcher; a finished or cancelled job is replaced here.
        val job = GlobalScope.async(Dispatchers.IO) {
            refreshMovieListInternal()
        }

        movieJob = job
        return job
    }

    /**
     * Each page is taken as 30 seasons, and the offset advances by that much. ++cycleCount reaches
     * 20 after the 19th full page, so at most 570 seasons are read. A failed response ends the
     * loop, but whatever was gathered is still saved.
     */
    private suspend fun refreshMovieListInternal() {
        val startOffset = 0
        val pageSize = 30
        val maxCycleCount = 20
        var cycleCount = 1
        var seasonsList = arrayListOf<SeasonModel>()
        var offset = startOffset
        var pageResponse = getMoviesVideos(offset)

        while(pageResponse.isSuccessful()) {
            val pageData = pageResponse.seasons

            if(!pageData.isEmpty()) {
                offset += pageSize
                AppDatabase.getInstance().seasonDao().insertSeasons(pageData)
                seasonsList.addAll(pageData)

                if(pageData.size < pageSize || ++cycleCount >= maxCycleCount)
                    break

                pageResponse = getMoviesVideos(offset)
            } else {
                break
            }
        }

        // If nothing was gathered, the fetch time stays unchanged.
        if(seasonsList.isEmpty()) return

        AppPrefs.getInstance().updateMoviesLastFetched()
        // After the per-page inserts, the full list is passed to updateSeasons once more.
        AppDatabase.getInstance().seasonDao().updateSeasons(seasonsList)
    }

    suspend fun waitRefreshAnimeListAsync() {
        // Returns at once if no refresh was ever started or the last one has finished.
        val job = animeJob ?: return
        if(job.isActive && !job.isCancelled) {
            job.await()
        }
    }

    suspend fun waitRefreshMoviesListAsync() {
        val job = movieJob ?: return
        if(job.isActive && !job.isCancelled) {
            job.await()
        }
    }

    private suspend fun getAnime(offset: Int, limit: Int): DataResponse<List<AnimeModel>> =
        safeApi { ApiService.instance.getAnime(offset, limit) }

    private suspend fun getMoviesVideos(offset: Int): HomeFeedResponse =
        safeApi { ApiService.instance.getMoviesVideos(offset) }

    fun refreshAnimeListAsync(): Deferred<Unit> {
        animeJob?.let {
            if (it.isActive && !it.isCancelled) {
                return it
            }
        }

        // No dispatcher is given, so this runs on Dispatchers.Default, unlike the movie job.
        val job = GlobalScope.async {
            val totalAnimeCount = AppDatabase.getInstance().animeDao().countAnimes()

            // A small local cache is rebuilt page by page, a larger one in a single request
            if(totalAnimeCount >= 300) {
                refreshAllAnimeListInternal()
            } else {
                animeRefreshing = true
                refreshAnimeListWithOffsetInternal()
                animeRefreshing = false
            }
        }

        animeJob = job

        return job
    }

    suspend fun updateAnimeSubscribesInDb(list: List<AnimeSubscribeModel>) {
        for (model in list)
            // One DAO call per subscription entry, marking that anime with that user's id.
            AppDatabase.getInstance().animeDao().updateAnimeProgress(model.animeId, model.userId)
    }

    private suspend fun getUserSubscribedAnimes(): DataResponse<List<AnimeSubscribeModel>> =
        safeApi { ApiService.instance.getUserSubscribedAnimes() }

    companion object {
        /** The one shared repository, so every caller sees the same running refresh jobs. */
        @JvmStatic
        val instance = Repository()

        // The names callers use for the shared repository's refresh jobs.
        fun startSync() = instance.refreshAnimeListAsync()
        fun animeList() = instance.refreshAnimeListAsync()
        suspend fun awaitSync() = instance.waitRefreshAnimeListAsync()
        suspend fun fetchSeasons() = instance.refreshMovieListAsync()
        suspend fun syncSeasons() = instance.waitRefreshMoviesListAsync()
        suspend fun refreshSubscribers() = instance.refreshAnimeSubscribers()

        /**
         * Stores the episodes a subscribe call returned (those of every anime the user follows),
         * replacing rows of the same video, and marks their anime as followed by the user.
         */
        suspend fun saveEpisodes(episodes: List<EpisodeModel>) {
            AppDatabase.getInstance().episodeDao().insertAll(episodes)
            // Without a user, the episodes are still stored, but no anime is marked.
            val userId = App.instance.getUserModel()?.userId ?: return
            // distinct makes one call per anime; five episodes across two anime make two calls.
            for (animeId in episodes.map { it.animeId }.distinct()) {
                AppDatabase.getInstance().animeDao().updateAnimeProgress(animeId, userId)
            }
        }
    }
}
