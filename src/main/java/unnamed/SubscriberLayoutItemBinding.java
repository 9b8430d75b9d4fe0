package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.AnimeModel;

/**
 * One subscribed anime of the subscriptions strip: its round image and its title.
 */
public abstract class SubscriberLayoutItemBinding extends ViewDataBinding {
  protected AnimeModel anime;

  protected SubscriberLayoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stores the anime, marks it dirty and schedules a rebind; null clears the image and title.
   */
  public abstract void setAnime(AnimeModel anime);

  public AnimeModel getAnime() {
    return anime;
  }
}
