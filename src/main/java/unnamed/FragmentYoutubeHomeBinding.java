/*
 * Holds the two views of a screen where a swipe-to-refresh container wraps a recycler list. It
 * finds that binding for an already inflated fragment_youtube_home view through
 * ViewDataBinding.bind. The cast works only because the binding registered for that layout extends
 * this class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

/**
 * The YouTube home tab: a refreshable list of videos.
 */
public abstract class FragmentYoutubeHomeBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeLayout;

  public final RecyclerView recyclerView;

  protected FragmentYoutubeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.recyclerView = recyclerView;
  }

  public static FragmentYoutubeHomeBinding bind(View view) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_youtube_home layout.
   */
  public static FragmentYoutubeHomeBinding bind(View view, Object component) {
    return (FragmentYoutubeHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_youtube_home);
  }
}
