/*
 * Fills one episode row without an image from an EpisodeWallModel. Setting the model through
 * setVariable or setEpisode marks bit 0 and schedules a rebind. executeBindings then copies the
 * flags, reads five values from the model, and passes each to a BindingAdapterMethods call for its
 * view. Seven views come from binding tags, and none is looked up by id. Compared with the image
 * row, the slot numbers after slot 1 are each shifted down by one.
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
import com.norrovex.tube2019.model.EpisodeWallModel;

import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Binds an episode of the home feed: title, description, anime name, time and views.
 */
public class HomeFragmentVideoItemNoImageBindingImpl extends EpisodeWallItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found through its binding tag; the seven tagged views fill slots
     * 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;
    // bit 0: episode changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public HomeFragmentVideoItemNoImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeFragmentVideoItemNoImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 here is the title text, while the image row uses slot 2 for its image frame; each
        // class's indices must match its own layout's tags.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (RelativeTimeTextView) bindings[5],
                (TextView) bindings[6]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoItem.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.animeName.setTag(null);
        this.timeText.setTag(null);
        this.viewsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 passes the 0x3 test just as an episode change does, so a full rebind rewrites
            // every view.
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
            // A value that is not an EpisodeWallModel throws at this cast; null is accepted and
            // clears the row on the next pass.
            setEpisode((EpisodeWallModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEpisode(EpisodeWallModel episode) {
        this.episode = episode;
        synchronized (this) {
            // The bit is set under the lock that executeBindings holds while taking and clearing
            // the flags, so an update racing with a binding pass is carried to the following pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks about the new model before requesting the rebind.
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
            // Clearing the flags here makes hasPendingBindings return false before any view is
            // touched.
            mDirtyFlags = 0;
        }
        EpisodeWallModel episode = this.episode;
        String episodeTitle = null;
        String episodeDescription = null;
        String episodeAnimeTitle = null;
        String episodeVideoTimestamp = null;
        // A null episode leaves every string null and the count at 0, yet the calls below still
        // run, so a reused row loses its old values.
        int episodeViewers = 0;
        // Example: a bare setEpisode gives flags 0x1, 0x1 & 0x3 is 1 and the views update; with
        // flags 0, nothing is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (episode != null) {
                episodeTitle = episode.getTitle();
                episodeDescription = episode.getDescription();
                episodeAnimeTitle = episode.getAnimeTitle();
                episodeVideoTimestamp = episode.getVideoTimestamp();
                episodeViewers = episode.getViewers();
            }
            // Receives the whole model, possibly null, instead of one field.
            BindingAdapterMethods.setEpisodeLabel(this.titleText, episode);
            BindingAdapterMethods.setTruncatedText(this.descriptionText, episodeTitle != null ? episodeTitle : episodeDescription);
            BindingAdapterMethods.setColoredText(this.animeName, episodeAnimeTitle);
            BindingAdapterMethods.setTimeAgo(this.timeText, episodeVideoTimestamp);
            BindingAdapterMethods.setViewsCount(this.viewsText, episodeViewers);
        }
    }
}
