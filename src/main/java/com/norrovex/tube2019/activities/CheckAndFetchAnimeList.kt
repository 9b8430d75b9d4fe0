/*
 * Triggers a repository fetch of the anime list when the local database holds fewer than 300 anime
 * or preferences mark the list stale.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.room.AppDatabase
import unnamed.Repository

suspend fun checkAndFetchAnimeList() {
    val animeCount = AppDatabase.getInstance().animeDao().countAnimes()
    if (animeCount < 300 || AppPrefs.getInstance().isAnimeListStale) {
        Repository.animeList()
    }
}
