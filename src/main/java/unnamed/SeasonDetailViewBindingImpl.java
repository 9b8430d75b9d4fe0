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
 * Binding for the header row of the season list: the video count and the sort button. The adapter
 * fills it itself.
 */
public class SeasonDetailViewBindingImpl extends ImageRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slots in the bindings array; slot 0 is the root, so the ids take 1 to 3.
        sViewsWithIds.put(R.id.videos, 1);
        sViewsWithIds.put(R.id.sortIcon, 2);
        sViewsWithIds.put(R.id.sortingText, 3);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public SeasonDetailViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SeasonDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by number; reordering them
        // casts the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[1]);
        this.sortingButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, since the layout has no variables.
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
