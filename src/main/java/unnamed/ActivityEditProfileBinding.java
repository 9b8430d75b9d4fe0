/*
 * Holds typed references to the views of the activity_edit_profile layout: the toolbar and back
 * button, then rows for name, profile image and cover image. Each row has a label, a value view, a
 * change control and a divider, and the two image rows also have a container and a progress bar. A
 * subclass locates the views and passes them to the protected constructor, which stores them in
 * public final fields. The static bind methods return an inflated root as this type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The edit-profile screen: name, profile picture and cover picture, each with its change button.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  public final RelativeLayout toolbar;

  public final ImageView backButton;

  public final LinearLayout contentLayout;

  public final TextView nameLabel;

  public final TextView userName;

  /**
   * The three change controls are typed as plain View, so callers that need button methods must
   * cast.
   */
  public final View changeNameButton;

  public final View nameDivider;

  public final TextView imageLabel;

  public final RelativeLayout imageLayout;

  public final CircleImageView userImage;

  /**
   * The progress bar for the profile image; the cover image has its own in coverProgress.
   */
  public final ProgressBar progress;

  public final View changeImageButton;

  public final View imageDivider;

  public final TextView coverLabel;

  public final RelativeLayout coverImageLayout;

  public final ImageView coverImage;

  public final ProgressBar coverProgress;

  public final View changeCoverButton;

  public final View coverDivider;

  /**
   * Nineteen views in fixed order; since many share a type (six Views, four TextViews, three
   * RelativeLayouts, two ProgressBars, two ImageViews), a swapped argument would go unnoticed and
   * land in the wrong field.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout toolbar, ImageView backButton, LinearLayout contentLayout, TextView nameLabel,
      TextView userName, View changeNameButton, View nameDivider, TextView imageLabel,
      RelativeLayout imageLayout, CircleImageView userImage, ProgressBar progress,
      View changeImageButton, View imageDivider, TextView coverLabel,
      RelativeLayout coverImageLayout, ImageView coverImage, ProgressBar coverProgress,
      View changeCoverButton, View coverDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.nameLabel = nameLabel;
    this.userName = userName;
    this.changeNameButton = changeNameButton;
    this.nameDivider = nameDivider;
    this.imageLabel = imageLabel;
    this.imageLayout = imageLayout;
    this.userImage = userImage;
    this.progress = progress;
    this.changeImageButton = changeImageButton;
    this.imageDivider = imageDivider;
    this.coverLabel = coverLabel;
    this.coverImageLayout = coverImageLayout;
    this.coverImage = coverImage;
    this.coverProgress = coverProgress;
    this.changeCoverButton = changeCoverButton;
    this.coverDivider = coverDivider;
  }

  public static ActivityEditProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_edit_profile layout.
   */
  public static ActivityEditProfileBinding bind(View view, Object component) {
    return (ActivityEditProfileBinding) ViewDataBinding.bind(component, view, R.layout.activity_edit_profile);
  }
}
