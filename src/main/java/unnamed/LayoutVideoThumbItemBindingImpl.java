/*
 * Binds a YoutubeItem to the video card: setItem stores the item, marks bit 0 and requests a
 * rebind, and executeBindings later reads the snippet's title and default thumbnail URL and hands
 * them to the shared binding adapters. The container and date views are found by id and only
 * exposed; the image and title views are found by their layout tags and are the only views updated
 * here. The flags are read and cleared under the lock, so a setItem arriving during a bind sets a
 * fresh bit and triggers another pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.BR;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.model.youtube.Default;
import com.norrovex.tube2019.model.youtube.YoutubeItem;
import com.norrovex.tube2019.model.youtube.YoutubeSnippet;
import com.norrovex.tube2019.model.youtube.YoutubeThumbnails;

/**
 * Binds the layout_video_thumb_item layout.
 */
public class LayoutVideoThumbItemBindingImpl extends LayoutVideoThumbItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 3);
        // Views 1 and 2 have no ids and come from tags, so the slot count of 5 covers root 0,
        // those two, and ids 3 and 4.
        sViewsWithIds.put(R.id.text_date, 4);
    }

    private final CardView mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    // bit 0: item changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutVideoThumbItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutVideoThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough, because executeBindings tests the mask 0x3 and redoes
            // everything when either bit is set.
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
        // Any other variable id returns false so the caller knows this layout does not declare it.
        if (BR.item == variableId) {
            setItem((YoutubeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(YoutubeItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        YoutubeItem item = this.item;
        String itemSnippetTitle = null;
        String itemSnippetDefaultUrl = null;
        // Example: a fresh binding holds 0x2 after the constructor; setItem ORs in 0x1 to give
        // 0x3, this test passes, and the stored flags are already back to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each step from item to snippet to thumbnails to default is null-checked, so a
            // missing link leaves the URL or title null instead of throwing, and both adapter
            // calls below still run with those nulls.
            YoutubeSnippet itemSnippet = item != null ? item.getSnippet() : null;
            YoutubeThumbnails itemSnippetThumbnails = null;
            if (itemSnippet != null) {
                itemSnippetTitle = itemSnippet.getTitle();
                itemSnippetThumbnails = itemSnippet.getThumbnails();
            }
            Default itemSnippetThumbnailsDefault = itemSnippetThumbnails != null ? itemSnippetThumbnails.get_default() : null;
            if (itemSnippetThumbnailsDefault != null) {
                itemSnippetDefaultUrl = itemSnippetThumbnailsDefault.getUrl();
            }
            BindingAdapterMethods.loadTintedImage(this.mboundView1, itemSnippetDefaultUrl);
            BindingAdapterMethods.setColoredText(this.mboundView2, itemSnippetTitle);
        }
    }
}
