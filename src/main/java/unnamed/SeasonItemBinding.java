/*
 * Abstract data-binding class for an item layout with a SeasonModel variable and a name TextView;
 * the constructor forwards the component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.SeasonModel;

public abstract class SeasonItemBinding extends ViewDataBinding {
  protected SeasonModel season;

  public final TextView nameText;

  protected SeasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }
}
