/*
 * Abstract data-binding holder for a layout's views. The constructor stores each stored view
 * argument in two public final fields, so eight pairs such as titleText and animeName name the
 * very same object. The headerLayout and progressBar arguments are accepted but kept in no field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout viewGroup;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView viewers;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView language;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView watched;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView episode;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView animeName;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, RelativeLayout headerLayout,
            TextView descriptionText, RelativeLayout contentLayout, TextView actionText,
            ProgressBar progressBar, FrameLayout frameLayout, TextView footerText,
            TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each pair of assignments writes one argument to two fields. Changing a view through
        // either name affects what the other shows: setting the text of name also changes
        // actionText, because both point to one TextView.
        this.titleText = titleText;
        this.animeName = titleText;
        this.subtitleText = subtitleText;
        this.episode = subtitleText;
        this.descriptionText = descriptionText;
        this.language = descriptionText;
        this.contentLayout = contentLayout;
        this.itemContainer = contentLayout;
        this.actionText = actionText;
        this.name = actionText;
        this.frameLayout = frameLayout;
        this.viewGroup = frameLayout;
        this.footerText = footerText;
        this.viewers = footerText;
        // statusText and watched share the last view argument, completing the eight aliased pairs
        // that make up all sixteen fields.
        this.statusText = statusText;
        this.watched = statusText;
    }
}
