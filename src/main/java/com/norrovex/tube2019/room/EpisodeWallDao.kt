/*
 * Declares the suspend operations over stored EpisodeWallModel rows: a bulk insert, reads of all
 * rows, of one by id and of the featured and recent lists, and a delete keyed by an Int.
 */
package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.EpisodeWallModel;

/**
 * Cached episode walls, with featured and recent views.
 */
public interface EpisodeWallDao {
    suspend fun deleteByType(i: Int)

    suspend fun getAll(): List<EpisodeWallModel>

    suspend fun getById(i: Int): EpisodeWallModel?

    suspend fun getFeatured(): List<EpisodeWallModel>

    suspend fun getRecent(): List<EpisodeWallModel>

    /**
     * Stores a whole list in one call.
     */
    suspend fun insertAll(list: List<EpisodeWallModel>)
}
