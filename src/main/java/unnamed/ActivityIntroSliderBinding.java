package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The intro slider layout; no screen binds views of it.
 */
public abstract class ActivityIntroSliderBinding extends ViewDataBinding {
  /**
   * Takes no views, so callers reach the layout only through getRoot().
   */
  protected ActivityIntroSliderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the app-wide default component.
   */
  public static ActivityIntroSliderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_intro_slider layout.
   */
  public static ActivityIntroSliderBinding bind(View view, Object component) {
    // The cast holds only while the binding registered for this layout id extends this class.
    return (ActivityIntroSliderBinding) ViewDataBinding.bind(component, view, R.layout.activity_intro_slider);
  }
}
