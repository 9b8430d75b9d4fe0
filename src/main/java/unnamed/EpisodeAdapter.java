/*
 * Fills a RecyclerView with two kinds of row, episode cards and a header row, picked by each
 * model's post type. getItemViewType returns a layout resource id, onCreateViewHolder inflates
 * that id directly, and onBindViewHolder casts the holder's data binding to the matching generated
 * binding before filling it. Episode rows open the video player on click and report long clicks to
 * a listener. The header row shows the sort order stored in the app helper and counts the videos.
 * It also lets the user switch the order through a popup menu, then notifies the sorting listener.
 * All rows read the same episodes list, which the setters replace or clear.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovex.tube2019.App;
import com.norrovex.tube2019.R;
import com.norrovex.tube2019.activities.VideoPlayerActivity;
import com.norrovex.tube2019.model.EpisodeModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private final Context context;
 
    /**
     * Null until set; long clicks are still consumed, but no one is told.
     */
    private OnEpisodeLongClickListener itemLongClickListener;
   
    /**
     * Called after the user picks an item in the header's sorting menu, once the new order has
     * been stored.
     */
    private OnSortingClickListener sortingListener;
    private List<EpisodeModel> episodes;

    public final void setSortingListener(OnSortingClickListener onSorting) {
       this.sortingListener = onSorting;
    }
    
    public EpisodeAdapter(Context context) {
       super();
       this.context = context;
       this.episodes = new ArrayList<>();
    }


    
    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // viewType is itself a layout resource id from getItemViewType, so no mapping is needed.
       // attachToRoot is false because the RecyclerView adds the view itself.
       View view = LayoutInflater.from(this.context).inflate(viewType, parent, false);
       return new EpisodeViewHolder(view);
    }
   
    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
       
        // Post type 0 selects an episode card and 1 the header row. The layout inflated for the
        // holder must match, or the casts below throw ClassCastException.
        int eTypeInt = this.episodes.get(position).getPostType();
      
        switch(eTypeInt) {
        case 0:
           ViewDataBinding binding = holder.getBinding();
           if(binding == null) {
              throw new NullPointerException();
           }
 
           holder.bindEpisode((ContentBinding)binding, this.episodes.get(position), position);
           break;
        case 1:
           binding = holder.getBinding();
           if(binding == null) {
              throw new NullPointerException();
           }
 
           holder.bindSeasonDetail((ImageRowBinding)binding, this.episodes.get(position), position);
        }
 
        
     }
    
    public final void setEpisodes(List<EpisodeModel> list) {
       // The passed list itself is kept, not copied, so clearEpisodes later empties the caller's
       // list too.
       this.episodes = list;
       // Every row is rebound, including the header, whose video count depends on the list size.
       this.notifyDataSetChanged();
    }
 
    public final void clearEpisodes() {
       this.episodes.clear();
       this.notifyDataSetChanged();
    }
   
    @Override
    public int getItemViewType(int position) {
       int eTypeInt = this.episodes.get(position).getPostType();
       // Any post type other than 1 gets the episode layout. For example, type 1 returns
       // R.layout.season_detail_view, which onCreateViewHolder then inflates.
       int type = eTypeInt != 1?R.layout.episode_item:R.layout.season_detail_view;
       return type;
    }
    
    public final void setOnItemLongClickListener(OnEpisodeLongClickListener listener) {
       this.itemLongClickListener = listener;
    }

    /** The long-click listener under the names SeasonActivity uses. */
    public final void setOnEpisodeClickListener(final OnEpisodeClickListener listener) {
       // Maps the click interface onto the single long-click field by method reference, so this
       // setter and setOnItemLongClickListener replace each other; passing null clears it.
       this.itemLongClickListener = listener == null ? null : listener::onEpisodeClick;
    }

    public final int episodeCount() {
       return getItemCount();
    }

    
    @Override
    public int getItemCount() {
       return this.episodes.size();
    }

   static {
      new EpisodeAdapter.Companion();
   }
   public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
      private ViewDataBinding binding;

      public final void bindSeasonDetail(final ImageRowBinding binding, final EpisodeModel episodeModel, final int position) {
         // In dark theme the labels and the sort icon are tinted white; otherwise the layout's
         // colours are used.
         if(App.getInstance().getHelper().isDarkTheme()) {
            binding.sortingText.setTextColor(ContextCompat.getColor(EpisodeAdapter.this.context, R.color.white));
            binding.videos.setTextColor(ContextCompat.getColor(EpisodeAdapter.this.context, R.color.white));
            binding.sortIcon.setColorFilter(App.Companion.getInstance().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
         }

         // The sort order lives in the app helper, not in the adapter, so the label shows whatever
         // value was last stored there.
         String sortingOrder = App.getInstance().getHelper().getSort();
         if(sortingOrder == null) {
            throw new NullPointerException();
         }
 
         // Compared ignoring case; any value other than ASC, such as DESC, shows the descending
         // label.
         if(StringsKt.equals(sortingOrder, "ASC", true)) {

            TextView sortingText = binding.sortingText;
            sortingText.setText(EpisodeAdapter.this.context.getString(R.string.ascending));
         } else {

            TextView sortingText = binding.sortingText;
            sortingText.setText(EpisodeAdapter.this.context.getString(R.string.descending));
         }
 
         // the season header row is part of the list, so it is not counted
         TextView videosText = binding.videos;
         // With eleven rows, one of them this header, the label reads 10 followed by the videos
         // string.
         videosText.setText(String.valueOf(EpisodeAdapter.this.episodes.size() - 1) + " " + EpisodeAdapter.this.context.getString(R.string.videos));
         binding.sortingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
               // The popup is anchored to the tapped button and is built afresh on each click.
               PopupMenu popUp = new PopupMenu(context, v);
               popUp.getMenuInflater().inflate(R.menu.sorting_menu, popUp.getMenu());
               popUp.show();
               popUp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                  @Override
                  public final boolean onMenuItemClick(MenuItem item) {

                     int itemId = item.getItemId();
                     if(itemId == R.id.ascending) {
                        // The new order is stored before the listener runs, so the listener can
                        // read it back from the helper.
                        App.getInstance().getHelper().setSort("ASC");
                        TextView sortingText = binding.sortingText;
                        sortingText.setText(EpisodeAdapter.this.context.getString(R.string.ascending));
                     } else if(itemId == R.id.descending) {

                        App.getInstance().getHelper().setSort("DESC");
                        TextView sortingText = binding.sortingText;
                        sortingText.setText(EpisodeAdapter.this.context.getString(R.string.descending));
                     }
                     if(sortingListener != null) {
                        OnSortingClickListener listener = sortingListener;
                        if(listener == null) {
                           throw new NullPointerException();
                        }
 
                        // The listener receives the sorting button, not the menu item. It runs
                        // even when the chosen item is neither ascending nor descending.
                        listener.onSortingClicked(v);
                     }
 
                     // Returning false leaves the click unconsumed as far as PopupMenu is
                     // concerned.
                     return false;
                  }
               });
            }
         });
      }


      public final ViewDataBinding getBinding() {
         return this.binding;
      }

      public final void bindEpisode(ContentBinding binding, final EpisodeModel episodeModel, final int position) {
         TextView episodeText = binding.episode;
         // Label, image, view count and anime title are filled through the BindingAdapterMethods
         // helpers.
         BindingAdapterMethods.setEpisodeLabel(episodeText, episodeModel);
         FrameLayout viewGroup = binding.viewGroup;
         BindingAdapterMethods.loadEpisodeImage(viewGroup, episodeModel);
         TextView nameText = binding.name;
         String title = episodeModel.getTitle();
         if(title == null) {
            // A missing title shows as empty text.
            title = "";
         }
 
         TextViewBindingAdapter.setText(nameText, title);
         TextView viewersText = binding.viewers;
         BindingAdapterMethods.setViewsCount(viewersText, episodeModel.getViewers());
         TextView animeNameText = binding.animeName;
         BindingAdapterMethods.setAnimeTitleById(animeNameText, episodeModel.getAnimeId());
         // Only the value 1 means subbed and dubbed; every other value shows the sub-only label
         // and background.
         if(episodeModel.getVideoDub() == 1) {
            TextView languageText = binding.language;
            languageText.setText(EpisodeAdapter.this.context.getString(R.string.language_sub_and_dub));
            binding.language.setBackgroundResource(R.drawable.language_back);
         } else {

            TextView languageText = binding.language;
            languageText.setText(EpisodeAdapter.this.context.getString(R.string.language_sub));
            binding.language.setBackgroundResource(R.drawable.sub_language_back);
         }
 
         TextView watchedText = binding.watched;
         // 0 and 8 are View.VISIBLE and View.GONE, so the watched mark takes no space unless the
         // episode's watched value is 1.
         watchedText.setVisibility(episodeModel.getWatched() == 1?0:8);
         binding.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The player receives the model captured at bind time.
               VideoPlayerActivity.Companion.start(context, episodeModel);
            }
         });
         binding.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               OnEpisodeLongClickListener listener = itemLongClickListener;
               if(listener != null) {
                  // position is the value passed at bind time, not looked up when the long click
                  // happens.
                  listener.onEpisodeLongClick(position, episodeModel);
               }
 
               // Returning true consumes the long press, so the normal click does not also fire.
               return true;
            }
         });
      }

      public EpisodeViewHolder(View itemView) {
         super(itemView);
 
         // The binding is attached once per holder, and the bind methods reuse it on every rebind.
         this.binding = DataBindingUtil.bind(itemView);
      }
   }

   
   public interface OnEpisodeLongClickListener {
      void onEpisodeLongClick(int position, EpisodeModel episodeModel);
   }

   public interface OnEpisodeClickListener {
      void onEpisodeClick(int position, EpisodeModel episodeModel);
   }

   public static final class Companion {
      private Companion() {}
   }

   public interface OnSortingClickListener {
      void onSortingClicked(View view);
   }
  
}
