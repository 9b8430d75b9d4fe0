/*
 * Exposes the views of the fragment_latest layout as public final fields: the last-watched bar
 * with its text and relative time, the episode RecyclerView and a status text.
 * FragmentLatestBindingImpl supplies them through the constructor, and the static bind methods
 * return the binding for an inflated root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * The episode list of an anime: the last-watched bar, the list and its status text.
 */
public abstract class FragmentLatestBinding extends ViewDataBinding {
  /**
   * Filled from the layout id top_resume_layout, so field and id names differ; the same holds for
   * lastWatchedText and lastWatchedTime.
   */
  public final RelativeLayout lastWatchedContainer;

  public final TextView lastWatchedText;

  public final RelativeTimeTextView lastWatchedTime;

  public final RecyclerView recyclerView;

  public final TextView statusText;

  /**
   * The root view is not one of these fields; FragmentLatestBindingImpl keeps it separately.
   */
  protected FragmentLatestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout lastWatchedContainer, TextView lastWatchedText,
      RelativeTimeTextView lastWatchedTime, RecyclerView recyclerView, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastWatchedContainer = lastWatchedContainer;
    this.lastWatchedText = lastWatchedText;
    this.lastWatchedTime = lastWatchedTime;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  public static FragmentLatestBinding bind(View view) {
    // Uses the app-wide default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the fragment_latest layout.
   */
  public static FragmentLatestBinding bind(View view, Object component) {
    // DataBindingUtil returns the binding already stored on the view if there is one.
    return (FragmentLatestBinding) ViewDataBinding.bind(component, view, R.layout.fragment_latest);
  }
}
