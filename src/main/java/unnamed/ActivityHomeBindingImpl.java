/*
 * Builds the home screen binding over an inflated view tree. The public constructor has
 * mapBindings collect the root and fifteen id-tagged views into a sixteen-slot array. The private
 * constructor passes slots 1 to 15 to the superclass and keeps slot 0 as the root. Because the
 * layout binds no expressions, the dirty-flag methods only record that a rebind was requested and
 * clear that record when it runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Maps the views of the activity_home layout; it binds no variables.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and each slot number must match the
     * index read in the private constructor. For example, R.id.divider goes to slot 10, which
     * becomes topDivider, and R.id.close goes to slot 14, which becomes closeGenre.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.searchText, 5);
        sViewsWithIds.put(R.id.removeSearch, 6);
        sViewsWithIds.put(R.id.messenger, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.search_layout, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.fragmentContainer, 11);
        sViewsWithIds.put(R.id.bottomNavigation, 12);
        sViewsWithIds.put(R.id.genre_layout, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.genre_list, 15);
    }

    /**
     * The root RelativeLayout from slot 0, kept only to clear its tag, since the superclass has no
     * field for it.
     */
    private final RelativeLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count: one slot for the root plus fifteen ids. A view whose id is absent
        // from the layout leaves its slot null, and the matching field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1], (RelativeLayout) bindings[2],
                (ImageView) bindings[3], (RelativeLayout) bindings[4], (EditText) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
                (LinearLayout) bindings[9], (View) bindings[10], (FrameLayout) bindings[11],
                (BottomNavigationView) bindings[12], (RelativeLayout) bindings[13],
                (ImageView) bindings[14], (RecyclerView) bindings[15]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag the root carried for mapping. setRootTag then attaches this binding
        // to the root under a keyed tag, so later lookups on the view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and asks the base class to schedule a pending-binding pass, rather
        // than running it at once.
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
