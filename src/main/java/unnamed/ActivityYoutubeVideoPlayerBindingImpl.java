/*
 * Concrete binding for the YouTube player layout. The constructor has mapBindings put the root in
 * slot 0 and the eleven views with ids in slots 1 to 11. It passes those slots in order to the
 * base constructor, clears the root's tag and schedules a first pass. No variables or observables
 * are bound, so the dirty flag only records whether that pass is pending, and executeBindings just
 * clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Maps the views of the activity_youtube_video_player layout; it binds no variables.
 */
public class ActivityYoutubeVideoPlayerBindingImpl extends ActivityYoutubeVideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the bindings array. This order must match the casts in the
     * private constructor, or a view is cast to the wrong type and a ClassCastException is thrown
     * at runtime.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.youtube_view, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.detailLayout, 3);
        sViewsWithIds.put(R.id.txt_newsTitle, 4);
        sViewsWithIds.put(R.id.views, 5);
        sViewsWithIds.put(R.id.txt_newsDate, 6);
        sViewsWithIds.put(R.id.like, 7);
        sViewsWithIds.put(R.id.likeCounter, 8);
        sViewsWithIds.put(R.id.share, 9);
        sViewsWithIds.put(R.id.txt_newsDescription, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }

    private final LinearLayout mboundView0;
    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityYoutubeVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size: the root plus the eleven entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityYoutubeVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (YouTubePlayerView) bindings[1], (ProgressBar) bindings[2],
                (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (RelativeTimeTextView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8],
                (ImageView) bindings[9], (TextView) bindings[10], (RecyclerView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0, the only flag, rather than ORing it in, which also replaces the -1 start
            // value.
            mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression; this only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
