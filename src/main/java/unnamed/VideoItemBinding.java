/*
 * Binds a YoutubeItem's snippet title, publish time and default thumbnail URL into a video card's
 * views. setItem and invalidation set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears those flags, walks item.snippet down step by step
 * with a null check at each level, and pushes the values through BindingAdapterMethods. A null
 * item or any null link along that chain passes null to the adapters for the affected values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.youtube.Default;
import com.norrovex.tube2019.model.youtube.YoutubeItem;
import com.norrovex.tube2019.model.youtube.YoutubeSnippet;
import com.norrovex.tube2019.model.youtube.YoutubeThumbnails;
import com.github.curioustechizen.ago.RelativeTimeTextView;

public class VideoItemBinding extends VideoItemBindingBase {

    /**
     * Both null: the layout has no included layouts and no views bound only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView mCardView;
    // bit 0: item changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    //region constructor

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped, matching indexes 0 to 3 below: the card root, thumbnail, title
        // and time view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    //endregion

    //region intialization

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeTimeTextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Tags are cleared after the views are found, and markAllDirty at the end schedules the
        // first full bind.
        this.mThumbnail.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mTimeAgo.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    //endregion

    //region set variable

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the item; any other id is reported as unhandled by returning false.
            case 3:
                setItem((YoutubeItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    //endregion

    //region field getters and setters

    public void setItem(YoutubeItem item) {
        // The item is stored before its dirty bit is set, then the change is announced under the
        // same id 3 that setVariable uses.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    //endregion

    //region life cycle

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, whether an item change or a full rebind, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending item bit is replaced by the full-rebind bit;
            // executeBindings treats both alike because it tests mask 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    //endregion

    //region binding

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setItem arriving during the bind sets a
        // new bit and requests another pass instead of being cleared with this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YoutubeItem item = mItem;

        String itemSnippetDefaultUrl = null;
        String itemSnippetPublishedAt = null;
        String itemSnippetTitle = null;
        YoutubeSnippet itemSnippet = null;
        Default itemSnippetThumbnailsDefault = null;
        YoutubeThumbnails itemSnippetThumbnails = null;

        // Either bit enables the reads, for example flags 1 after setItem or 2 after
        // invalidateAll; flags 0 reads and sets nothing.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.snippet
                itemSnippet = item.getSnippet();
            }


            if (itemSnippet != null) {
                // read item.snippet.publishedAt
                itemSnippetPublishedAt = itemSnippet.getPublishedAt();
                // read item.snippet.thumbnails
                itemSnippetThumbnails = itemSnippet.getThumbnails();
                // read item.snippet.title
                itemSnippetTitle = itemSnippet.getTitle();
            }


            if (itemSnippetThumbnails != null) {
                // read item.snippet.thumbnails.default
                itemSnippetThumbnailsDefault = itemSnippetThumbnails.get_default();
            }


            if (itemSnippetThumbnailsDefault != null) {
                // read item.snippet.thumbnails.default.url
                itemSnippetDefaultUrl = itemSnippetThumbnailsDefault.getUrl();
            }
        }
        // Each adapter gets null for a missing part; an item without thumbnails still gets its
        // title and time set, with a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterMethods.loadTintedImage(this.mThumbnail, itemSnippetDefaultUrl);
            BindingAdapterMethods.setYoutubeTimeAgo(this.mTimeAgo, itemSnippetPublishedAt);
            BindingAdapterMethods.setColoredText(this.mTitle, itemSnippetTitle);
        }
    }

    //endregion

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
