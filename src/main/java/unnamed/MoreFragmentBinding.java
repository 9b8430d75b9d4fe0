/*
 * Base binding of the more sheet: it holds final references to the root, the title bar with its
 * close button, the two dividers, the content column and every action row, all supplied once by
 * the generated subclass through the constructor. The static bind methods attach such a binding to
 * an already inflated more_fragment view, using the default binding component unless one is given.
 * No variables or observable data are declared, so callers read and wire these views directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The "more" sheet of the home screen: one row per action, each with its icon and text.
 */
public abstract class MoreFragmentBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final RelativeLayout titleLayout;

  public final ImageView closeButton;

  public final View dividerTop;

  public final LinearLayout contentLayout;

  /**
   * Each numbered icon and text pair is declared and passed right after one row layout, itemIcon1
   * and itemText1 after downloadsLayout through itemIcon8 and itemText8 after loginLayout; the
   * number alone does not name the row.
   */
  public final LinearLayout downloadsLayout;

  public final ImageView itemIcon1;

  public final TextView itemText1;

  public final LinearLayout settingsLayout;

  public final ImageView itemIcon2;

  public final TextView itemText2;

  public final LinearLayout profileLayout;

  public final ImageView itemIcon3;

  public final TextView itemText3;

  public final LinearLayout leaderBoardLayout;

  public final ImageView itemIcon4;

  public final TextView itemText4;

  public final LinearLayout animeRequestLayout;

  public final ImageView itemIcon5;

  public final TextView itemText5;

  public final LinearLayout updateLayout;

  public final ImageView itemIcon6;

  public final TextView itemText6;

  public final LinearLayout logoutLayout;

  public final ImageView itemIcon7;

  public final TextView itemText7;

  public final LinearLayout loginLayout;

  public final ImageView itemIcon8;

  public final TextView itemText8;

  /**
   * proLayout and watchAnimeLayout come without icon or text fields.
   */
  public final LinearLayout proLayout;

  public final LinearLayout watchAnimeLayout;

  public final View dividerBottom;

  /**
   * Parameters arrive in the subclass's binding-index order, root first and dividerBottom last; a
   * view added to the layout needs a parameter at the same position here and in the subclass call.
   */
  protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RelativeLayout titleLayout, ImageView closeButton, View dividerTop,
      LinearLayout contentLayout, LinearLayout downloadsLayout, ImageView itemIcon1,
      TextView itemText1, LinearLayout settingsLayout, ImageView itemIcon2, TextView itemText2,
      LinearLayout profileLayout, ImageView itemIcon3, TextView itemText3,
      LinearLayout leaderBoardLayout, ImageView itemIcon4, TextView itemText4,
      LinearLayout animeRequestLayout, ImageView itemIcon5, TextView itemText5,
      LinearLayout updateLayout, ImageView itemIcon6, TextView itemText6, LinearLayout logoutLayout,
      ImageView itemIcon7, TextView itemText7, LinearLayout loginLayout, ImageView itemIcon8,
      TextView itemText8, LinearLayout proLayout, LinearLayout watchAnimeLayout,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.closeButton = closeButton;
    this.dividerTop = dividerTop;
    this.contentLayout = contentLayout;
    this.downloadsLayout = downloadsLayout;
    this.itemIcon1 = itemIcon1;
    this.itemText1 = itemText1;
    this.settingsLayout = settingsLayout;
    this.itemIcon2 = itemIcon2;
    this.itemText2 = itemText2;
    this.profileLayout = profileLayout;
    this.itemIcon3 = itemIcon3;
    this.itemText3 = itemText3;
    this.leaderBoardLayout = leaderBoardLayout;
    this.itemIcon4 = itemIcon4;
    this.itemText4 = itemText4;
    this.animeRequestLayout = animeRequestLayout;
    this.itemIcon5 = itemIcon5;
    this.itemText5 = itemText5;
    this.updateLayout = updateLayout;
    this.itemIcon6 = itemIcon6;
    this.itemText6 = itemText6;
    this.logoutLayout = logoutLayout;
    this.itemIcon7 = itemIcon7;
    this.itemText7 = itemText7;
    this.loginLayout = loginLayout;
    this.itemIcon8 = itemIcon8;
    this.itemText8 = itemText8;
    this.proLayout = proLayout;
    this.watchAnimeLayout = watchAnimeLayout;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Uses the process-wide default component, which is null unless the app has set one.
   */
  public static MoreFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the more_fragment layout.
   */
  public static MoreFragmentBinding bind(View view, Object component) {
    // The layout id lets the library pick the generated implementation that matches more_fragment.
    return (MoreFragmentBinding) ViewDataBinding.bind(component, view, R.layout.more_fragment);
  }
}
