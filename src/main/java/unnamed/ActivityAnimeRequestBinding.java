/*
 * Holds typed references to the views of the activity_anime_request layout so callers reach them
 * as fields instead of looking them up by id. An implementing subclass finds the views and passes
 * them to the protected constructor. That constructor hands component, root and local field count
 * to ViewDataBinding and stores each view once. The static bind methods turn an already inflated
 * root into this type.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

/**
 * The anime request screen: a search bar over the TMDB results or the list of requests already
 * made.
 */
public abstract class ActivityAnimeRequestBinding extends ViewDataBinding {
  public final LinearLayout rootView;

  public final RelativeLayout appBar;

  public final ImageView backButton;

  public final EditText searchText;

  public final ImageView searchButton;

  public final TextView listTitle;

  public final RecyclerView recyclerView;

  public final ProgressBar progress;

  public final TextView message;

  /**
   * The order of the view parameters must match the order the subclass passes them in; swapping
   * two of the same type would store each under the other's field without any error.
   */
  protected ActivityAnimeRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, RelativeLayout appBar, ImageView backButton, EditText searchText,
      ImageView searchButton, TextView listTitle, RecyclerView recyclerView, ProgressBar progress,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.searchText = searchText;
    this.searchButton = searchButton;
    this.listTitle = listTitle;
    this.recyclerView = recyclerView;
    this.progress = progress;
    this.message = message;
  }

  /**
   * Uses whatever component DataBindingUtil has set as default.
   */
  public static ActivityAnimeRequestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_anime_request layout.
   */
  public static ActivityAnimeRequestBinding bind(View view, Object component) {
    return (ActivityAnimeRequestBinding) ViewDataBinding.bind(component, view, R.layout.activity_anime_request);
  }
}
