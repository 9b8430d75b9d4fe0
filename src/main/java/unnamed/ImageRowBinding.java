/*
 * Abstract data-binding holder that exposes four views, each under two names: every constructor
 * argument is stored in two public final fields, such as thumbnail and sortIcon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeLayout sortingButton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView sortIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView videos;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sortingText;

    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, RelativeLayout container, TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The names in each pair share one object, so changing the image through sortIcon also
        // changes thumbnail. The same holds for container and sortingButton, titleText and
        // sortingText, and subtitleText and videos.
        this.thumbnail = thumbnail;
        this.sortIcon = thumbnail;
        this.container = container;
        this.sortingButton = container;
        this.titleText = titleText;
        this.sortingText = titleText;
        this.subtitleText = subtitleText;
        this.videos = subtitleText;
    }
}
