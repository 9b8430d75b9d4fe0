package com.norrovex.tube2019.room

import androidx.lifecycle.LiveData
import com.norrovex.tube2019.model.AnimeModel
import unnamed.e8

interface AnimeDao {

    /**
     * Unlike the paged queries, this one is filtered by genre and is observed as LiveData.
     */
    fun observeAnimes(
        genreId: Int
    ): LiveData<List<AnimeModel>>

    fun getPagedAnimes(
    ): e8.a<Int, AnimeModel>

    fun getPagedAnimesByDate(
    ): e8.a<Int, AnimeModel>

    fun getPagedAnimesByTitle(
    ): e8.a<Int, AnimeModel>

    fun getPagedAnimesByStatus(
    ): e8.a<Int, AnimeModel>

    suspend fun getAnimesByIds(ids: List<Int>): List<AnimeModel>

    suspend fun deleteAnimeById(animeId: Int)

    suspend fun getAnimeById(animeId: Int): AnimeModel

    suspend fun findAnimeById(animeId: Int): AnimeModel

    suspend fun insertAnime(user: AnimeModel)

    suspend fun insertAnimes(user: List<AnimeModel>)

    suspend fun deleteAllAnimes()

    // Clears the table before inserting the new list
    suspend fun deleteAndInsertAnimes(user: List<AnimeModel>) {
        deleteAllAnimes()
        insertAnimes(user)
    }

    fun getPagedAnimesByQuery(query: String): e8.a<Int, AnimeModel>

    fun getPagedAnimesByTitleQuery(query: String): e8.a<Int, AnimeModel>

    fun getPagedFavoriteAnimes(): e8.a<Int, AnimeModel>
    suspend fun countAnimes(): Int
    suspend fun updateAnimeProgress(animeId: Int, progress: Int)

    suspend fun clearAnimeCache()
}
