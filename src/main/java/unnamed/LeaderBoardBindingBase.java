/*
 * Abstract data-binding base for a leaderboard screen layout that exposes its image, list,
 * empty-state layout and swipe-refresh container as public final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class LeaderBoardBindingBase extends ViewDataBinding {
  public final ImageView image;

  public final ImageView backButton;

  public final RecyclerView recyclerView;

  public final RecyclerView leaderBoardRecyclerView;

  public final RelativeLayout emptyLayout;

  public final RelativeLayout rootLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final SwipeRefreshLayout swipeLayout;

  protected LeaderBoardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView recyclerView, RelativeLayout emptyLayout,
      SwipeRefreshLayout refreshLayout,
      RelativeLayout progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every view is kept under two names (image/backButton, recyclerView/leaderBoardRecyclerView,
    // emptyLayout/rootLayout, refreshLayout/swipeLayout); both fields of a pair hold the same
    // object, so a caller may use either.
    this.image = image;
    this.backButton = image;
    this.recyclerView = recyclerView;
    this.leaderBoardRecyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.rootLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.swipeLayout = refreshLayout;
  }
}
