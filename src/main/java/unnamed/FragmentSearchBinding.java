/*
 * Holds the views of a screen with a header row, a swipe-to-refresh recycler list, a message text
 * with a send view, and a floating action menu followed by six more views kept as plain View
 * fields. The bind overloads use ViewDataBinding.bind to find the binding of an already inflated
 * fragment_search view. The cast works only because the binding registered for that layout extends
 * this class. Callers then reach each widget through these final fields, which are all set once in
 * the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

import com.github.clans.fab.FloatingActionMenu;

/**
 * The search tab: the filter header, the refreshable results, the empty message with its request
 * button and the filter menu.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  public final RelativeLayout genreHeader;

  public final TextView genreText;

  public final ImageView switchButton;

  public final SwipeRefreshLayout swipeLayout;

  public final RecyclerView recyclerView;

  public final TextView message;

  /**
   * Declared as View, although the concrete binding passes in a Button, so callers that need
   * Button methods must cast.
   */
  public final View sendMessage;

  public final FloatingActionMenu menu;

  /**
   * This field and the five after it take slots 9 to 14 of the concrete binding's array, in the
   * order declared here.
   */
  public final View genres;

  public final View aToZ;

  public final View dub;

  public final View popular;

  public final View newOne;

  public final View newReleased;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout genreHeader, TextView genreText, ImageView switchButton,
      SwipeRefreshLayout swipeLayout, RecyclerView recyclerView, TextView message, View sendMessage,
      FloatingActionMenu menu, View genres, View aToZ, View dub, View popular, View newOne,
      View newReleased) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreHeader = genreHeader;
    this.genreText = genreText;
    this.switchButton = switchButton;
    this.swipeLayout = swipeLayout;
    this.recyclerView = recyclerView;
    this.message = message;
    this.sendMessage = sendMessage;
    this.menu = menu;
    this.genres = genres;
    this.aToZ = aToZ;
    this.dub = dub;
    this.popular = popular;
    this.newOne = newOne;
    this.newReleased = newReleased;
  }

  public static FragmentSearchBinding bind(View view) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_search layout.
   */
  public static FragmentSearchBinding bind(View view, Object component) {
    return (FragmentSearchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search);
  }
}
