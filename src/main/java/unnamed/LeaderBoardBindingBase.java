package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract data-binding holder that exposes the image, list, empty-state and refresh views of one
 * layout as final fields.
 */
public abstract class LeaderBoardBindingBase extends ViewDataBinding {
  public final ImageView image;

  public final RecyclerView recyclerView;

  public final RelativeLayout emptyLayout;

  public final SwipeRefreshLayout refreshLayout;

  protected LeaderBoardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView recyclerView, RelativeLayout emptyLayout,
      SwipeRefreshLayout refreshLayout,
      RelativeLayout progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
  }
}
