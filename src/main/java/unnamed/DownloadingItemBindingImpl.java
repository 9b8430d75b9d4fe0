/*
 * Creates the downloads row binding from an inflated downloading_item root. mapBindings fills an
 * 8-slot array, the root at index 0 and seven views with ids at the indexes set in the static
 * block. The constructor hands the slots to DownloadingItemBinding in that order. Afterwards only
 * mDirtyFlags changes: invalidateAll sets it and executeBindings clears it, under the object's
 * lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * Maps the views of the downloading_item layout; it binds no variables.
 */
public class DownloadingItemBindingImpl extends DownloadingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the mapBindings array and must match the cast at that
        // position in the constructor; slot 1 is actionButton, slot 7 is link_text_view.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.languageType, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.downloadingStatus, 5);
        sViewsWithIds.put(R.id.speed, 6);
        sViewsWithIds.put(R.id.link_text_view, 7);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public DownloadingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 counts the root plus the seven ids above; a new id needs both a map entry and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DownloadingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to bit 0 and schedules executeBindings, so
        // hasPendingBindings stays true until the first bind clears them.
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
            mDirtyFlags = 0;
        }
    }
}
