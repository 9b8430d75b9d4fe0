/*
 * Creates the fragment_latest binding from an inflated root. mapBindings fills a 6-slot array, the
 * root at index 0 and five views with ids at the indexes set in the static block. The constructor
 * passes slots 1 to 5 to FragmentLatestBinding and keeps the root in mboundView0. No variables are
 * bound, so the only state is mDirtyFlags, shared by invalidateAll, hasPendingBindings and
 * executeBindings under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Maps the views of the fragment_latest layout; it binds no variables.
 */
public class FragmentLatestBindingImpl extends FragmentLatestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Layout ids and field names differ: top_resume_layout becomes lastWatchedContainer,
        // last_watch_title lastWatchedText, last_watch_timestamp lastWatchedTime, status_text
        // statusText.
        sViewsWithIds.put(R.id.top_resume_layout, 1);
        sViewsWithIds.put(R.id.last_watch_title, 2);
        sViewsWithIds.put(R.id.last_watch_timestamp, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.status_text, 5);
    }

    private final RelativeLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentLatestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 counts the root plus the five ids above; a new id needs both a map entry and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLatestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pass in index order, 1 to 5, matching the parameter order of
        // FragmentLatestBinding, and each cast must match the view type in the layout.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[2],
                (RelativeTimeTextView) bindings[3], (RecyclerView) bindings[4],
                (TextView) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the tag the layout used for mapping once the root has been found.
        this.mboundView0.setTag(null);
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
