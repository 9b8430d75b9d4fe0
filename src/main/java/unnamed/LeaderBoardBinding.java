/*
 * Data binding class for a leaderboard layout that declares no variables. It only locates the top
 * bar, back button, swipe refresh layout and list, so there is nothing to bind. Its dirty-flag
 * cycle uses a single bit that forceRebind sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrovex.tube2019.R;

public class LeaderBoardBinding extends LeaderBoardBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Only bit 0x1 is used; the -1 set at construction is replaced by forceRebind.
     */
    private long dirtyFlags;

    /**
     * With no variables declared, any id is accepted and ignored.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }

    private LeaderBoardBinding(final DataBindingComponent e, final View view, final Object[] array) {
        super(e, view, 0, (ImageView)array[2], (RecyclerView)array[4], (RelativeLayout)array[0], (SwipeRefreshLayout)array[3], (RelativeLayout)array[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.forceRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void forceRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public LeaderBoardBinding(final DataBindingComponent e, final View view) {
        // Five slots: the tagged root at 0 plus the four id-mapped views at 1 to 4.
        this(e, view, ViewDataBinding.mapBindings(e, view, 5, LeaderBoardBinding.includes, LeaderBoardBinding.viewIds));
    }

    static {
        // Static initializers run at class initialization, before any constructor, so viewIds is
        // filled before mapBindings reads it even though this block comes later in the file.
        LeaderBoardBinding.viewIds.put(R.id.top_layout, 1);
        LeaderBoardBinding.viewIds.put(R.id.backButton, 2);
        LeaderBoardBinding.viewIds.put(R.id.swipeLayout, 3);
        LeaderBoardBinding.viewIds.put(R.id.leader_board_recyclerView, 4);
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
