/*
 * Data binding class for an episode row with a progress bar. From an EpisodeModel it sets the
 * anime title, episode label, language badge, episode image, preview text, view count and a
 * watched badge. setEpisode stores the model and sets bit 0x1, and forceRebind sets 0x2.
 * executeBindings takes and clears the flags under the lock, derives the language text and
 * background from videoDub and the badge visibility from watched, then applies all the values to
 * the views.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norrovex.tube2019.R;
import com.norrovex.tube2019.model.EpisodeModel;

public class EpisodeProgressBinding extends EpisodeProgressBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the extra view and the progress bar are found by id, at slots 8 and 9; slots 0 to 7
     * come from layout tags, hence the 10 slots passed to mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;
    /**
     * The root layout and the extra container are kept here because the base constructor does not
     * receive them.
     */
    private final FrameLayout extraContainer;
    private final RelativeLayout rootLayout;

    static {
        EpisodeProgressBinding.viewIds.put(R.id.extra, 8);
        EpisodeProgressBinding.viewIds.put(R.id.progress, 9);
    }

    /**
     * Variable id 1 is the episode; any other id returns false.
     */
    @Override
    public boolean setVariable(final int n, final Object episode) {
        boolean b2 = true;
        if (1 != n) {
            b2 = false;
        }
        else {
            this.setEpisode((EpisodeModel)episode);
        }
        return b2;
    }

    private EpisodeProgressBinding(final DataBindingComponent e, final View view, final Object[] array) {
        // Slot 8 is the view found by the id extra, passed to the base as a RelativeLayout; slot 9
        // is the progress bar.
        super(e, view, 0, (TextView)array[6], (TextView)array[4], (RelativeLayout)array[8], (TextView)array[2], (TextView)array[5], (ProgressBar)array[9], (TextView)array[7], (TextView)array[3]);
        this.dirtyFlags = -1L;
        this.animeTitleView.setTag((Object)null);
        this.episodeLabelView.setTag((Object)null);
        this.languageView.setTag((Object)null);
        (this.rootLayout = (RelativeLayout)array[0]).setTag((Object)null);
        (this.extraContainer = (FrameLayout)array[1]).setTag((Object)null);
        this.previewView.setTag((Object)null);
        this.viewsView.setTag((Object)null);
        this.watchedBadge.setTag((Object)null);
        this.setRootTag(view);
        this.forceRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void forceRebind() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public EpisodeProgressBinding(final DataBindingComponent e, final View view) {
        this(e, view, ViewDataBinding.mapBindings(e, view, 10, EpisodeProgressBinding.includes, EpisodeProgressBinding.viewIds));
    }

    public void setEpisode(final EpisodeModel episode) {
        this.episode = episode;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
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
        long n = dirtyFlags & 0x3L;
        int n2 = 0;
        String languageView = null;
        int videoDub = 0;
        int watched = 0;
        String s = null;
        int animeId = 0;
        int viewers = 0;
        Drawable background = null;
        int visibility = 0;
        // With no episode, the ints stay 0 and the title stays null, so the row gets the subbed
        // style, a hidden watched badge and anime id 0.
        if (n != 0L) {
            boolean b;
            if (episode != null) {
                videoDub = episode.getVideoDub();
                s = episode.getTitle();
                watched = episode.getWatched();
                animeId = episode.getAnimeId();
                viewers = episode.getViewers();
            }
            else {
                s = null;
            }
            if (videoDub == 1) {
                b = true;
            }
            else {
                b = false;
            }
            if (watched == 1) {
                n2 = 1;
            }
            else {
                n2 = 0;
            }
            if (n != 0L) {
                if (b) {
                    dirtyFlags |= 0x20L;
                    n = 128L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    n = 64L;
                }
                dirtyFlags |= n;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (n2 != 0) {
                    n = 8L;
                }
                else {
                    n = 4L;
                }
                dirtyFlags |= n;
            }
            int resource;
            // Example: videoDub 1 picks language_back and language_sub_and_dub, while videoDub 0
            // picks sub_language_back and language_sub.
            if (b) {
                resource = R.drawable.language_back;
            }
            else {
                resource = R.drawable.sub_language_back;
            }
            // The drawable and the string are both resolved through languageView's resources.
            background = ViewDataBinding.getDrawableFromResource(this.languageView, resource);
            if (b) {
                resource = R.string.language_sub_and_dub;
            }
            else {
                resource = R.string.language_sub;
            }
            languageView = this.languageView.getResources().getString(resource);
            // 0 and 8 are View.VISIBLE and View.GONE, so the watched badge shows only when watched
            // is 1 and takes no space otherwise.
            if (n2 != 0) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
        }
        // Every view is set whenever either dirty bit is on; nothing is compared with earlier
        // values.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapterMethods.setAnimeTitleById(this.animeTitleView, animeId);
            BindingAdapterMethods.setEpisodeLabel(this.episodeLabelView, episode);
            TextViewBindingAdapter.setText(this.languageView, languageView);
            ViewBindingAdapter.setBackground(this.languageView, background);
            BindingAdapterMethods.loadEpisodeImage(this.extraContainer, episode);
            BindingAdapterMethods.setPreviewText(this.previewView, s);
            BindingAdapterMethods.setViewsCount(this.viewsView, viewers);
            this.watchedBadge.setVisibility(visibility);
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
