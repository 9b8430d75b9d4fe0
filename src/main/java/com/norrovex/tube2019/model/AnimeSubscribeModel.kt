/*
 * Pairs an anime id with a user id under snake_case JSON keys.
 */
package com.norrovex.tube2019.model

import com.google.gson.annotations.SerializedName as JsonName

data class AnimeSubscribeModel(
    @JsonName("anime_id") val animeId: Int,
    @JsonName("user_id") val userId: Int
)
