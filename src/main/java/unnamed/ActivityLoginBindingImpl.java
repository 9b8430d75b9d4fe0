/*
 * Builds the login screen binding. mapBindings collects the LinearLayout root and five id-tagged
 * views into a six-slot array, and the private constructor hands slots 1 to 5 to the superclass in
 * field order. The dirty-flag methods only record and clear a rebind request, since nothing is
 * bound by expression.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * Maps the views of the activity_login layout; it binds no variables.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-to-slot table, where ids and fields differ in name: for example, google_layout fills
     * googleLogin and emailLogin fills accountKitLogin.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.google_layout, 3);
        sViewsWithIds.put(R.id.facebook_layout, 4);
        sViewsWithIds.put(R.id.emailLogin, 5);
    }

    private final LinearLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 5 are cast to Button even though the superclass fields are plain View. The
        // layout must therefore use Button, or a subclass of it, for these three ids, or binding
        // fails with a ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[2],
                (Button) bindings[3], (Button) bindings[4], (Button) bindings[5]);
        // The root is kept privately because the superclass has no field for it; it is used only
        // to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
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
