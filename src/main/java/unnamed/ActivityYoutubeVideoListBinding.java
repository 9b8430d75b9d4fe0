package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The YouTube list screen: a back button and title over the list fragment and the banner.
 */
public abstract class ActivityYoutubeVideoListBinding extends ViewDataBinding {
  /**
   * The view with id back_btn.
   */
  public final ImageView back;

  public final TextView title;

  protected ActivityYoutubeVideoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextView title) {
    // _localFieldCount is 0 here, since the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
  }

  public static ActivityYoutubeVideoListBinding bind(View view) {
    // Uses the default component that DataBindingUtil holds for the app.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_youtube_video_list layout.
   */
  public static ActivityYoutubeVideoListBinding bind(View view, Object component) {
    // The layout id selects the binding, and the result is cast to this type.
    return (ActivityYoutubeVideoListBinding) ViewDataBinding.bind(component, view, R.layout.activity_youtube_video_list);
  }
}
