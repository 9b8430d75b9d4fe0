/*
 * Abstract data-binding holder for a collapsing-toolbar screen that stores the passed views in
 * public final fields, most of them under two names. Twelve stored view arguments fill twenty
 * fields: eight arguments get two field names each, and collapsingToolbar, actionText,
 * coordinatorLayout and toolbar get one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding class for the collapsing toolbar layout. The constructor also takes appBarLayout
 * and headerLayout but keeps no field for them, so they are only reachable through the root view.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FloatingActionButton fabPlay;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView navigationIcon;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView actionBarName;

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, AppBarLayout appBarLayout, ImageView navigationIcon,
            CollapsingToolbarLayout collapsingToolbar, TextView subtitleText,
            TextView actionText, FloatingActionButton fab, ImageView logoImage,
            CoordinatorLayout coordinatorLayout, RelativeLayout contentLayout,
            RelativeLayout headerLayout, TextView labelOne, TextView labelTwo, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText and actionBarName are one view, so text set through either shows in both.
        this.titleText = titleText;
        this.actionBarName = titleText;
        this.navigationIcon = navigationIcon;
        this.backButton = navigationIcon;
        this.collapsingToolbar = collapsingToolbar;
        this.subtitleText = subtitleText;
        this.description = subtitleText;
        this.actionText = actionText;
        // fab and fabPlay are the same button, so a click listener set through one replaces a
        // listener set through the other.
        this.fab = fab;
        this.fabPlay = fab;
        this.logoImage = logoImage;
        this.image = logoImage;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.container = contentLayout;
        // The names cross: labelOne is also exposed as subtitle and labelTwo as title, while
        // subtitleText is also description and titleText is also actionBarName. title and
        // titleText therefore come from different arguments.
        this.labelOne = labelOne;
        this.subtitle = labelOne;
        this.labelTwo = labelTwo;
        this.toolbar = toolbar;
        this.title = labelTwo;
    }
}
