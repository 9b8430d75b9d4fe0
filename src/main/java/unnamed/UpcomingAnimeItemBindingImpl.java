/*
 * Maps the views of an upcoming-video row and hands them to the superclass, binding no data
 * itself; the flag methods only track whether the first, empty binding pass has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * Binding for an upcoming video row; UpcomingAdapter fills the views itself, so it binds no
 * variables.
 */
public class UpcomingAnimeItemBindingImpl extends UpcomingAnimeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow these ids: 1 image, 2 title, 3 date, 4 type; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.type, 4);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public UpcomingAnimeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpcomingAnimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the id order: title, date, image, root, then two nulls
        // and type, so the two superclass view fields at those positions are null for this layout.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[1], (RelativeLayout) bindings[0], null, null,
                (TextView) bindings[4]);
        // Only the root carries a binding tag; the other four views were found by id.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression; this only clears the flags.
        synchronized (this) {
            // Zeroing the flag makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
