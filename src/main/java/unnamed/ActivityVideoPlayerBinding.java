package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The video player screen: the player, the title and the comments, and the overlay that shows a
 * captured frame with its close, save and save-a-copy buttons.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  public final PlayerView playerView;

  public final ProgressBar progress;

  public final View captureButton;

  public final TextView title;

  public final RecyclerView commentsRecyclerView;

  public final FrameLayout photoLayout;

  public final ImageView photoView;

  public final ImageView photoCloseButton;

  public final View photoSaveButton;

  public final View photoSaveCopyButton;

  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, ProgressBar progress, View captureButton, TextView title,
      RecyclerView commentsRecyclerView, FrameLayout photoLayout, ImageView photoView,
      ImageView photoCloseButton, View photoSaveButton, View photoSaveCopyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.progress = progress;
    this.captureButton = captureButton;
    this.title = title;
    this.commentsRecyclerView = commentsRecyclerView;
    this.photoLayout = photoLayout;
    this.photoView = photoView;
    this.photoCloseButton = photoCloseButton;
    this.photoSaveButton = photoSaveButton;
    this.photoSaveCopyButton = photoSaveCopyButton;
  }

  public static ActivityVideoPlayerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_video_player layout.
   */
  public static ActivityVideoPlayerBinding bind(View view, Object component) {
    return (ActivityVideoPlayerBinding) ViewDataBinding.bind(component, view, R.layout.activity_video_player);
  }
}
