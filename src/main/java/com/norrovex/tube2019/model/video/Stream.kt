/*
 * A stream url with its quality label and expiry, both kept as strings.
 */
package com.norrovex.tube2019.model.video

data class Stream(
    val expires: String,
    val quality: String,
    val url: String
)
