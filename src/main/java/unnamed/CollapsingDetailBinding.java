package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for the collapsing-toolbar detail layout. Each public field is a view reference
 * assigned once in the constructor and never reassigned.
 */
public abstract class CollapsingDetailBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final ImageView headerImage;

  public final ImageView coverImage;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RelativeTimeTextView timeText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView infoText;

  public final LinearLayout infoLayout;

  public final RelativeLayout headerLayout;

  public final CoordinatorLayout coordinator;

  public final TextView nameText;

  public final ImageView iconImage;

  public final TabLayout tabLayout;

  public final CircleImageView avatar;

  public final TextView footerText;

  public final ViewPager viewPager;

  /**
   * The view arguments are positional and must follow the order declared here. The binding
   * component, root view and local field count pass straight to ViewDataBinding.
   */
  protected CollapsingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, AppBarLayout appBar, Toolbar toolbar, ImageView headerImage,
      ImageView coverImage, CollapsingToolbarLayout collapsingToolbar,
      RelativeTimeTextView timeText, TextView titleText, TextView subtitleText,
      LinearLayout detailsLayout, TextView infoText, LinearLayout infoLayout,
      LinearLayout statsLayout, RelativeLayout headerLayout, LinearLayout extraLayout,
      CoordinatorLayout coordinator, TextView nameText, ProgressBar progress,
      ImageView iconImage, TabLayout tabLayout, TextView countText, CircleImageView avatar,
      TextView footerText, ViewPager viewPager) {
    // ViewDataBinding must be initialised before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.headerImage = headerImage;
    this.coverImage = coverImage;
    this.collapsingToolbar = collapsingToolbar;
    this.timeText = timeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.headerLayout = headerLayout;
    this.coordinator = coordinator;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.tabLayout = tabLayout;
    this.avatar = avatar;
    this.footerText = footerText;
    this.viewPager = viewPager;
  }
}
