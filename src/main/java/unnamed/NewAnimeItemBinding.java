package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.NewAnimeRequestModel;

/**
 * One TMDB search result of the anime request screen: poster, title, release date and media type.
 */
public abstract class NewAnimeItemBinding extends ViewDataBinding {
  protected NewAnimeRequestModel anime;

  protected NewAnimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stores the model, marks it dirty and schedules a rebind; a null model clears every bound view.
   */
  public abstract void setAnime(NewAnimeRequestModel anime);

  public NewAnimeRequestModel getAnime() {
    return anime;
  }
}
