/*
 * Binds one genre item. setVariable with BR.model, or a direct setGenre call, stores the model and
 * marks bit 0. executeBindings then copies and clears the flags, reads the genre title, and passes
 * it to BindingAdapterMethods.setColoredText for the only text view. Both views come from binding
 * tags, and no id lookup is used.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.BR;
import com.norrovex.tube2019.model.GenreListModel;

/**
 * Binds the layout_genre_item layout.
 */
public class LayoutGenreItemBindingImpl extends LayoutGenreItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root and the text view are each found by binding tag, in slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // bit 0: genre changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutGenreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutGenreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no views, so the text view is reachable only inside this class.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 passes the 0x3 test in executeBindings, so the title view is rewritten even
            // when no genre was set.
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
            // A value that is not a GenreListModel makes this cast throw; null is accepted and
            // leads to a null title.
            setGenre((GenreListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGenre(GenreListModel genre) {
        this.genre = genre;
        synchronized (this) {
            // The bit is set under the lock that executeBindings holds while taking the flags, so
            // a genre set during a binding pass is picked up by the next one.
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
        GenreListModel genre = this.genre;
        String genreTitle = null;
        // Example: flags 0x1 after setGenre or 0x2 after invalidateAll both pass; flags 0 skip the
        // update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (genre != null) {
                genreTitle = genre.getGenreTitle();
            }
            // Runs even when the genre is null, so a reused item gets a null title instead of the
            // previous genre's.
            BindingAdapterMethods.setColoredText(this.mboundView1, genreTitle);
        }
    }
}
