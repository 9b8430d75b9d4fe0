/*
 * Data binding class for an episode card that shows the episode label, a truncated anime title and
 * a time-ago value taken from an EpisodeModel. setEpisode sets dirty bit 0x1 and forceRebind sets
 * 0x2. executeBindings clears the flags under the lock and rebinds all three views when either bit
 * was set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.EpisodeModel;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class EpisodeItemBinding extends EpisodeItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No ids are mapped, so all four slots of the mapBindings array, 0 to 3, come from layout
     * tags.
     */
    private static final SparseIntArray viewIds = null;
    private long dirtyFlags;
    /**
     * The root card and the title view are held here because the base constructor takes only the
     * label and time views.
     */
    private final CardView cardView;
    private final TextView titleView;

    /**
     * Accepts only variable id 4; any other id returns false.
     */
    @Override
    public boolean setVariable(final int n, final Object episode) {
        final boolean b = true;
        boolean b2;
        if (4 == n) {
            this.setEpisode((EpisodeModel)episode);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            return dirtyFlags != 0L;
        }
    }

    public void forceRebind() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private EpisodeItemBinding(final DataBindingComponent e, final View view, final Object[] array) {
        super(e, view, 0, (TextView)array[2], (RelativeTimeTextView)array[3]);
        this.dirtyFlags = -1L;
        this.labelView.setTag((Object)null);
        (this.cardView = (CardView)array[0]).setTag((Object)null);
        (this.titleView = (TextView)array[1]).setTag((Object)null);
        this.timeView.setTag((Object)null);
        this.setRootTag(view);
        this.forceRebind();
    }

    public EpisodeItemBinding(final DataBindingComponent e, final View view) {
        // The four slots match indexes 0 to 3 used by the private constructor.
        this(e, view, ViewDataBinding.mapBindings(e, view, 4, EpisodeItemBinding.includes, EpisodeItemBinding.viewIds));
    }

    public void setEpisode(final EpisodeModel episode) {
        this.episode = episode;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final EpisodeModel episode = this.episode;
        // Mask 0x3 covers both the episode-set bit and the forced-rebind bit.
        final long n = dirtyFlags & 0x3L;
        String animeTitle = null;
        String watchHistoryTime = null;
        if (n != 0L && episode != null) {
            animeTitle = episode.getAnimeTitle();
            watchHistoryTime = episode.getWatchHistoryTime();
        }
        if (n != 0L) {
            // The whole episode, possibly null, goes to setEpisodeLabel, while the title and time
            // are read only from a non-null episode and stay null otherwise.
            BindingAdapterMethods.setEpisodeLabel(this.labelView, episode);
            BindingAdapterMethods.setTruncatedText(this.titleView, animeTitle);
            BindingAdapterMethods.setTimeAgo(this.timeView, watchHistoryTime);
        }
    }

    @Override
    public void invalidateAll() {
        this.forceRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
