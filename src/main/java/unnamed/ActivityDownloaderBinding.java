/*
 * Holds typed references to the two views of the activity_downloader layout; a subclass locates
 * them and passes them to the protected constructor, and the static bind methods return an
 * inflated root as this type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

/**
 * The downloads screen: a back button over the list of downloads.
 */
public abstract class ActivityDownloaderBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final RecyclerView recyclerView;

  /**
   * Stores each view once in its public final field after ViewDataBinding has been given the
   * component, root and local field count.
   */
  protected ActivityDownloaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  public static ActivityDownloaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_downloader layout.
   */
  public static ActivityDownloaderBinding bind(View view, Object component) {
    return (ActivityDownloaderBinding) ViewDataBinding.bind(component, view, R.layout.activity_downloader);
  }
}
