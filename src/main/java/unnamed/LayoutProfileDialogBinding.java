package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The profile dialog layout; no screen binds views of it.
 */
public abstract class LayoutProfileDialogBinding extends ViewDataBinding {
  protected LayoutProfileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutProfileDialogBinding bind(View view) {
    // Uses the app's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the layout_profile_dialog layout.
   */
  public static LayoutProfileDialogBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from layout_profile_dialog.
    return (LayoutProfileDialogBinding) ViewDataBinding.bind(component, view, R.layout.layout_profile_dialog);
  }
}
