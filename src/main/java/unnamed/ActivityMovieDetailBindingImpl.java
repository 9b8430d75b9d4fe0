/*
 * Builds the movie detail binding on top of ToolbarLayoutBinding. mapBindings gathers the
 * CoordinatorLayout root and thirteen id-tagged views into a fourteen-slot array, and the private
 * constructor forwards them all to the superclass. The flags only note that a full rebind is
 * wanted, and they are cleared when it runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the movie detail screen; it maps views only and binds no variables.
 */
public class ActivityMovieDetailBindingImpl extends ToolbarLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide where each view lands in the array. Changing one means changing the
     * matching index in the constructor call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.actionBarName, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.subtitle_view, 10);
        sViewsWithIds.put(R.id.info, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.fabPlay, 13);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityMovieDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMovieDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. So slot 7
        // (actionBarName) comes first, and the root, slot 0, is passed as the CoordinatorLayout
        // argument; no private root field is kept here.
        super(bindingComponent, root, 0, (TextView) bindings[7], (AppBarLayout) bindings[1],
                (ImageView) bindings[6], (CollapsingToolbarLayout) bindings[2],
                (TextView) bindings[12], (TextView) bindings[11],
                (FloatingActionButton) bindings[13], (ImageView) bindings[4],
                (CoordinatorLayout) bindings[0], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[3], (TextView) bindings[10], (TextView) bindings[9],
                (Toolbar) bindings[5]);
        // coordinatorLayout is a superclass field. Its tag is cleared before setRootTag attaches
        // this binding to the root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so the first scheduled pass runs executeBindings and clears them.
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
