/*
 * Inserts the episode from an episode detail response through the episode DAO; a null episode
 * throws before the insert.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.response.EpisodeDetailResponse

class ImpressionSaveCoroutine(private val detailResponse: EpisodeDetailResponse) {

    suspend fun run() {
        App.getDatabase().episodeDao().insert(detailResponse.episode!!)
    }
}
