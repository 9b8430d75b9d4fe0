/*
 * Shows an AnimeModel's title in a TextView inside a RelativeLayout root, using a bit-flag long to
 * batch updates. setAnime stores the model, sets bit 0x1, notifies property 6 and asks for a
 * rebind. executeBindings later takes and clears the flags under the instance lock and, when bit
 * 0x1 or 0x2 is set, pushes the title into the TextView. The constructor maps both views, clears
 * their tags and calls invalidateAll so that the first pass writes the title.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrovex.tube2019.model.AnimeModel;

public class AnimeItemBinding extends AnimeDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    private final TextView titleView;

    /**
     * Starts at -1 so every bit counts as dirty. Bit 0x1 marks an anime change and bit 0x2 marks a
     * full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AnimeItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 sizes the array that mapBindings fills: slot 0 is the root RelativeLayout and slot
        // 1 is the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setAnime on another thread during
        // binding sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String animeTitle = null;
        AnimeModel anime = this.anime;
        // The mask covers both bits. For example, after setAnime the flags are 1, and 1 & 3 = 1,
        // so the title is read.
        if((dirtyFlags & 0x3L) != 0) {

                if(anime != null) {
                    animeTitle = anime.getTitle();
                }
        }
        if((dirtyFlags & 0x3L) != 0) {
            // With no model, animeTitle stays null and the text is cleared.
            TextViewBindingAdapter.setText(this.titleView, animeTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 2 passes the 0x3 check in executeBindings.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    public void setAnime(AnimeModel Anime) {
        this.anime = Anime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the same variable id that setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled. Returning false tells the caller that this binding does not own
        // the variable.
        if(6 == variableId) {
            setAnime((AnimeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private AnimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout =  (RelativeLayout) bindings[0];
        // The layout's binding tags were only needed by mapBindings to find the views, so they are
        // cleared once the views are held in fields.
        this.rootLayout.setTag(null);
        this.titleView =  (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Flags become 2, so the first executeBindings writes the title.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
