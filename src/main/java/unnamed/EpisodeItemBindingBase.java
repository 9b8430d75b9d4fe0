/*
 * Abstract data-binding base for an episode list item. It exposes the title and relative-time
 * views as public fields and keeps the bound EpisodeModel in a protected field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.EpisodeModel;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public abstract class EpisodeItemBindingBase extends ViewDataBinding {
  public final TextView title;

  public final TextView labelView;

  public final RelativeTimeTextView timeText;

  public final RelativeTimeTextView timeView;

  protected EpisodeModel episode;

  protected EpisodeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RelativeTimeTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored twice, as title/labelView and timeText/timeView, with both names
    // pointing to one object.
    this.title = title;
    this.labelView = title;
    this.timeText = timeText;
    this.timeView = timeText;
  }
}
