/*
 * Turns an inflated activity_anime_request view tree into a binding. mapBindings collects the root
 * and the eight views listed in sViewsWithIds into an array, and the private constructor casts
 * each slot to the field type the base class expects. With no variables or observed fields, the
 * rebind cycle only sets and clears a single dirty bit.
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

/**
 * Maps the views of the activity_anime_request layout; it binds no variables.
 */
public class ActivityAnimeRequestBindingImpl extends ActivityAnimeRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array mapBindings fills; slot 0 is the root. For example,
     * R.id.search_button lands in slot 4 and becomes searchButton, and R.id.appbar in slot 1
     * becomes appBar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.searchText, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.list_title, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.message, 8);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityAnimeRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAnimeRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RelativeLayout) bindings[1],
                (ImageView) bindings[2], (EditText) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[5], (RecyclerView) bindings[6], (ProgressBar) bindings[7],
                (TextView) bindings[8]);
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later; it clears the bit, after which hasPendingBindings
        // returns false.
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
