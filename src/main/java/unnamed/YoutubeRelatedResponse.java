package unnamed;

/** The related-videos reply: one page of YouTube items, the same shape as every other page. */
public final class YoutubeRelatedResponse extends YoutubePage {
}
