package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The episode fragment layout; no screen binds views of it.
 */
public abstract class FragmentEpisodeBinding extends ViewDataBinding {
  /**
   * The binding has no view fields; only the root is bound.
   */
  protected FragmentEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component that DataBindingUtil holds.
   */
  public static FragmentEpisodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_episode layout.
   */
  public static FragmentEpisodeBinding bind(View view, Object component) {
    // The cast holds only when the view is the root of the fragment_episode layout.
    return (FragmentEpisodeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_episode);
  }
}
