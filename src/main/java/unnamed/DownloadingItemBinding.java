/*
 * Holds the views of one downloads row as public final fields so callers reach them without
 * lookups. DownloadingItemBindingImpl fills the fields through the constructor, and the static
 * bind methods return the binding for an inflated downloading_item root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * One row of the downloads list: language, title, progress, status, speed, link and the action
 * button.
 */
public abstract class DownloadingItemBinding extends ViewDataBinding {
  /**
   * Receives the root view, slot 0 of the mapped array; the other seven fields come from the
   * layout's ids.
   */
  public final RelativeLayout itemLayout;

  public final ImageView actionButton;

  public final TextView languageType;

  public final TextView title;

  public final ProgressBar progressBar;

  public final TextView downloadingStatus;

  public final TextView speed;

  public final TextView linkTextView;

  /**
   * _localFieldCount is the number of observed fields; DownloadingItemBindingImpl passes 0 because
   * nothing is observed.
   */
  protected DownloadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, ImageView actionButton, TextView languageType, TextView title,
      ProgressBar progressBar, TextView downloadingStatus, TextView speed, TextView linkTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.actionButton = actionButton;
    this.languageType = languageType;
    this.title = title;
    this.progressBar = progressBar;
    this.downloadingStatus = downloadingStatus;
    this.speed = speed;
    this.linkTextView = linkTextView;
  }

  public static DownloadingItemBinding bind(View view) {
    // Uses the app-wide default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the downloading_item layout.
   */
  public static DownloadingItemBinding bind(View view, Object component) {
    // DataBindingUtil returns the binding already stored on the view if there is one, so repeated
    // calls on a bound row give the same object.
    return (DownloadingItemBinding) ViewDataBinding.bind(component, view, R.layout.downloading_item);
  }
}
