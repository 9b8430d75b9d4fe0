package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.EpisodeModel;

/**
 * Abstract data-binding holder for an episode card with its anime title, episode label, language,
 * preview text, view count and watched badge. The episode starts as null because the constructor
 * does not set it.
 */
public abstract class EpisodeProgressBindingBase extends ViewDataBinding {
  public final TextView animeTitleView;

  public final TextView episodeLabelView;

  /**
   * extra is a RelativeLayout, the one container among the fields.
   */
  public final RelativeLayout extra;

  public final TextView languageView;

  public final TextView previewView;

  public final ProgressBar progress;

  public final TextView viewsView;

  public final TextView watchedBadge;

  /**
   * episode has no setter here and stays null until a subclass sets it.
   */
  protected EpisodeModel episode;

  /**
   * The view arguments arrive in the same order as the fields, and each one is stored as passed.
   */
  protected EpisodeProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView animeTitleView, TextView episodeLabelView, RelativeLayout extra,
      TextView languageView, TextView previewView, ProgressBar progress, TextView viewsView,
      TextView watchedBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animeTitleView = animeTitleView;
    this.episodeLabelView = episodeLabelView;
    this.extra = extra;
    this.languageView = languageView;
    this.previewView = previewView;
    this.progress = progress;
    this.viewsView = viewsView;
    this.watchedBadge = watchedBadge;
  }

  /**
   * Returns null while no episode has been set.
   */
  public EpisodeModel getEpisode() {
    return episode;
  }
}
