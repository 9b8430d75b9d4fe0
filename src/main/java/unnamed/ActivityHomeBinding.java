/*
 * Holds direct references to fifteen views of the home layout, so callers reach them without
 * looking each one up. A concrete subclass maps the inflated view tree and hands each view to the
 * protected constructor, which stores it in a final field. The static bind methods start the same
 * path from a root view that already exists.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home screen: the header with logo and search, the fragment container, the bottom navigation
 * and the genre overlay.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final RelativeLayout headerLayout;

  public final ImageView logo;

  public final RelativeLayout searchBar;

  public final EditText searchText;

  public final ImageView removeSearch;

  public final ImageView messenger;

  public final ImageView search;

  public final LinearLayout searchLayout;

  public final View topDivider;

  public final FrameLayout fragmentContainer;

  public final BottomNavigationView bottomNavigation;

  public final RelativeLayout genreLayout;

  public final ImageView closeGenre;

  public final RecyclerView genreList;

  /**
   * Views arrive in field order and are fixed here for the binding's lifetime, because every field
   * is final. An argument that is null stays null. _localFieldCount tells the base class how many
   * observable objects to track; the subclass shown passes 0.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, RelativeLayout headerLayout, ImageView logo, RelativeLayout searchBar,
      EditText searchText, ImageView removeSearch, ImageView messenger, ImageView search,
      LinearLayout searchLayout, View topDivider, FrameLayout fragmentContainer,
      BottomNavigationView bottomNavigation, RelativeLayout genreLayout, ImageView closeGenre,
      RecyclerView genreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.logo = logo;
    this.searchBar = searchBar;
    this.searchText = searchText;
    this.removeSearch = removeSearch;
    this.messenger = messenger;
    this.search = search;
    this.searchLayout = searchLayout;
    this.topDivider = topDivider;
    this.fragmentContainer = fragmentContainer;
    this.bottomNavigation = bottomNavigation;
    this.genreLayout = genreLayout;
    this.closeGenre = closeGenre;
    this.genreList = genreList;
  }

  public static ActivityHomeBinding bind(View view) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_home layout.
   */
  public static ActivityHomeBinding bind(View view, Object component) {
    // The result is cast to this type. The class built for R.layout.activity_home must therefore
    // extend ActivityHomeBinding, or a ClassCastException follows.
    return (ActivityHomeBinding) ViewDataBinding.bind(component, view, R.layout.activity_home);
  }
}
