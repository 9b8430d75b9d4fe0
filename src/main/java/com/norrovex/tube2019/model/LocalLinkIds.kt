/*
 * Nine nullable var link or id strings; each may be set after construction or stay null.
 */
package com.norrovex.tube2019.model

data class LocalLinkIds(
    var gogoRapidId: String?,
    var anime9RapidId: String?,
    var anime9StreamMangoId: String?,
    var gogoStreamMangoId: String?,
    var gogoVidStreamingId: String?,
    var animeplusLink: String?,
    var anime9mp4UploadLink: String?,
    var anime1Id: String?,
    var animepill: String?
)
