/*
 * Abstract data-binding base for a row with name, description, thumbnail and date views. The
 * constructor accepts these views but keeps none of them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
   protected ListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView name, TextView description, ImageView thumbnail, TextView date) {
      super(bindingComponent, root, localFieldCount);
   }

}
