/*
 * Abstract data-binding base for a layout with one AnimeModel variable; the constructor hands
 * component, root view and local field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.AnimeModel;

public abstract class AnimeDetailBinding extends ViewDataBinding {
  protected AnimeModel anime;

  protected AnimeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
