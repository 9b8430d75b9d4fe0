/*
 * Builds the binding for fragment_subscriber. mapBindings places the relative-layout root in slot
 * 0 and the four id-mapped views in slots 1 to 4. The constructor passes those four views in order
 * to FragmentSubscriberBinding and keeps the root privately. With no variables or observable
 * fields, the rebind cycle here only sets and clears one dirty bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

/**
 * Maps the views of the fragment_subscriber layout; it binds no variables.
 */
public class FragmentSubscriberBindingImpl extends FragmentSubscriberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The order of slots 1 to 4 must match the parameter order of the base constructor, because
     * the constructor below passes them by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerViewSL, 1);
        sViewsWithIds.put(R.id.swipeLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.message, 4);
    }

    /**
     * Kept so that its binding tag can be cleared; no other code in this class reads it.
     */
    private final RelativeLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentSubscriberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSubscriberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast fails with ClassCastException if the layout uses a different widget class for any
        // of these ids.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1],
                (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[3],
                (TextView) bindings[4]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's binding tag so that setRootTag can then store this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit this layout uses; requestRebind schedules executeBindings, which
            // resets the bit.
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
