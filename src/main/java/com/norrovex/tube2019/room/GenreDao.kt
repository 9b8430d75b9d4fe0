/*
 * Suspending access to cached GenreListModel rows: count them, list them, clear them or insert a
 * batch.
 */
package com.norrovex.tube2019.room;

import com.norrovex.tube2019.model.GenreListModel;

public interface GenreDao {
    suspend fun count(): Int

    suspend fun deleteAll()

    suspend fun getAll(): List<GenreListModel>

    suspend fun insertAll(list: List<GenreListModel>)
}
