package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A native ad row of a multi-type list; the ad fills its container.
 */
public abstract class AdItemBinding extends ViewDataBinding {
  /**
   * No views are exposed; the row is reached through its root only.
   */
  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
