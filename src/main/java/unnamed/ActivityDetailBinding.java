/*
 * Holds typed references to the views of the activity_detail layout. These are the collapsing
 * header with its image and progress bar, the back button, action-bar name and rating, a second
 * progress bar, the tab strip with its view pager, and the floating play button. A subclass
 * locates the views and passes them to the protected constructor, which stores each in a public
 * final field. The static bind methods give an already inflated root back as this type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrovex.tube2019.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * The anime detail screen: a collapsing header image with the subscribe button, and tabs for
 * overview, videos, seasons and movies.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
  public final CollapsingToolbarLayout collapsingToolbar;

  public final ImageView image;

  public final ProgressBar imageProgress;

  public final ImageView collapsingToolbarImage;

  public final ImageView backButton;

  public final TextView actionBarName;

  public final TextView rating;

  public final ProgressBar progress;

  public final TabLayout tabLayout;

  public final ViewPager vPager;

  public final FloatingActionButton floatingPlayButton;

  /**
   * Each view is stored once and never reassigned; parameter order must match what the subclass
   * passes, since same-typed views such as the two ProgressBars or the three ImageViews would
   * otherwise land in each other's fields.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, ImageView image, ProgressBar imageProgress,
      ImageView collapsingToolbarImage, ImageView backButton, TextView actionBarName,
      TextView rating, ProgressBar progress, TabLayout tabLayout, ViewPager vPager,
      FloatingActionButton floatingPlayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.imageProgress = imageProgress;
    this.collapsingToolbarImage = collapsingToolbarImage;
    this.backButton = backButton;
    this.actionBarName = actionBarName;
    this.rating = rating;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.vPager = vPager;
    this.floatingPlayButton = floatingPlayButton;
  }

  /**
   * Falls back to DataBindingUtil's default component.
   */
  public static ActivityDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_detail layout.
   */
  public static ActivityDetailBinding bind(View view, Object component) {
    return (ActivityDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_detail);
  }
}
