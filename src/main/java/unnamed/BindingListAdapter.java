/*
 * RecyclerView adapter that shows a mutable list of items through data binding, with null entries
 * acting as loading placeholders drawn from a separate layout. getItemViewType maps a null entry
 * to type 1 and any other entry to type 0. onCreateViewHolder picks the layout by that type, and
 * onBindViewHolder sets the item into the row's binding under variableId and wires the click and
 * long-click listeners. The mutators change the list and issue the matching RecyclerView
 * notification, so the list should only change through them.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import java.util.ArrayList;
import java.util.List;

public class BindingListAdapter<T> extends RecyclerView.Adapter<BindingListAdapter<T>.ViewHolder> {

  /**
   * Layout inflated for non-null items, which are view type 0.
   */
  private final int layoutResId;
  /**
   * Binding variable id passed to setVariable for each non-null item, for example 5 for
   * CommentItemBinding's comment.
   */
  private final int variableId;

  /**
   * May hold null entries, each standing for a loading row; replaceItems swaps in a new list
   * instead of mutating this one.
   */
  private List<T> items;

  private ItemClickListener<T> itemClickListener;

  private ItemLongClickListener<T> itemLongClickListener;

    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changing it directly skips the adapter notifications.
     */
    public final List<T> getItems() {
        return this.items;
    }

    /**
     * Removes the final entry, placeholder or not. With 3 items, index 2 is removed and the size
     * then equals 2, the old position that notifyItemRemoved reports; an empty list gives -1 and
     * nothing happens.
     */
    public final void removeLast() {
        int size = this.items.size() - 1;
        if (size != -1) {
            this.items.remove(size);
            notifyItemRemoved(this.items.size());
        }
    }

    /**
     * Only the upper bound is checked; a negative n makes ArrayList.remove throw, and the catch
     * logs that instead of propagating it.
     */
    public final void removeAt(int n) {
        try {
            if (this.items.size() > n) {
                this.items.remove(n);
                notifyItemRemoved(n);
            }
        } catch (Exception exception) {
            Log.d("BindingBaseAdapter", "remove: " + exception.getMessage());
        }
    }

  public final void setItemClickListener(ItemClickListener<T> itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

    /**
     * Type 1 marks a null placeholder and type 0 a real item; onCreateViewHolder relies on exactly
     * these two values.
     */
    @Override
    public int getItemViewType(int n) {
        T value = this.items.get(n);
        int n2 = 0;
        int n3 = value == null ? 1 : 0;
        if (n3 != 0) {
            n2 = 1;
        }
        return n2;
    }

  /** setItemClickListener under the name HomeActivity uses. */
  public final void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
    setItemClickListener(itemClickListener);
  }

  public final void setItemLongClickListener(ItemLongClickListener<T> itemLongClickListener) {
    this.itemLongClickListener = itemLongClickListener;
  }

  /**
   * Any type other than 0 gets the shared loading layout, so the loading row needs no item data.
   */
  @Override
  public BindingListAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
    ViewHolder bindingViewHolder = null;
    View view = null;
    if (n == 0) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        view = layoutInflater.inflate(this.layoutResId, viewGroup, false);
        bindingViewHolder = new ViewHolder(view);
    } else {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        view = layoutInflater.inflate(R.layout.layout_loading_item, viewGroup, false);
        bindingViewHolder = new ViewHolder(view);
    }
    return bindingViewHolder;
  }

  /**
   * Null entries are left unbound and without listeners. executePendingBindings applies the new
   * values at once, so a recycled row does not keep showing the previous item's data until the
   * next frame.
   */
  @Override
  public void onBindViewHolder(final ViewHolder holder, final int n) {
      final T value = this.items.get(n);
      if (value != null) {
          ViewDataBinding viewDataBinding = holder.getBinding();
          if (viewDataBinding != null) {
              viewDataBinding.setVariable(this.variableId, (Object)value);
          }
          viewDataBinding = holder.getBinding();
          if (viewDataBinding != null) {
              viewDataBinding.executePendingBindings();
          }
          // The listeners read the position at click time instead of capturing n, because items
          // may have been inserted or removed after this row was bound.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(final View view) {
                  if (itemClickListener != null) {
                      final int position = holder.getAdapterPosition();
                      // A position of -1 means the holder is no longer laid out. That value, or a
                      // stale position past the end of the list, makes the adapter redraw
                      // everything instead of reporting the wrong item.
                      if (position < BindingListAdapter.this.getItems().size() && position != -1) {
                          final ItemClickListener<T> listener = itemClickListener;
                          if (listener != null) {
                              final View itemView = holder.itemView;
                              listener.onItemClick(itemView, BindingListAdapter.this.getItems().get(position), position);
                          }
                      }
                      else {
                          notifyDataSetChanged();
                      }
                  }
              }
          });
          holder.itemView.setOnLongClickListener((View.OnLongClickListener)new View.OnLongClickListener() {
              @Override
              public final boolean onLongClick(final View view) {
                  if (itemLongClickListener != null) {
                      final int position = holder.getAdapterPosition();
                      if (position < BindingListAdapter.this.getItems().size() && position != -1) {
                          final ItemLongClickListener<T> listener = itemLongClickListener;
                          if (listener != null) {
                              final View itemView = holder.itemView;
                              listener.onItemLongClick(itemView, BindingListAdapter.this.getItems().get(position), position);
                          }
                      }
                      else {
                          notifyDataSetChanged();
                      }
                  }
                  // Returning true consumes the long press, so it does not also fire the click
                  // listener.
                  return true;
              }
          });
      }
  }

    /**
     * Returns null both for a placeholder and for an index at or past the end; a negative n still
     * throws.
     */
    public final T getItem(final int n) {
        T value;
        if (this.items.size() > n) {
            value = this.items.get(n);
        }
        else {
            value = null;
        }
        return value;
    }

    /**
     * Appends one null placeholder unless the last entry already is one, so repeated calls keep a
     * single trailing loading row: [a, b] becomes [a, b, null] with an insert reported at 2, and a
     * second call does nothing.
     */
    public final void addLoadingItem() {
        if (this.items.size() <= 0 || this.items.get(this.items.size() - 1) != null) {
            this.items.add(null);
            notifyItemInserted(this.items.size() - 1);
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; the
     * full redraw covers any change in size.
     */
    public final void replaceItems(final List<? extends T> list) {
        this.items = new ArrayList<T>(list);
        try {
            this.notifyDataSetChanged();
        }
        catch (Exception ex) {
            Log.d("BindingBaseAdapter", "update: " + ex.getMessage());
        }
    }

    /**
     * Null is ignored, so placeholders come only from addLoadingItem.
     */
    public final void addItem(final T t) {
        if (t != null) {
            this.items.add(t);
            try {
                this.notifyItemInserted(this.items.size() - 1);
            }
            catch (Exception ex) {
                Log.d("BindingBaseAdapter", "add: " + ex.getMessage());
            }
        }
    }

    public final void addItems(List<? extends T> t) {
        // Start of the inserted range, read before addAll: 3 existing items plus 2 new ones report
        // an insert of 2 at position 3. The list must not be null, and an empty one is skipped.
        int n = this.items.size();
        if (!t.isEmpty()) {
            this.items.addAll(t);
            try {
                this.notifyItemRangeInserted(n, t.size());
            }
            catch (Exception ex) {
                Log.d("BindingBaseAdapter", "add: " + ex.getMessage());
            }
        }
    }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

    public BindingListAdapter(final int layoutResId, final int variableId) {
        this.layoutResId = layoutResId;
        this.variableId = variableId;
        this.items = new ArrayList<T>();
    }

    static {
        new Companion();
    }

  public interface ItemClickListener<T> {
      void onItemClick(final View p0, final T p1, final int p2);
  }

  public interface OnItemClickListener<T> extends ItemClickListener<T> {
  }

  public interface ItemLongClickListener<T> {
      void onItemLongClick(final View p0, final T p1, final int p2);
  }

  public static final class Companion {
    private Companion() {}
  }

  public final class ViewHolder extends RecyclerView.ViewHolder
  {
    private ViewDataBinding binding;

    public final ViewDataBinding getBinding() {
      return this.binding;
    }

    public ViewHolder(View view) {
      super(view);
      // The binding is attached once, when the holder is created; onBindViewHolder null-checks it
      // before each use.
      this.binding = DataBindingUtil.bind(view);
    }
  }
}
