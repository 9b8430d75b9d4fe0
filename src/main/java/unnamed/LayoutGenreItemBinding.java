/*
 * Holds the genre model of one list item; a concrete subclass must set it through setGenre, and
 * getGenre returns whatever model was last stored, null at first.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.GenreListModel;

/**
 * One genre of the home screen's genre list.
 */
public abstract class LayoutGenreItemBinding extends ViewDataBinding {
  protected GenreListModel genre;

  protected LayoutGenreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGenre(GenreListModel genre);

  public GenreListModel getGenre() {
    return genre;
  }
}
