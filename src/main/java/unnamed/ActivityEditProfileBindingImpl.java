/*
 * Turns an inflated activity_edit_profile view tree into a binding. mapBindings fills a
 * twenty-slot array from the root and the nineteen ids in sViewsWithIds, and the private
 * constructor casts each slot into the base class's fields, keeping the root LinearLayout for
 * itself. No variables or observed fields exist, so the rebind cycle only sets and clears one
 * dirty bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Maps the views of the activity_edit_profile layout; it binds no variables.
 */
public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Several ids differ from the field they fill, so go by slot number: content_container (3)
     * becomes contentLayout, name (4) nameLabel, button_0 (6) changeNameButton, divider1 (7)
     * nameDivider, image1 (8) imageLabel, button_1 (12) changeImageButton, coverImageDefault (16)
     * coverImage, and button_2 (18) changeCoverButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.button_0, 6);
        sViewsWithIds.put(R.id.divider1, 7);
        sViewsWithIds.put(R.id.image1, 8);
        sViewsWithIds.put(R.id.imageLayout, 9);
        sViewsWithIds.put(R.id.userImage, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.button_1, 12);
        sViewsWithIds.put(R.id.divider2, 13);
        sViewsWithIds.put(R.id.image2, 14);
        sViewsWithIds.put(R.id.coverImageLayout, 15);
        sViewsWithIds.put(R.id.coverImageDefault, 16);
        sViewsWithIds.put(R.id.coverProgress, 17);
        sViewsWithIds.put(R.id.button_2, 18);
        sViewsWithIds.put(R.id.divider3, 19);
    }

    private final LinearLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root plus nineteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 12 and 18 are cast to Button although the base class stores them as View, so
        // those three views must be Buttons in the layout or the cast fails on construction.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2],
                (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (Button) bindings[6], (View) bindings[7], (TextView) bindings[8],
                (RelativeLayout) bindings[9], (CircleImageView) bindings[10],
                (ProgressBar) bindings[11], (Button) bindings[12], (View) bindings[13],
                (TextView) bindings[14], (RelativeLayout) bindings[15], (ImageView) bindings[16],
                (ProgressBar) bindings[17], (Button) bindings[18], (View) bindings[19]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one executeBindings pass is scheduled.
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
