/*
 * Stores the response's episode through the episode DAO, throwing if the episode is null.
 */
package com.norrovex.tube2019.activities

import com.norrovex.tube2019.App
import com.norrovex.tube2019.response.EpisodeDetailResponse

class SaveEpisodeCoroutine(private val detailResponse: EpisodeDetailResponse) {

    suspend fun run() {
        App.getDatabase().episodeDao().insert(detailResponse.episode!!)
    }
}
