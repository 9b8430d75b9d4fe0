/*
 * Holds a single anime id, which Gson reads from the JSON field anime_id.
 */
package com.norrovex.tube2019.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ig0

@Keep
data class AnimeId(
    @ig0("anime_id")
    val animeId: Int
)
