package com.norrovex.tube2019;

/**
 * The data-binding variable ids of this app's layouts. The numbers are the ones the code passes to
 * setVariable and to the list adapters, so they must not change.
 */
public class BR {
  /**
   * _all is 0 by data-binding convention: notifying it refreshes every variable of a binding, so
   * no layout variable may use 0.
   */
  public static final int _all = 0;

  /**
   * The item a list row shows; every BindingListAdapter and most BindingMultiAdapter rows use it.
   */
  public static final int model = 1;

  /**
   * A YoutubeItem, in the YouTube video cards.
   */
  public static final int item = 3;

  /**
   * An EpisodeModel, in history_item.
   */
  public static final int episode = 4;

  /**
   * A CommentModel, in comment_item.
   */
  public static final int comment = 5;

  /**
   * An AnimeModel, in layout_anime_item.
   */
  public static final int anime = 6;
}
