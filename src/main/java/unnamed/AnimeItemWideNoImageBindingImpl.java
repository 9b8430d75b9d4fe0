/*
 * Binds an AnimeModel's title to a text-only list row and binds no image. setAnime, reached
 * directly or through setVariable with BR.model, stores the anime, flags bit 0 and requests a
 * rebind. executeBindings takes and zeroes the flags under the lock and, if either bit is set,
 * sends the title through setTruncatedText.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.BR;
import com.norrovex.tube2019.model.AnimeModel;

/**
 * Binds an anime to a text-only list row: its title.
 */
public class AnimeItemWideNoImageBindingImpl extends AnimeDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // bit 0: anime changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public AnimeItemWideNoImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the title TextView, both found by their binding tags because
        // there is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AnimeItemWideNoImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Bit 1 makes the first pass bind even before any anime is set; the title then goes
            // out as null.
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
            setAnime((AnimeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAnime(AnimeModel anime) {
        this.anime = anime;
        synchronized (this) {
            // The anime is stored before the flag is set, so the pass that the flag schedules sees
            // it.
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
        AnimeModel anime = this.anime;
        String animeTitle = null;
        // The mask tests flags, not values, so setting an anime whose title is unchanged still
        // rebinds the title.
        if ((dirtyFlags & 0x3L) != 0) {
            if (anime != null) {
                animeTitle = anime.getTitle();
            }
            BindingAdapterMethods.setTruncatedText(this.mboundView1, animeTitle);
        }
    }
}
