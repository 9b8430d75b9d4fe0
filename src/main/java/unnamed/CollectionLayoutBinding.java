/*
 * Abstract data-binding class for the fragment_collection_layout layout, holding a root layout, an
 * empty-state text and a recycler view. The static bind methods bind an already inflated view
 * through ViewDataBinding, using DataBindingUtil's default component.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

public abstract class CollectionLayoutBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;

  public final TextView emptyText;

  public final TextView message;

  public final RecyclerView recyclerView;

  protected CollectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView emptyText, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    // message and emptyText refer to the same TextView.
    this.message = emptyText;
    this.recyclerView = recyclerView;
  }

  @Deprecated
  public static CollectionLayoutBinding bindWithComponent(View view, Object component) {
    // The cast assumes the binding produced for this layout id is a CollectionLayoutBinding.
    return (CollectionLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_collection_layout);
  }

  public static CollectionLayoutBinding bindView(View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to bindView, so the default component is always used.
   */
  public static CollectionLayoutBinding bind(View view) {
    return bindView(view);
  }
}
