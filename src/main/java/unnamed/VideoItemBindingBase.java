package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.youtube.YoutubeItem;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Abstract data-binding holder for one YouTube video card: thumbnail, relative publish time and
 * title. The item starts as null because the constructor does not set it.
 */
public abstract class VideoItemBindingBase extends ViewDataBinding {
  public final ImageView mThumbnail;

  public final RelativeTimeTextView mTimeAgo;

  public final TextView mTitle;

  /**
   * There is no setter here; only a subclass can assign it. Until one does, getItem returns null,
   * and callers must allow for that.
   */
  protected YoutubeItem mItem;

  protected VideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, RelativeTimeTextView timeAgo, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mThumbnail = thumbnail;
    this.mTimeAgo = timeAgo;
    this.mTitle = title;
  }

  public YoutubeItem getItem() {
    return mItem;
  }
}
