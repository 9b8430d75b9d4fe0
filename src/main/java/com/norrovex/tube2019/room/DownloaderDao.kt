/*
 * Suspending access to stored DownloaderModel rows: insert one, list all, fetch one (nullable) or
 * delete one.
 */
package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.DownloaderModel;

public interface DownloaderDao {
    suspend fun deleteById(i: Int)

    suspend fun getAll(): List<DownloaderModel>

    suspend fun getById(i: Int): DownloaderModel?

    suspend fun insert(downloaderModel: DownloaderModel)
}
