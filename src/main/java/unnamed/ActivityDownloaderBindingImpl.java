/*
 * Turns an inflated activity_downloader view tree into a binding. mapBindings fills a three-slot
 * array, with the root in slot 0 and the ids in sViewsWithIds in slots 1 and 2, and the private
 * constructor casts those slots into the base class's fields. No variables are bound, so the
 * rebind cycle only sets and clears one dirty bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

/**
 * Maps the views of the activity_downloader layout; it binds no variables.
 */
public class ActivityDownloaderBindingImpl extends ActivityDownloaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * The root layout is kept here rather than in the base class, which has no field for it.
     */
    private final LinearLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityDownloaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDownloaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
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
            // True from construction until executeBindings has run once, and again after each
            // invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
}
