package unnamed

/** The name the YouTube home feed uses for a page of YouTube items. */
typealias YoutubeResponse = YoutubePage
