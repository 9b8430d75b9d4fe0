/*
 * Data-binding base for the upcoming_anime_item layout, keeping an ImageView, a RelativeLayout and
 * three TextViews as public final fields. bind(View) and bindWithComponent cast the binding made
 * for R.layout.upcoming_anime_item to this type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public abstract class UpcomingAnimeItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final RelativeLayout relativeLayout;

  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * Arguments are positional and several share the TextView type, so a caller that reorders
   * textView, textView2 and textView3 still compiles but binds the wrong views.
   */
  protected UpcomingAnimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView2, ImageView imageView, RelativeLayout relativeLayout,
      TextView textView4, RelativeTimeTextView rtv, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView3 = textView3;
  }

  @Deprecated
  public static UpcomingAnimeItemBinding bindWithComponent(View view, Object bindingComponent) {
    return (UpcomingAnimeItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.upcoming_anime_item);
  }

  public static UpcomingAnimeItemBinding bind(View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
