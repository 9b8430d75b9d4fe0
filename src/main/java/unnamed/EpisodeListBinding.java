/*
 * Abstract data-binding base for a layout with a toolbar, a search bar, a progress bar and a
 * RecyclerView. It holds direct references to the views so that callers reach them without
 * lookups. The constructor receives every view the layout exposes and stores twelve of them in
 * public final fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class EpisodeListBinding extends ViewDataBinding {
   public final ImageView thumbnail;
   public final FloatingActionButton sortButton;
   public final RelativeLayout contentLayout;
   public final TextView videosText;
   public final ProgressBar progressBar;
   public final RecyclerView episodeList;
   public final ImageView searchIcon;
   public final ImageView clearIcon;
   public final RelativeLayout searchContainer;
   public final EditText searchText;
   public final LinearLayout bottomBar;
   public final Toolbar toolbar;

   /**
    * episodesCount, searchBar, titleLayout, videos and adViewContainer are accepted but not kept
    * in fields, so code that uses this binding cannot reach them through it.
    */
   protected EpisodeListBinding(Object bindingComponent, View root, int localFieldCount, TextView episodesCount, ImageView thumbnail, FloatingActionButton sortButton, RelativeLayout contentLayout, TextView videosText, RelativeLayout searchBar, ProgressBar progressBar, RecyclerView episodeList, ImageView searchIcon, ImageView clearIcon, RelativeLayout searchContainer, LinearLayout titleLayout, EditText searchText, TextView videos, LinearLayout adViewContainer, LinearLayout bottomBar, Toolbar toolbar) {
      // The first three arguments pass unchanged to ViewDataBinding.
      super(bindingComponent, root, localFieldCount);
      this.thumbnail = thumbnail;
      this.sortButton = sortButton;
      this.contentLayout = contentLayout;
      this.videosText = videosText;
      this.progressBar = progressBar;
      this.episodeList = episodeList;
      this.searchIcon = searchIcon;
      this.clearIcon = clearIcon;
      this.searchContainer = searchContainer;
      this.searchText = searchText;
      this.bottomBar = bottomBar;
      this.toolbar = toolbar;
   }

}
