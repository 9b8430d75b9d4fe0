/*
 * Suspending access to LeaderBoardModel rows: list them, clear them, or insert a batch.
 */
package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.LeaderBoardModel;

public interface LeaderBoardDao {
    suspend fun deleteAll()

    suspend fun getAll(): List<LeaderBoardModel>

    suspend fun insertAll(list: List<LeaderBoardModel>)
}
