/*
 * Fills a season tile from a SeasonModel. setSeason stores the model and sets a dirty bit, and
 * executeBindings later loads the image into the frame and the truncated title into nameText
 * through BindingAdapterMethods. The progress bar is only mapped and handed to the superclass;
 * nothing here writes to it. The constructor ends with invalidateAll, so the first pass runs the
 * adapters even before a model is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.BR;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.model.SeasonModel;

/**
 * Binds a season or movie tile: its image and its title.
 */
public class SeasonItemLayoutBindingImpl extends SeasonItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The progress bar is found by its id and lands in slot 3, while slots 0 to 2 are filled
        // from tagged views.
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    // bit 0: season changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public SeasonItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SeasonItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // Only the tagged views are cleared here; the progress bar, found by id, is left as is.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The layout variable is named model, so BR.model routes to setSeason; any other id
            // returns false, and a value that is not a SeasonModel fails the cast.
            setSeason((SeasonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSeason(SeasonModel season) {
        this.season = season;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeasonModel season = this.season;
        String seasonImage = null;
        String seasonTitle = null;
        // Mask 0x3 runs the body for either a new season (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (season != null) {
                seasonImage = season.getImage();
                seasonTitle = season.getTitle();
            }
            BindingAdapterMethods.loadImageWithProgress(this.mboundView1, seasonImage);
            BindingAdapterMethods.setTruncatedText(this.nameText, seasonTitle);
        }
    }
}
