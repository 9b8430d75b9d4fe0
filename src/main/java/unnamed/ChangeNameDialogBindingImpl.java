/*
 * Creates the binding for the change-name dialog from its inflated root. The constructor maps the
 * root, moves the binding tag onto it and marks the layout dirty. With no variables or observed
 * fields, the only changing state is mDirtyFlags: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, each under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps the views of the change_name_dialog layout; it binds no variables.
 */
public class ChangeNameDialogBindingImpl extends ChangeNameDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because only the root is mapped, so mapBindings fills a single slot, index 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ChangeNameDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChangeNameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag the layout used for mapping once the view has been found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later DataBindingUtil.getBinding or bind on that
        // view returns it.
        setRootTag(root);
        // The flags start as -1L, every bit set; this narrows them to bit 0 and schedules
        // executeBindings, so hasPendingBindings stays true until the first bind runs.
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
