package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The image selection layout; no screen binds views of it.
 */
public abstract class SelectImagesLayoutBinding extends ViewDataBinding {
  /**
   * Exposes no view fields; callers get only the root through getRoot.
   */
  protected SelectImagesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static SelectImagesLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the select_images_layout layout.
   */
  public static SelectImagesLayoutBinding bind(View view, Object component) {
    // The cast holds only when view was inflated from select_images_layout.
    return (SelectImagesLayoutBinding) ViewDataBinding.bind(component, view, R.layout.select_images_layout);
  }
}
