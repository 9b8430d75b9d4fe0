/*
 * Declares access to the season table: a LiveData query keyed by anime and season id, paged
 * factories, counts, and suspend reads and writes. updateSeasons wipes the table and then inserts
 * the given list.
 */
package com.norrovex.tube2019.room

import androidx.lifecycle.LiveData
import com.norrovex.tube2019.model.SeasonModel
import androidx.paging.DataSource

interface SeasonDao {

    fun observeSeasons(
        animeId: Int,
        seasonId: Int
    ): LiveData<List<SeasonModel>>

    fun getPagedSeasons(
    ): DataSource.Factory<Int, SeasonModel>

    suspend fun countSeasonsByAnime(
        animeId: Int,
        seasonId: Int
    ): Int

    suspend fun deleteSeasonById(seasonId: Int)

    suspend fun getSeasonById(seasonId: Int): SeasonModel?

    suspend fun insertSeasons(user: List<SeasonModel>)

    suspend fun deleteAllSeasons()

    // Clears the table before inserting the new list
    suspend fun updateSeasons(user: List<SeasonModel>) {
        // Order matters: reversing these calls would delete the rows just inserted.
        deleteAllSeasons()
        insertSeasons(user)
    }

    fun getPagedSeasonsByQuery(query: String): DataSource.Factory<Int, SeasonModel>


    suspend fun countSeasons(): Int
}
