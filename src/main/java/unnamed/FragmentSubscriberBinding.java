/*
 * Holds the views of a screen with two recycler lists: one standing alone and one inside a
 * swipe-to-refresh container, plus a message text. The bind overloads return the binding of an
 * already inflated fragment_subscriber view through ViewDataBinding.bind. The cast works only
 * because the binding registered for that layout extends this class.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

/**
 * The subscriptions tab: the subscribed anime strip, the refreshable episode list and its message.
 */
public abstract class FragmentSubscriberBinding extends ViewDataBinding {
  /**
   * A recycler separate from recyclerView; it fills slot 1 of the concrete binding's array and
   * sits outside the refresh container's slot.
   */
  public final RecyclerView recyclerViewSL;

  public final SwipeRefreshLayout swipeLayout;

  public final RecyclerView recyclerView;

  public final TextView message;

  protected FragmentSubscriberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewSL, SwipeRefreshLayout swipeLayout, RecyclerView recyclerView,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewSL = recyclerViewSL;
    this.swipeLayout = swipeLayout;
    this.recyclerView = recyclerView;
    this.message = message;
  }

  public static FragmentSubscriberBinding bind(View view) {
    // Uses the default component from DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_subscriber layout.
   */
  public static FragmentSubscriberBinding bind(View view, Object component) {
    return (FragmentSubscriberBinding) ViewDataBinding.bind(component, view, R.layout.fragment_subscriber);
  }
}
