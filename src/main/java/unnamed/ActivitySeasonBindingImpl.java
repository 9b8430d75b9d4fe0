/*
 * Builds the season screen binding. mapBindings collects the RelativeLayout root and eleven
 * id-tagged views into a twelve-slot array, and the private constructor passes all twelve to the
 * superclass in slot order, slot 0 first. The remaining methods only keep and clear a flag that a
 * rebind was requested, because the layout binds no variables or observables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Maps the views of the activity_season layout; it binds no variables.
 */
public class ActivitySeasonBindingImpl extends ActivitySeasonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids start at slot 1 because slot 0 is reserved for the root. For example, R.id.recyclerView
     * takes slot 8, which the constructor casts to RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.searchText, 5);
        sViewsWithIds.put(R.id.removeSearch, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.message, 10);
        sViewsWithIds.put(R.id.fabPlay, 11);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivitySeasonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus eleven ids. A slot whose id is absent stays null, and so does
        // the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySeasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (RelativeLayout) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[3], (RelativeLayout) bindings[4],
                (EditText) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (RecyclerView) bindings[8], (ProgressBar) bindings[9], (TextView) bindings[10],
                (FloatingActionButton) bindings[11]);
        // main holds slot 0, the root, so this clears the root's tag before setRootTag attaches
        // this binding to it.
        this.main.setTag(null);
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

    /**
     * Synchronized with the writers in invalidateAll and executeBindings, so a call from another
     * thread sees the latest flag value.
     */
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
