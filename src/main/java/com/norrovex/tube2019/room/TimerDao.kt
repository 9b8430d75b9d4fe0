/*
 * Suspending access to TimerModel rows: insert one, list those getUnsent returns, or delete by id,
 * up to lastTimerId, or all.
 */
package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.TimerModel;

public interface TimerDao {
    suspend fun insert(video: TimerModel)

    suspend fun deleteUpToId(lastTimerId: Int)

    suspend fun deleteById(id: Int)

    suspend fun getUnsent(): List<TimerModel>

    suspend fun deleteAll()
}
