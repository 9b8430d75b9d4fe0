/*
 * Binds one NewAnimeRequestModel to its search-result row: setAnime, or setVariable with the model
 * id, stores the model, sets bit 0 and requests a rebind, and executeBindings then pushes poster,
 * title, release date and media type into four views. All five views are found through layout
 * tags, as there is no id map. Missing fields fall back or become null, and each view is updated
 * with whatever results, including null when no model is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.BR;
import com.norrovex.tube2019.helper.AppHelper;
import com.norrovex.tube2019.model.NewAnimeRequestModel;

/**
 * Binds the new_anime_item layout.
 */
public class NewAnimeItemBindingImpl extends NewAnimeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    // bit 0: anime changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public NewAnimeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the poster, title, date and type views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewAnimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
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
        // The layout calls this variable model, so setVariable matches BR.model even though the
        // setter is setAnime; other ids return false.
        if (BR.model == variableId) {
            setAnime((NewAnimeRequestModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnime(NewAnimeRequestModel anime) {
        this.anime = anime;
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
        NewAnimeRequestModel anime = this.anime;
        String animePosterPath = null;
        String animeTitle = null;
        String animeReleaseDate = null;
        String animeMediaType = null;
        // Both bits pass the 0x3 mask, so a full invalidate and a new model each refresh all four
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (anime != null) {
                animePosterPath = anime.getPosterPath();
                // Films carry a title, series a name.
                animeTitle = anime.getTitle() != null ? anime.getTitle() : anime.getName();
                // The release date falls back to getDate when getReleaseDate is null, so the row
                // shows whichever of the two the model has.
                animeReleaseDate = anime.getReleaseDate() != null ? anime.getReleaseDate() : anime.getDate();
                animeMediaType = anime.getMediaType();
            }
            // A null poster path passes null to loadImage; otherwise the path is appended to a
            // fixed image base with no separator added, so the stored path must bring its own
            // leading slash.
            AppHelper.instance.loadImage(this.mboundView1, animePosterPath == null ? null : "https://image.tmdb.org/t/p/w185" + animePosterPath, null);
            BindingAdapterMethods.setColoredText(this.mboundView2, animeTitle);
            BindingAdapterMethods.setColoredText(this.mboundView3, animeReleaseDate);
            BindingAdapterMethods.setColoredText(this.mboundView4, animeMediaType);
        }
    }
}
