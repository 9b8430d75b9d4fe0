/*
 * Builds the video player binding on top of VideoPlayerBinding, mapping the most views of any
 * binding here. mapBindings gathers the root and sixty-two id-tagged views into a sixty-three-slot
 * array. The private constructor passes slots 1 to 57 and the root through the superclass
 * constructor, then assigns slots 58 to 62, the photo viewer views, straight to superclass fields.
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty flag
 * under this object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.R;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Maps the views of the activity_video_player layout onto {@link VideoPlayerBinding}: the root is
 * relativeLayout, every other view is found by its id. The layout declares no variables.
 */
public class ActivityVideoPlayerBindingImpl extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for 62 ids in slots 1 to 62, and each number must match the index the
     * constructor reads. For example, R.id.playerView is slot 33 and is cast to PlayerView, and
     * R.id.repeatButton is slot 50 and is cast to Switch.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adLayout, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.linearLayout7, 3);
        sViewsWithIds.put(R.id.fullScreen, 4);
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.currentTextTime, 8);
        sViewsWithIds.put(R.id.controllerTop, 9);
        sViewsWithIds.put(R.id.episodesRecyclerView, 10);
        sViewsWithIds.put(R.id.commentEtv, 11);
        sViewsWithIds.put(R.id.skipad, 12);
        sViewsWithIds.put(R.id.pauseNow, 13);
        sViewsWithIds.put(R.id.pauseNowText, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
        sViewsWithIds.put(R.id.sendImage, 16);
        sViewsWithIds.put(R.id.textView2, 17);
        sViewsWithIds.put(R.id.pauseImage, 18);
        sViewsWithIds.put(R.id.linearLayout2, 19);
        sViewsWithIds.put(R.id.cancelPause, 20);
        sViewsWithIds.put(R.id.canceltext, 21);
        sViewsWithIds.put(R.id.commentText, 22);
        sViewsWithIds.put(R.id.view, 23);
        sViewsWithIds.put(R.id.commentUserName, 24);
        sViewsWithIds.put(R.id.linearLayout8, 25);
        sViewsWithIds.put(R.id.commentsMenu, 26);
        sViewsWithIds.put(R.id.dateofComment, 27);
        sViewsWithIds.put(R.id.repeatedNowLayout, 28);
        sViewsWithIds.put(R.id.nextItem, 29);
        sViewsWithIds.put(R.id.relatedVideosLayout, 30);
        sViewsWithIds.put(R.id.imageView2, 31);
        sViewsWithIds.put(R.id.videoPlayerOverlay, 32);
        sViewsWithIds.put(R.id.playerView, 33);
        sViewsWithIds.put(R.id.linearLayout9, 34);
        sViewsWithIds.put(R.id.textView3, 35);
        sViewsWithIds.put(R.id.textView4, 36);
        sViewsWithIds.put(R.id.progressBar2, 37);
        sViewsWithIds.put(R.id.progressBar3, 38);
        sViewsWithIds.put(R.id.playlistRecyclerview, 39);
        sViewsWithIds.put(R.id.imageView3, 40);
        sViewsWithIds.put(R.id.linearLayout3, 41);
        sViewsWithIds.put(R.id.nestedScrollView, 42);
        sViewsWithIds.put(R.id.relativeLayout2, 43);
        sViewsWithIds.put(R.id.imageView5, 44);
        sViewsWithIds.put(R.id.linearLayout4, 45);
        sViewsWithIds.put(R.id.linearLayout5, 46);
        sViewsWithIds.put(R.id.disabletext, 47);
        sViewsWithIds.put(R.id.linearLayout10, 48);
        sViewsWithIds.put(R.id.repeatControl, 49);
        sViewsWithIds.put(R.id.repeatButton, 50);
        sViewsWithIds.put(R.id.enabletext, 51);
        sViewsWithIds.put(R.id.textView5, 52);
        sViewsWithIds.put(R.id.circleImageView, 53);
        sViewsWithIds.put(R.id.noRelatedVideosText, 54);
        sViewsWithIds.put(R.id.progressBar4, 55);
        sViewsWithIds.put(R.id.imageView4, 56);
        sViewsWithIds.put(R.id.linearLayout6, 57);
        // Slots 58 to 62 belong to the photo viewer and are read after the superclass constructor,
        // not passed to it. For example, image_view fills photoView and copy_comment fills
        // photoSaveCopyButton.
        sViewsWithIds.put(R.id.photoLayout, 58);
        sViewsWithIds.put(R.id.image_view, 59);
        sViewsWithIds.put(R.id.imageClose, 60);
        sViewsWithIds.put(R.id.save, 61);
        sViewsWithIds.put(R.id.copy_comment, 62);
    }

    // bit 0: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 63 slots: the root plus the 62 ids listed above. A missing id leaves its slot null, and
        // the matching field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    private ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order. Slots 1 to 30 come first
        // in order, then the root, slot 0, as the 31st view, then slots 31 to 57. Inserting a view
        // means changing the table, this list and the superclass constructor together. Otherwise
        // every later cast shifts onto the wrong view and may throw ClassCastException.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[1],
                (ProgressBar) bindings[2],
                (LinearLayout) bindings[3],
                (ImageButton) bindings[4],
                (FrameLayout) bindings[5],
                (TextView) bindings[6],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (RelativeLayout) bindings[9],
                (RecyclerView) bindings[10],
                (EditText) bindings[11],
                (TextView) bindings[12],
                (LinearLayout) bindings[13],
                (TextView) bindings[14],
                (LinearLayout) bindings[15],
                (ImageView) bindings[16],
                (TextView) bindings[17],
                (ImageView) bindings[18],
                (LinearLayout) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (View) bindings[23],
                (TextView) bindings[24],
                (LinearLayout) bindings[25],
                (ImageView) bindings[26],
                (TextView) bindings[27],
                (LinearLayout) bindings[28],
                (RelativeLayout) bindings[29],
                (FrameLayout) bindings[30],
                (RelativeLayout) bindings[0],
                (ImageView) bindings[31],
                (LinearLayout) bindings[32],
                (PlayerView) bindings[33],
                (LinearLayout) bindings[34],
                (TextView) bindings[35],
                (TextView) bindings[36],
                (ProgressBar) bindings[37],
                (ProgressBar) bindings[38],
                (RecyclerView) bindings[39],
                (ImageView) bindings[40],
                (LinearLayout) bindings[41],
                (NestedScrollView) bindings[42],
                (RelativeLayout) bindings[43],
                (ImageView) bindings[44],
                (LinearLayout) bindings[45],
                (LinearLayout) bindings[46],
                (TextView) bindings[47],
                (LinearLayout) bindings[48],
                (TextView) bindings[49],
                (Switch) bindings[50],
                (TextView) bindings[51],
                (TextView) bindings[52],
                (CircleImageView) bindings[53],
                (TextView) bindings[54],
                (ProgressBar) bindings[55],
                (ImageView) bindings[56],
                (LinearLayout) bindings[57]);
        // These five are assigned after super returns, so they are still null while the superclass
        // constructor runs. Because they are set from here, these superclass fields cannot be
        // final.
        this.photoLayout = (FrameLayout) bindings[58];
        this.photoView = (ImageView) bindings[59];
        this.photoCloseButton = (ImageView) bindings[60];
        // Both save buttons must be Button widgets in the layout for these casts to succeed.
        this.photoSaveButton = (Button) bindings[61];
        this.photoSaveCopyButton = (Button) bindings[62];
        // Clears the tag of relativeLayout, a superclass field, before setRootTag stores this
        // binding on the root.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass. Until that pass runs executeBindings,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing into them, which is enough because bit 0 is the only
     * bit this class uses.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling never happens while this object's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returning false tells the caller that variableId is not a variable of this layout, whatever
     * value is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    /**
     * A _localFieldCount of 0 was passed to the superclass, so no local observable is tracked that
     * could trigger this.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression; this only clears the flags.
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings false until invalidateAll runs again; no view
            // is touched.
            mDirtyFlags = 0;
        }
    }
}
