/*
 * Base binding of the video card: it exposes the container and date views for callers to use
 * directly and keeps the YoutubeItem that the generated subclass binds into the thumbnail and
 * title. setItem is left to that subclass, which also flags the rebind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.youtube.YoutubeItem;

/**
 * A video card of the YouTube home list: thumbnail, title and the date the fragment formats.
 */
public abstract class LayoutVideoThumbItemBinding extends ViewDataBinding {
  public final LinearLayout videoContainer;

  public final TextView textDate;

  protected YoutubeItem item;

  protected LayoutVideoThumbItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout videoContainer, TextView textDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoContainer = videoContainer;
    this.textDate = textDate;
  }

  public abstract void setItem(YoutubeItem item);

  public YoutubeItem getItem() {
    return item;
  }
}
