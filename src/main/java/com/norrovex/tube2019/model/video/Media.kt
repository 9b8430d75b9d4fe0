/*
 * Describes one playable video item: its series and collection names and ids, episode, free and
 * premium availability flags, and the StreamData used to play it.
 */
package com.norrovex.tube2019.model.video

data class Media(
    val collection_id: String,
    val collection_name: String,
    val duration: Int,
    val episode_number: String,
    val free_available: Boolean,
    val media_id: String,
    val media_type: String,
    val name: String,
    val premium_available: Boolean,
    val series_id: String,
    val series_name: String,
    val stream_data: StreamData,
    val url: String
)
