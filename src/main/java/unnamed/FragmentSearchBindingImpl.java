/*
 * Builds the binding for fragment_search from an inflated tree. mapBindings fills a fifteen-slot
 * array: the root goes to slot 0, and the fourteen id-mapped views go to slots 1 to 14. The
 * private constructor casts each slot and passes them in order to FragmentSearchBinding. The
 * layout binds no variables, so setVariable refuses every id, and executeBindings only resets the
 * dirty flag that invalidateAll set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Maps the views of the fragment_search layout; it binds no variables.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the base constructor's parameter order exactly; renumbering a view here
     * without also changing the argument list in the constructor would hand the wrong widget to a
     * field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.genreHeader, 1);
        sViewsWithIds.put(R.id.genreText, 2);
        sViewsWithIds.put(R.id.switchButton, 3);
        sViewsWithIds.put(R.id.swipeLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.sendMessage, 7);
        sViewsWithIds.put(R.id.menu, 8);
        sViewsWithIds.put(R.id.genres, 9);
        sViewsWithIds.put(R.id.aToZ, 10);
        sViewsWithIds.put(R.id.dub, 11);
        sViewsWithIds.put(R.id.popular, 12);
        sViewsWithIds.put(R.id.newOne, 13);
        sViewsWithIds.put(R.id.newReleased, 14);
    }

    /**
     * Kept only so its binding tag can be cleared; it is not exposed through the base class.
     */
    private final RelativeLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the root plus the fourteen ids, so the largest index, 14, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget class actually used in the layout, or construction fails
        // with a ClassCastException. Slot 7 is cast to Button and then stored in the View-typed
        // sendMessage field.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[2],
                (ImageView) bindings[3], (SwipeRefreshLayout) bindings[4],
                (RecyclerView) bindings[5], (TextView) bindings[6], (Button) bindings[7],
                (FloatingActionMenu) bindings[8], (View) bindings[9], (View) bindings[10],
                (View) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists here, so this both marks the binding dirty and describes the
            // entire pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs, and again after each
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
