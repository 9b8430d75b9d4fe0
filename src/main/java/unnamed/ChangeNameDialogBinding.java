package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The change-name dialog; its callers inflate it and find the name field and the send icon by id.
 */
public abstract class ChangeNameDialogBinding extends ViewDataBinding {
  /**
   * This binding has no view fields; callers find the name field and the send icon by id on the
   * root.
   */
  protected ChangeNameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
