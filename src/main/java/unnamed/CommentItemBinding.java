/*
 * Data binding class for one comment row that pushes a CommentModel's text, image, author name and
 * timestamp into the views held by CommentItemBindingBase. setVariable or setComment stores the
 * model and sets dirty bit 0x1, while forceRebind sets 0x2. executeBindings copies and clears
 * those bits under the instance lock, then updates all four views. Every read and write of
 * dirtyFlags holds that lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrovex.tube2019.R;
import com.norrovex.tube2019.model.CommentModel;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentItemBinding extends CommentItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to array slots for mapBindings; these four views are found by id rather
     * than by tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 0x1 means a new comment was set and bit 0x2 means a full rebind was requested. It starts
     * at -1 so the first pass binds everything.
     */
    private long dirtyFlags;

    static {
        CommentItemBinding.viewIds.put(R.id.userImage, 5);
        CommentItemBinding.viewIds.put(R.id.comment_item_progress, 6);
        CommentItemBinding.viewIds.put(R.id.commentArea, 7);
        CommentItemBinding.viewIds.put(R.id.delete_comment, 8);
    }

    /**
     * Only variable id 5 is known; any other id returns false and leaves the binding unchanged.
     * BindingListAdapter reaches this method through its variableId.
     */
    @Override
    public boolean setVariable(final int n, final Object comment) {
        final boolean b = true;
        boolean b2;
        if (5 == n) {
            this.setComment((CommentModel)comment);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }

    private CommentItemBinding(final DataBindingComponent e, final View view, final Object[] array) {
        // Slots 5 to 8 come from viewIds; slots 1 to 4 are tagged views the binding fills in.
        super(e, view, 0, (TextView)array[4], (LinearLayout)array[7], (ProgressBar)array[6], (FrameLayout)array[1], (LinearLayout)array[0], (TextView)array[2], (RelativeTimeTextView)array[3], (CircleImageView)array[5], (ImageView)array[8]);
        this.dirtyFlags = -1L;
        // Clears the tag each bound view carried from the layout, now that mapBindings has located
        // it.
        this.commentView.setTag((Object)null);
        this.imageGroup.setTag((Object)null);
        this.actionsLayout.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.timeView.setTag((Object)null);
        this.setRootTag(view);
        // forceRebind overwrites the -1 with 2 and schedules the first binding pass.
        this.forceRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs, which drops a pending 0x1 bit; executeBindings treats both bits
     * alike, so the next pass is the same either way.
     */
    public void forceRebind() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public CommentItemBinding(final DataBindingComponent e, final View view) {
        // The 9 is the highest slot used (8) plus one.
        this(e, view, ViewDataBinding.mapBindings(e, view, 9, CommentItemBinding.includes, CommentItemBinding.viewIds));
    }

    /**
     * Stores the model, sets the dirty bit, sends the property notification and then schedules a
     * rebind; the views change only when executeBindings runs.
     */
    public void setComment(final CommentModel comment) {
        this.comment = comment;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CommentModel comment = this.comment;
        // Either bit triggers the same work, so a null comment still runs the pass and sets all
        // four views to null values.
        final long n = dirtyFlags & 0x3L;
        String image = null;
        String comment2 = null;
        String commentTimestamp = null;
        String name = null;
        if (n != 0L && comment != null) {
            image = comment.getImage();
            comment2 = comment.getComment();
            commentTimestamp = comment.getCommentTimestamp();
            name = comment.getName();
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.commentView, comment2);
            BindingAdapterMethods.loadImageIntoGroup(this.imageGroup, image);
            TextViewBindingAdapter.setText(this.nameView, name);
            BindingAdapterMethods.setTimeAgo(this.timeView, commentTimestamp);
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
