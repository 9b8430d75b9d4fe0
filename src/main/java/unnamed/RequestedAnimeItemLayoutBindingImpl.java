/*
 * Fills a requested-anime row from an AnimeRequestedModel. setRequest stores the model and sets a
 * dirty bit, and the data binding runtime later calls executeBindings, which copies image, title,
 * release date, type and request time into five mapped views through BindingAdapterMethods.
 * mDirtyFlags is shared between the setters and the binding pass under synchronized blocks. The
 * constructor ends with invalidateAll, so the first pass writes the views even if no model was
 * set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.BR;
import com.norrovex.tube2019.model.AnimeRequestedModel;

import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Binds the requested_anime_item_layout layout.
 */
public class RequestedAnimeItemLayoutBindingImpl extends RequestedAnimeItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mboundView0;
    private final FrameLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final RelativeTimeTextView mboundView5;
    // bit 0: request changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public RequestedAnimeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's tree and fills a six-slot array; with no id map, every view
        // is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RequestedAnimeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (RelativeTimeTextView) bindings[5];
        // Tags are cleared once the views are mapped, so each view's tag slot is free again for
        // other code.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing it drops a pending 0x1, which does no harm since
            // 0x2 alone makes executeBindings rewrite every view.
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
            setRequest((AnimeRequestedModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRequest(AnimeRequestedModel request) {
        this.request = request;
        synchronized (this) {
            // Bit 0x1 marks the model as changed; on a fresh binding, for example, the flags go
            // from 0x2 to 0x3, and one executeBindings pass clears both.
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
            // The flags are read and zeroed under the lock, so a setter running during this pass
            // sets its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnimeRequestedModel request = this.request;
        String requestImage = null;
        String requestTitle = null;
        String requestReleaseDate = null;
        String requestType = null;
        String requestTimestamp = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model is not skipped: the adapters below are still called, each with null.
            if (request != null) {
                requestImage = request.getImage();
                requestTitle = request.getTitle();
                requestReleaseDate = request.getReleaseDate();
                requestType = request.getType();
                requestTimestamp = request.getAnimeRequestTimestamp();
            }
            BindingAdapterMethods.loadImageWithProgress(this.mboundView1, requestImage);
            BindingAdapterMethods.setColoredText(this.mboundView2, requestTitle);
            BindingAdapterMethods.setColoredText(this.mboundView3, requestReleaseDate);
            BindingAdapterMethods.setColoredText(this.mboundView4, requestType);
            BindingAdapterMethods.setTimeAgo(this.mboundView5, requestTimestamp);
        }
    }
}
