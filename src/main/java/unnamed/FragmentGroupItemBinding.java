package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The group item fragment layout; no screen binds views of it.
 */
public abstract class FragmentGroupItemBinding extends ViewDataBinding {
  /**
   * The binding has no view fields; only the root is bound.
   */
  protected FragmentGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentGroupItemBinding bind(View view) {
    // Uses the default component that DataBindingUtil holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_group_item layout.
   */
  public static FragmentGroupItemBinding bind(View view, Object component) {
    // The cast holds only when the view is the root of the fragment_group_item layout.
    return (FragmentGroupItemBinding) ViewDataBinding.bind(component, view, R.layout.fragment_group_item);
  }
}
