/*
 * Gives typed access to twelve views of the season layout, with the root held as main. The
 * protected constructor stores each view in a final field. The static bind methods go through
 * ViewDataBinding.bind with the layout id, and the object they get back must be an
 * ActivitySeasonBinding for the cast to succeed.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The season screen: a toolbar with the anime and season titles and an episode search, over the
 * episode list.
 */
public abstract class ActivitySeasonBinding extends ViewDataBinding {
  /**
   * The layout's root view; ActivitySeasonBindingImpl passes slot 0 here.
   */
  public final RelativeLayout main;

  public final RelativeLayout toolbar;

  public final ImageView backButton;

  public final LinearLayout titleLayout;

  public final RelativeLayout searchLayout;

  public final EditText searchText;

  public final ImageView removeSearch;

  public final ImageView search;

  public final RecyclerView recyclerView;

  public final ProgressBar progress;

  public final TextView message;

  public final FloatingActionButton fabPlay;

  /**
   * Views arrive in field order and each is assigned once. A null argument leaves that field null,
   * because final fields cannot be set again.
   */
  protected ActivitySeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout main, RelativeLayout toolbar, ImageView backButton, LinearLayout titleLayout,
      RelativeLayout searchLayout, EditText searchText, ImageView removeSearch, ImageView search,
      RecyclerView recyclerView, ProgressBar progress, TextView message,
      FloatingActionButton fabPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.removeSearch = removeSearch;
    this.search = search;
    this.recyclerView = recyclerView;
    this.progress = progress;
    this.message = message;
    this.fabPlay = fabPlay;
  }

  public static ActivitySeasonBinding bind(View view) {
    // With no default component registered, null is passed on as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_season layout.
   */
  public static ActivitySeasonBinding bind(View view, Object component) {
    // Throws ClassCastException if the binding built for R.layout.activity_season is not an
    // ActivitySeasonBinding.
    return (ActivitySeasonBinding) ViewDataBinding.bind(component, view, R.layout.activity_season);
  }
}
