package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A header row of a multi-type list: its text and a reset button.
 */
public abstract class LayoutHeaderItemBinding extends ViewDataBinding {
  public final TextView headerText;

  /**
   * Typed as a plain View; the implementation supplies the Button with id reload.
   */
  public final View resetButton;

  protected LayoutHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, View resetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.resetButton = resetButton;
  }
}
