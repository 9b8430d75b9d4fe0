package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.AnimeRequestedModel;

/**
 * One anime request already made: image, title, release date, type and when it was requested.
 */
public abstract class RequestedAnimeItemLayoutBinding extends ViewDataBinding {
  protected AnimeRequestedModel request;

  protected RequestedAnimeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stores the request, marks it dirty and schedules a rebind; a null request clears every bound
   * view.
   */
  public abstract void setRequest(AnimeRequestedModel request);

  public AnimeRequestedModel getRequest() {
    return request;
  }
}
