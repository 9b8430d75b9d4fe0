/*
 * Data-binding base for the video player screen, holding public references to its views: the
 * ExoPlayer PlayerView with the views around it, the full-screen button, progress bars, episode,
 * playlist and related-video areas, comment input and comment rows, and the repeat switch. A
 * subclass passes every view to the constructor, which copies a subset into the final fields. The
 * photo fields are left for other code to assign.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  /**
   * Each final field below, through linearLayout6, is set once in the constructor from the
   * parameter of the same name and cannot be reassigned, so a wrong view passed in stays bound for
   * the binding's whole life.
   */
  public final RelativeLayout adLayout;

  public final ProgressBar progressBar;

  public final ImageButton fullScreen;

  public final FrameLayout videoView;

  public final TextView textView;

  public final ImageView imageView;

  public final TextView currentTextTime;

  public final RelativeLayout controllerTop;

  /**
   * episodesRecyclerView and playlistRecyclerview are separate RecyclerViews; each needs its own
   * adapter and layout manager before it shows items.
   */
  public final RecyclerView episodesRecyclerView;

  public final EditText commentEtv;

  public final LinearLayout pauseNow;

  public final TextView pauseNowText;

  public final LinearLayout linearLayout;

  public final ImageView sendImage;

  public final ImageView pauseImage;

  public final LinearLayout linearLayout2;

  public final TextView cancelPause;

  public final TextView canceltext;

  public final TextView commentText;

  public final View view;

  public final TextView commentUserName;

  public final ImageView commentsMenu;

  public final TextView dateofComment;

  public final LinearLayout repeatedNowLayout;

  public final RelativeLayout nextItem;

  public final FrameLayout relatedVideosLayout;

  public final RelativeLayout relativeLayout;

  public final ImageView imageView2;

  public final LinearLayout videoPlayerOverlay;

  /**
   * Typed as ExoPlayer's PlayerView, so callers can attach a player to it without a cast.
   */
  public final PlayerView playerView;

  public final ProgressBar progressBar2;

  public final ProgressBar progressBar3;

  public final RecyclerView playlistRecyclerview;

  public final ImageView imageView3;

  public final LinearLayout linearLayout3;

  public final NestedScrollView nestedScrollView;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final TextView disabletext;

  public final TextView repeatControl;

  public final Switch repeatButton;

  public final TextView enabletext;

  /**
   * CircleImageView extends ImageView, so ImageView calls work on it.
   */
  public final CircleImageView circleImageView;

  public final TextView noRelatedVideosText;

  public final ProgressBar progressBar4;

  public final ImageView imageView4;

  public final LinearLayout linearLayout6;

  /**
   * The preview of a captured video frame over the whole screen, with its close, save and
   * save-a-copy buttons (the player code's names). The layout's binding sets them once, after the
   * constructor, so they are not final.
   */
  public FrameLayout photoLayout;

  /**
   * Like photoLayout, these start null because the constructor never assigns them; code that reads
   * them earlier gets null.
   */
  public ImageView photoView;

  public ImageView photoCloseButton;

  /**
   * photoSaveButton and photoSaveCopyButton are plain View, so only View methods such as
   * setOnClickListener work on them without a cast.
   */
  public View photoSaveButton;

  public View photoSaveCopyButton;

  /**
   * Parameters are positional and many share a type, such as the TextViews textView, textView2 and
   * textView3, so a subclass that passes them in another order still compiles but binds the wrong
   * views. The parameter order also differs from the field order, so match entries by name, not
   * position, when editing either list.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adLayout, ProgressBar progressBar, LinearLayout linearLayout7,
      ImageButton fullScreen, FrameLayout videoView, TextView textView, ImageView imageView,
      TextView currentTextTime, RelativeLayout controllerTop, RecyclerView episodesRecyclerView,
      EditText commentEtv, TextView skipad, LinearLayout pauseNow, TextView pauseNowText,
      LinearLayout linearLayout, ImageView sendImage, TextView textView2, ImageView pauseImage,
      LinearLayout linearLayout2, TextView cancelPause, TextView canceltext, TextView commentText,
      View view, TextView commentUserName, LinearLayout linearLayout8, ImageView commentsMenu,
      TextView dateofComment, LinearLayout repeatedNowLayout, RelativeLayout nextItem,
      FrameLayout relatedVideosLayout, RelativeLayout relativeLayout, ImageView imageView2,
      LinearLayout videoPlayerOverlay, PlayerView playerView, LinearLayout linearLayout9,
      TextView textView3, TextView textView4, ProgressBar progressBar2, ProgressBar progressBar3,
      RecyclerView playlistRecyclerview, ImageView imageView3, LinearLayout linearLayout3,
      NestedScrollView nestedScrollView, RelativeLayout relativeLayout2, ImageView imageView5,
      LinearLayout linearLayout4, LinearLayout linearLayout5, TextView disabletext,
      LinearLayout linearLayout10, TextView repeatControl, Switch repeatButton, TextView enabletext,
      TextView textView5, CircleImageView circleImageView, TextView noRelatedVideosText,
      ProgressBar progressBar4, ImageView imageView4, LinearLayout linearLayout6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.progressBar = progressBar;
    this.fullScreen = fullScreen;
    this.videoView = videoView;
    this.textView = textView;
    this.imageView = imageView;
    this.currentTextTime = currentTextTime;
    this.controllerTop = controllerTop;
    this.episodesRecyclerView = episodesRecyclerView;
    this.commentEtv = commentEtv;
    this.pauseNow = pauseNow;
    this.pauseNowText = pauseNowText;
    this.linearLayout = linearLayout;
    this.sendImage = sendImage;
    this.pauseImage = pauseImage;
    this.linearLayout2 = linearLayout2;
    this.cancelPause = cancelPause;
    this.canceltext = canceltext;
    this.commentText = commentText;
    this.view = view;
    this.commentUserName = commentUserName;
    this.commentsMenu = commentsMenu;
    this.dateofComment = dateofComment;
    this.repeatedNowLayout = repeatedNowLayout;
    this.nextItem = nextItem;
    this.relatedVideosLayout = relatedVideosLayout;
    this.relativeLayout = relativeLayout;
    this.imageView2 = imageView2;
    this.videoPlayerOverlay = videoPlayerOverlay;
    // playerView is copied like the others; nothing in this constructor attaches a player to it.
    this.playerView = playerView;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.playlistRecyclerview = playlistRecyclerview;
    this.imageView3 = imageView3;
    this.linearLayout3 = linearLayout3;
    this.nestedScrollView = nestedScrollView;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.disabletext = disabletext;
    this.repeatControl = repeatControl;
    this.repeatButton = repeatButton;
    this.enabletext = enabletext;
    this.circleImageView = circleImageView;
    this.noRelatedVideosText = noRelatedVideosText;
    this.progressBar4 = progressBar4;
    this.imageView4 = imageView4;
    this.linearLayout6 = linearLayout6;
  }
}
