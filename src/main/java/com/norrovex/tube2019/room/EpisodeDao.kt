/*
 * Declares the episode storage operations that EpisodeDaoImpl carries out on the `episodes` table,
 * keyed by plain int ids.
 */
package com.norrovex.tube2019.room;

import androidx.lifecycle.LiveData;
import com.norrovex.tube2019.model.EpisodeModel;

/**
 * Episode storage; observeEpisodes returns LiveData that updates as the table changes, while the
 * rest are one-shot suspend calls.
 */
public interface EpisodeDao {
    suspend fun deleteByAnime(i: Int)

    suspend fun deleteBySeasonId(i: Int)

    /**
     * In EpisodeDaoImpl the int is matched against videoId, not `_id`, and null comes back when no
     * row has it.
     */
    suspend fun getById(i: Int): EpisodeModel?

    suspend fun getEpisodesForAnime(i: Int): List<EpisodeModel>

    suspend fun getEpisodesBySeason(i: Int): List<EpisodeModel>

    suspend fun getWatchedEpisodes(i: Int): List<EpisodeModel>

    suspend fun insert(episodeModel: EpisodeModel)

    suspend fun insertAll(list: List<EpisodeModel>)

    /**
     * In EpisodeDaoImpl the String is used as a LIKE pattern against title, and the int limits the
     * search to one seasonId.
     */
    suspend fun searchEpisodes(i: Int, str: String): List<EpisodeModel>

    fun observeEpisodes(i: Int): LiveData<List<EpisodeModel>>

    /**
     * Takes two int arguments; their meaning follows the query in the implementation.
     */
    suspend fun updateProgress(i: Int, i2: Int)


}
