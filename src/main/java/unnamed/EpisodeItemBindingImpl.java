/*
 * Creates the episode row binding for the season list from an inflated root and passes its views
 * up to ContentBinding. mapBindings fills an 11-slot array, the root at index 0 and ten views with
 * ids at the indexes set in the static block; the root is kept here in mboundView0. With no
 * variables or observed fields, the only state is mDirtyFlags, which invalidateAll,
 * hasPendingBindings and executeBindings share under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * Binding for an episode row of the season list. The adapter fills the views itself, so the layout
 * binds no variables.
 */
public class EpisodeItemBindingImpl extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is a slot in the mapBindings array; the constructor reads these slots in its
        // own order, so each cast there must name the slot of the view its parameter expects.
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.language, 4);
        sViewsWithIds.put(R.id.watched, 5);
        sViewsWithIds.put(R.id.animeName, 6);
        sViewsWithIds.put(R.id.episode, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.viewers, 9);
        sViewsWithIds.put(R.id.progressEpisode, 10);
    }

    private final RelativeLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public EpisodeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 counts the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EpisodeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the super constructor out of index order (6, 7, 2, 4, 1, 8, 10, 3, 9, 5), so
        // animeName goes first and itemContainer fifth; renumbering the static block alone would
        // hand views to the wrong parameters.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[7],
                (RelativeLayout) bindings[2], (TextView) bindings[4], (RelativeLayout) bindings[1],
                (TextView) bindings[8], (ProgressBar) bindings[10], (FrameLayout) bindings[3],
                (TextView) bindings[9], (TextView) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the tag the layout used for mapping once the root has been found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to bit 0 and schedules executeBindings, so the row
        // reports pending bindings until the first bind.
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
