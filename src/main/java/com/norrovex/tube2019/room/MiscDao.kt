package com.norrovex.tube2019.room

/**
 * Queries that belong to no single table: count is the number of stored episodes the user has
 * watched, the local watch history.
 */
interface MiscDao {
    /**
     * Returns zero, never null, when no episode is marked watched.
     */
    suspend fun count(): Int
}
