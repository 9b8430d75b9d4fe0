/*
 * Abstract data-binding class that exposes the widgets of a collapsing-toolbar screen: app bar,
 * toolbar, header and cover images, several texts, tabs and a view pager. The constructor passes
 * the binding component, root and local field count to ViewDataBinding, then stores the received
 * views in public final fields. Many views are stored under two field names, so both names reach
 * the same widget instance, and a change made through one shows through the other.
 */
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

public abstract class CollapsingDetailBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  public final ImageView headerImage;

  public final ImageView backButton;

  public final ImageView coverImage;

  public final ImageView backgroundImage;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RelativeTimeTextView timeText;

  public final RelativeTimeTextView timeAgo;

  public final TextView titleText;

  public final TextView email;

  public final TextView subtitleText;

  public final TextView followers;

  public final TextView infoText;

  public final TextView following;

  public final LinearLayout infoLayout;

  public final LinearLayout followingInfoLayout;

  public final RelativeLayout headerLayout;

  public final RelativeLayout imageLayout;

  public final CoordinatorLayout coordinator;

  public final CoordinatorLayout rootLayout;

  public final TextView nameText;

  public final TextView posts;

  public final ImageView iconImage;

  public final ImageView settings;

  public final TabLayout tabLayout;

  public final CircleImageView avatar;

  public final CircleImageView userImage;

  public final TextView footerText;

  public final TextView userName;

  public final ViewPager viewPager;

  public final ViewPager vPager;

  /**
   * Subclasses supply views already found in the inflated layout; since every field is final, this
   * constructor is the only place they are set.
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
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
    // backButton gets the same ImageView as headerImage, so an image or click listener set through
    // either field lands on that one view.
    this.backButton = headerImage;
    this.coverImage = coverImage;
    // backgroundImage and coverImage are one view object.
    this.backgroundImage = coverImage;
    this.collapsingToolbar = collapsingToolbar;
    this.timeText = timeText;
    this.timeAgo = timeText;
    this.titleText = titleText;
    // email receives the titleText view, so writing an email into it replaces the title text shown
    // on screen.
    this.email = titleText;
    this.subtitleText = subtitleText;
    // followers and subtitleText, and following and infoText below, are each one TextView under
    // two names.
    this.followers = subtitleText;
    this.infoText = infoText;
    this.following = infoText;
    this.infoLayout = infoLayout;
    this.followingInfoLayout = infoLayout;
    this.headerLayout = headerLayout;
    // imageLayout is the same RelativeLayout as headerLayout.
    this.imageLayout = headerLayout;
    this.coordinator = coordinator;
    // rootLayout and coordinator are one CoordinatorLayout.
    this.rootLayout = coordinator;
    this.nameText = nameText;
    this.posts = nameText;
    this.iconImage = iconImage;
    // settings is the iconImage view, so a click handler set on one replaces a handler set through
    // the other.
    this.settings = iconImage;
    this.tabLayout = tabLayout;
    this.avatar = avatar;
    this.userImage = avatar;
    this.footerText = footerText;
    // userName writes to the footerText view.
    this.userName = footerText;
    this.viewPager = viewPager;
    // vPager and viewPager are the same ViewPager, so an adapter set through one is the adapter
    // seen through the other.
    this.vPager = viewPager;
  }
}
