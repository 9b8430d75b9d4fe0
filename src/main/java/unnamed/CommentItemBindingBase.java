/*
 * Abstract data-binding base for a comment list item. It exposes the inflated layout's views as
 * public final fields and keeps the bound CommentModel in a protected field for subclasses.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.model.CommentModel;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CommentItemBindingBase extends ViewDataBinding {
  public final TextView name;

  public final TextView nameView;

  public final LinearLayout commentLayout;

  public final FrameLayout progressContainer;

  public final FrameLayout imageGroup;

  public final LinearLayout actionsLayout;

  public final TextView content;

  public final TextView commentView;

  public final RelativeTimeTextView time;

  public final ImageView deleteButton;

  public final RelativeTimeTextView timeView;

  protected CommentModel comment;

  protected CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, LinearLayout commentLayout, ProgressBar progressBar,
      FrameLayout progressContainer, LinearLayout actionsLayout, TextView content,
      RelativeTimeTextView time, CircleImageView userProfilePic, ImageView deleteButton) {
    // The binding component, root view and local field count go unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    // Several views are stored under two names each (name/nameView, progressContainer/imageGroup,
    // content/commentView, time/timeView), so both fields of a pair point to one view object.
    this.name = name;
    this.nameView = name;
    this.commentLayout = commentLayout;
    this.progressContainer = progressContainer;
    this.imageGroup = progressContainer;
    this.actionsLayout = actionsLayout;
    this.content = content;
    this.commentView = content;
    this.time = time;
    this.deleteButton = deleteButton;
    this.timeView = time;
  }
}
