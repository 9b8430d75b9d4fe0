package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

/**
 * The subscriptions tab of the profile: the subscribed anime and an empty message.
 */
public abstract class UserSubFragmentBinding extends ViewDataBinding {
  /**
   * Slot 1 of the mapped bindings; message is slot 2.
   */
  public final RecyclerView recyclerView;

  public final TextView message;

  /**
   * UserSubFragmentBindingImpl passes 0 for _localFieldCount because the layout observes no
   * fields.
   */
  protected UserSubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.message = message;
  }

  /**
   * Uses the default binding component, which is null unless the app has set one.
   */
  public static UserSubFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the user_sub_fragment layout.
   */
  public static UserSubFragmentBinding bind(View view, Object component) {
    return (UserSubFragmentBinding) ViewDataBinding.bind(component, view, R.layout.user_sub_fragment);
  }
}
