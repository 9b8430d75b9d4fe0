/*
 * Declares the typed view references for the YouTube player screen and the static entry points
 * that attach them to an inflated view. bind(View) forwards to bind(View, Object) with the default
 * binding component. That overload asks ViewDataBinding for the binding of the
 * activity_youtube_video_player layout and casts it to this type. Every field is final and is
 * filled once by the subclass constructor, so the references never change after binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * The YouTube player screen: the player, the video details with like and share, and the related
 * videos.
 */
public abstract class ActivityYoutubeVideoPlayerBinding extends ViewDataBinding {
  public final YouTubePlayerView youTubePlayerView;

  public final ProgressBar progress;

  public final LinearLayout detailLayout;

  public final TextView txtNewsTitle;

  public final TextView views;

  /**
   * This library view renders a time relative to now, so it takes a reference time rather than
   * fixed text.
   */
  public final RelativeTimeTextView txtNewsDate;

  public final ImageView likeButton;

  public final TextView likeCounter;

  public final ImageView shareButton;

  public final TextView txtNewsDescription;

  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observables the subclass tracks; the player implementation
   * passes 0.
   */
  protected ActivityYoutubeVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, YouTubePlayerView youTubePlayerView, ProgressBar progress,
      LinearLayout detailLayout, TextView txtNewsTitle, TextView views,
      RelativeTimeTextView txtNewsDate, ImageView likeButton, TextView likeCounter,
      ImageView shareButton, TextView txtNewsDescription, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.youTubePlayerView = youTubePlayerView;
    this.progress = progress;
    this.detailLayout = detailLayout;
    this.txtNewsTitle = txtNewsTitle;
    this.views = views;
    this.txtNewsDate = txtNewsDate;
    this.likeButton = likeButton;
    this.likeCounter = likeCounter;
    this.shareButton = shareButton;
    this.txtNewsDescription = txtNewsDescription;
    this.recyclerView = recyclerView;
  }

  public static ActivityYoutubeVideoPlayerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_youtube_video_player layout.
   */
  public static ActivityYoutubeVideoPlayerBinding bind(View view, Object component) {
    return (ActivityYoutubeVideoPlayerBinding) ViewDataBinding.bind(component, view, R.layout.activity_youtube_video_player);
  }
}
