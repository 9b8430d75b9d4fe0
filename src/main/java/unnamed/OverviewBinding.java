/*
 * Holds the four text views of the fragment_overview layout as public fields for callers to fill,
 * and gives static bind methods that attach a binding to an already inflated root view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The overview tab of an anime: title, genres, details and description.
 */
public abstract class OverviewBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView genres;

  public final TextView detail;

  public final TextView description;

  protected OverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView genres, TextView detail, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.genres = genres;
    this.detail = detail;
    this.description = description;
  }

  public static OverviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_overview layout.
   */
  public static OverviewBinding bind(View view, Object component) {
    // Both overloads end here, the one-argument form supplying DataBindingUtil's default
    // component; the cast holds only if the layout's binding class extends OverviewBinding.
    return (OverviewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_overview);
  }
}
