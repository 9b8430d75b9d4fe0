package com.norrovex.tube2019.room

import com.norrovex.tube2019.model.UpcomingModel

/**
 * Cache of the first page of the upcoming list, replaced as a whole through deleteAll and
 * insertAll; getAll returns it in the order of its header groups.
 */
interface UpcomingDao {
    suspend fun getAll(): List<UpcomingModel>

    /**
     * Run this before insertAll so the cache holds only the latest first page.
     */
    suspend fun deleteAll()

    suspend fun insertAll(list: List<UpcomingModel>)
}
