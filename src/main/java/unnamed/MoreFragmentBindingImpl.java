/*
 * Builds the more sheet binding: the static block maps 31 view ids to binding indexes, mapBindings
 * walks the inflated tree to fill a 32-slot array, and the private constructor casts each slot and
 * passes them to the base class in index order. After that the binding only keeps a single dirty
 * bit, because the layout declares no variables or observable fields; setVariable and
 * onFieldChange decline, and executeBindings merely clears the bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * Maps the views of the more_fragment layout; it binds no variables.
 */
public class MoreFragmentBindingImpl extends MoreFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Several ids differ from the base field names: title_layout is titleLayout, divider4 is
        // dividerTop, content is contentLayout, downloadLayout is downloadsLayout,
        // watch_time_layout is watchAnimeLayout and divider5 is dividerBottom; renaming an id in
        // the layout means changing its entry here.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.divider4, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.downloadLayout, 5);
        sViewsWithIds.put(R.id.more_item_icon1, 6);
        sViewsWithIds.put(R.id.more_item_text1, 7);
        sViewsWithIds.put(R.id.settingsLayout, 8);
        sViewsWithIds.put(R.id.more_item_icon2, 9);
        sViewsWithIds.put(R.id.more_item_text2, 10);
        sViewsWithIds.put(R.id.profileLayout, 11);
        sViewsWithIds.put(R.id.more_item_icon3, 12);
        sViewsWithIds.put(R.id.more_item_text3, 13);
        sViewsWithIds.put(R.id.leaderBoardLayout, 14);
        sViewsWithIds.put(R.id.more_item_icon4, 15);
        sViewsWithIds.put(R.id.more_item_text4, 16);
        sViewsWithIds.put(R.id.animeRequestLayout, 17);
        sViewsWithIds.put(R.id.more_item_icon5, 18);
        sViewsWithIds.put(R.id.more_item_text5, 19);
        sViewsWithIds.put(R.id.updateLayout, 20);
        sViewsWithIds.put(R.id.more_item_icon6, 21);
        sViewsWithIds.put(R.id.more_item_text6, 22);
        sViewsWithIds.put(R.id.logoutLayout, 23);
        sViewsWithIds.put(R.id.more_item_icon7, 24);
        sViewsWithIds.put(R.id.more_item_text7, 25);
        sViewsWithIds.put(R.id.loginLayout, 26);
        sViewsWithIds.put(R.id.more_item_icon8, 27);
        sViewsWithIds.put(R.id.more_item_text8, 28);
        sViewsWithIds.put(R.id.proLayout, 29);
        sViewsWithIds.put(R.id.watch_time_layout, 30);
        sViewsWithIds.put(R.id.divider5, 31);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public MoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root, which carries no mapped id, and the highest mapped index is 31, so
        // 32 slots are needed; adding a view means raising this count along with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private MoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, becomes rootLayout; every other slot feeds the parameter
        // at the same position, so a type mismatch fails with a ClassCastException and an order
        // mismatch wires the wrong view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RelativeLayout) bindings[1],
                (ImageView) bindings[2], (View) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7],
                (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10],
                (LinearLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[13],
                (LinearLayout) bindings[14], (ImageView) bindings[15], (TextView) bindings[16],
                (LinearLayout) bindings[17], (ImageView) bindings[18], (TextView) bindings[19],
                (LinearLayout) bindings[20], (ImageView) bindings[21], (TextView) bindings[22],
                (LinearLayout) bindings[23], (ImageView) bindings[24], (TextView) bindings[25],
                (LinearLayout) bindings[26], (ImageView) bindings[27], (TextView) bindings[28],
                (LinearLayout) bindings[29], (LinearLayout) bindings[30], (View) bindings[31]);
        // No separate root field exists, so the root's tag is cleared through rootLayout before
        // the binding records itself on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set rather than OR'd: replaces the initial -1 so that hasPendingBindings reports
            // only this one request until executeBindings clears it.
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
