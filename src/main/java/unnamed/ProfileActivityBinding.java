/*
 * Binding for the profile screen layout. mapBindings collects the root and 23 id-tagged views into
 * an array, and the private constructor casts each slot and passes them to the
 * CollapsingDetailBinding superclass. No variables are bound, so executeBindings only clears the
 * dirty flag that invalidateAll sets. The slot numbers in the static block must match the indices
 * the constructor casts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrovex.tube2019.R;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivityBinding extends CollapsingDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0, the root, is not listed. The
     * static block fills it before any instance is built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a bind is pending. With no variables there is only one meaningful value, 1,
     * from invalidateAll.
     */
    private long mDirtyFlags;

    public ProfileActivityBinding(DataBindingComponent bindingComponent, View view) {
        // 24 slots: the root plus the 23 ids registered below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views. Clearing the flag only makes hasPendingBindings
        // report false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Each index here is the objArr slot cast in the constructor. For example, app_bar_layout
        // at 1 becomes the AppBarLayout argument and vPager at 23 the ViewPager.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.backgroundImage, 3);
        sViewsWithIds.put(R.id.settings, 4);
        sViewsWithIds.put(R.id.imageLayout, 5);
        sViewsWithIds.put(R.id.userImage, 6);
        sViewsWithIds.put(R.id.top_user_badge, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.userName, 9);
        sViewsWithIds.put(R.id.email, 10);
        sViewsWithIds.put(R.id.joined_layout, 11);
        sViewsWithIds.put(R.id.created_time, 12);
        sViewsWithIds.put(R.id.following_info_layout, 13);
        sViewsWithIds.put(R.id.posts, 14);
        sViewsWithIds.put(R.id.followers_layout, 15);
        sViewsWithIds.put(R.id.followers, 16);
        sViewsWithIds.put(R.id.following_layout, 17);
        sViewsWithIds.put(R.id.following, 18);
        sViewsWithIds.put(R.id.appbar, 19);
        sViewsWithIds.put(R.id.backButton, 20);
        sViewsWithIds.put(R.id.actionBarName, 21);
        sViewsWithIds.put(R.id.tab_layout, 22);
        sViewsWithIds.put(R.id.vPager, 23);
    }

    private ProfileActivityBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Arguments follow the superclass parameter order, not the slot order. objArr[21]
        // (actionBarName) comes first and objArr[0], the CoordinatorLayout root, sits in the
        // middle.
        super(bindingComponent, view, 0, (TextView) objArr[21], (AppBarLayout) objArr[1], (Toolbar) objArr[19], (ImageView) objArr[20], (ImageView) objArr[3], (CollapsingToolbarLayout) objArr[2], (RelativeTimeTextView) objArr[12], (TextView) objArr[10], (TextView) objArr[16], (LinearLayout) objArr[15], (TextView) objArr[18], (LinearLayout) objArr[13], (LinearLayout) objArr[17], (RelativeLayout) objArr[5], (LinearLayout) objArr[11], (CoordinatorLayout) objArr[0], (TextView) objArr[14], (ProgressBar) objArr[8], (ImageView) objArr[4], (TabLayout) objArr[22], (TextView) objArr[7], (CircleImageView) objArr[6], (TextView) objArr[9], (ViewPager) objArr[23]);
        // The -1 is replaced by 1 when invalidateAll runs three lines below.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view's tag so the binding can be looked up
        // from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every id as handled while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
