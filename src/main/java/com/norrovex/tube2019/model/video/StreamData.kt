/*
 * Pairs a Media item's list of streams with their audio language, hardsub language and format.
 */
package com.norrovex.tube2019.model.video

data class StreamData(
    val audio_lang: String,
    val format: String,
    val hardsub_lang: String,
    val streams: List<Stream>
)
