/*
 * Binds the detail screen's views to typed fields, with no data expressions. The static table
 * gives each view id a slot, and mapBindings fills a 12-slot array from the inflated root. The
 * private constructor passes slots 1 to 11 to the superclass and keeps slot 0, the root
 * CoordinatorLayout. Rebinding is tracked by one dirty flag under the instance lock: invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrovex.tube2019.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Maps the views of the activity_detail layout; it binds no variables.
 */
public class ActivityDetailBindingImpl extends ActivityDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the array that mapBindings returns. Slot 0 is kept for the root, which
     * has no entry here, so a new view needs a new slot and a larger size than the 12 passed in.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.image_progress, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar_image, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.actionBarName, 6);
        sViewsWithIds.put(R.id.rating, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.vPager, 10);
        sViewsWithIds.put(R.id.floatingPlayButton, 11);
    }

    private final CoordinatorLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters, so a swapped slot
        // fails its cast at inflation. The 0 is the number of observable fields this binding
        // watches, which is none, as onFieldChange agrees.
        super(bindingComponent, root, 0, (CollapsingToolbarLayout) bindings[1],
                (ImageView) bindings[2], (ProgressBar) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (ProgressBar) bindings[8], (TabLayout) bindings[9], (ViewPager) bindings[10],
                (FloatingActionButton) bindings[11]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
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
            // Any non-zero value counts as pending, including the -1 the field starts with.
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
