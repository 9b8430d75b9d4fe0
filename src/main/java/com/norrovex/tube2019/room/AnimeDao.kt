/*
 * Declares the access methods for the anime table. LiveData and paged DataSource factories serve
 * observed lists, and suspend calls do one-shot reads and writes. updateAnimes is the only method
 * with a body, and it composes a delete and then an insert.
 */
package com.norrovex.tube2019.room

import androidx.lifecycle.LiveData
import com.norrovex.tube2019.model.AnimeModel
import androidx.paging.DataSource

interface AnimeDao {

    fun observeAnimes(
        genreId: Int
    ): LiveData<List<AnimeModel>>

    fun getPagedDubbedAnimes(
    ): DataSource.Factory<Int, AnimeModel>

    fun getPagedAnimesByDate(
    ): DataSource.Factory<Int, AnimeModel>

    fun getPagedAnimesByTimestamp(
    ): DataSource.Factory<Int, AnimeModel>

    fun getPagedAnimesByPopularity(
    ): DataSource.Factory<Int, AnimeModel>

    suspend fun getAnimesByIds(ids: List<Int>): List<AnimeModel>

    suspend fun deleteAnimeById(animeId: Int)

    /**
     * The result is nullable: when no row has that id, the call gives null.
     */
    suspend fun getAnimeById(animeId: Int): AnimeModel?

    suspend fun findAnimeById(animeId: Int): AnimeModel?

    suspend fun insertAnime(user: AnimeModel)

    suspend fun insertAnimes(user: List<AnimeModel>)

    suspend fun deleteAllAnimes()

    // Clears the table before inserting the new list
    suspend fun updateAnimes(user: List<AnimeModel>) {
        // Order matters here: reversing these two calls would delete the rows that were just
        // inserted.
        deleteAllAnimes()
        insertAnimes(user)
    }

    fun getPagedAnimesByQuery(query: String): DataSource.Factory<Int, AnimeModel>

    fun getPagedAnimesByGenre(query: String): DataSource.Factory<Int, AnimeModel>

    fun getPagedAnimesByTitle(): DataSource.Factory<Int, AnimeModel>
    suspend fun countAnimes(): Int
    suspend fun updateAnimeProgress(animeId: Int, progress: Int)

    suspend fun clearSubscribedUserIds()
}
