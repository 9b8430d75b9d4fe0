/*
 * Abstract data-binding holder for an episode wall row. It exposes the title, description, author,
 * relative-time and view-count views as public final fields, and keeps the episode model in a
 * protected field for subclasses.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.EpisodeWallModel;
import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Data-binding class for an episode wall row; the container view is kept as videoItem.
 */
public abstract class EpisodeWallItemBinding extends ViewDataBinding {
    /**
     * The constructor does not assign this, so it stays null until a subclass sets it.
     */
    protected EpisodeWallModel episode;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView animeName;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeTimeTextView timeText;

    @NonNull
    public final TextView viewsText;

    @NonNull
    public final RelativeLayout videoItem;

    protected EpisodeWallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container, TextView titleText, TextView descriptionText,
            TextView authorText, RelativeTimeTextView timeText,
            TextView viewsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoItem = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        // authorText and animeName are the same TextView, so text set through one is what the
        // other shows.
        this.authorText = authorText;
        this.animeName = authorText;
        this.timeText = timeText;
        this.viewsText = viewsText;
    }
}
