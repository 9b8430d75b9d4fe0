/*
 * Holds the two views of a screen where a swipe-to-refresh container wraps a recycler list. It
 * also finds that binding for a view that is already inflated. Both bind overloads end in
 * ViewDataBinding.bind, which creates the concrete binding registered for fragment_latest_home;
 * the cast works only because that binding extends this class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

/**
 * A refreshable list: the latest episodes feed and the upcoming list.
 */
public abstract class FragmentLatestHomeBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeLayout;

  public final RecyclerView recyclerView;

  protected FragmentLatestHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.recyclerView = recyclerView;
  }

  public static FragmentLatestHomeBinding bind(View view) {
    // Passes the default component that DataBindingUtil holds, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_latest_home layout.
   */
  public static FragmentLatestHomeBinding bind(View view, Object component) {
    return (FragmentLatestHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_latest_home);
  }
}
