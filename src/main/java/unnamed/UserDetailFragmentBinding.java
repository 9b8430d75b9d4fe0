/*
 * Exposes the watch time text, the list and the empty message of user_detail_fragment as public
 * fields, with static bind methods that attach a binding to an inflated root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

/**
 * The stats tab of the profile: the watch time over the watched episodes.
 */
public abstract class UserDetailFragmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id timer, not watchTime, as mapped in UserDetailFragmentBindingImpl.
   */
  public final TextView watchTime;

  public final RecyclerView recyclerView;

  public final TextView message;

  protected UserDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView watchTime, RecyclerView recyclerView, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchTime = watchTime;
    this.recyclerView = recyclerView;
    this.message = message;
  }

  public static UserDetailFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the user_detail_fragment layout.
   */
  public static UserDetailFragmentBinding bind(View view, Object component) {
    // The one-argument bind passes DataBindingUtil's default component and also ends here.
    return (UserDetailFragmentBinding) ViewDataBinding.bind(component, view, R.layout.user_detail_fragment);
  }
}
