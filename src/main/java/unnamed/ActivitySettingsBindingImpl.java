/*
 * Builds the settings binding. mapBindings collects the LinearLayout root and nine id-tagged views
 * into a ten-slot array. The private constructor hands slots 1 to 9 to the superclass and keeps
 * the root privately. As nothing is bound by expression, the dirty flag only records that a rebind
 * is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * Maps the views of the activity_settings layout; it binds no variables.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Several ids are named like check boxes but fill switch fields: for example,
     * retainBufferCheckBox fills retainBufferSwitch and animateToEnd fills autoPlaySwitch. The
     * slot numbers must match the constructor's indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.switch_button, 3);
        sViewsWithIds.put(R.id.dub, 4);
        sViewsWithIds.put(R.id.animateToEnd, 5);
        sViewsWithIds.put(R.id.retainBufferCheckBox, 6);
        sViewsWithIds.put(R.id.dubEpisodeNotificationCheckBox, 7);
        sViewsWithIds.put(R.id.newEpisodeNotificationCheckBox, 8);
        sViewsWithIds.put(R.id.notifyCheckBox, 9);
    }

    private final LinearLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 9 are cast to SwitchCompat. A plain CheckBox under any of those ids would
        // throw ClassCastException here, even though the fields accept any CompoundButton.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2],
                (SwitchCompat) bindings[3], (SwitchCompat) bindings[4], (SwitchCompat) bindings[5],
                (SwitchCompat) bindings[6], (SwitchCompat) bindings[7], (SwitchCompat) bindings[8],
                (SwitchCompat) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root.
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
