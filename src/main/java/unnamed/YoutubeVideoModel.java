package unnamed;

/** The model YoutubeItem.toYoutubeModel() builds: a YoutubeModel made from a list item. */
public final class YoutubeVideoModel extends YoutubeModel {
}
