package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The login screen: Google, Facebook and e-mail sign-in buttons. The visible Facebook button
 * forwards to the hidden facebook_login LoginButton.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final RelativeLayout toolbar;

  public final ImageView back;

  /**
   * googleLogin, facebookLogin and accountKitLogin come from the ids google_layout,
   * facebook_layout and emailLogin. They are typed View, though the Impl passes Buttons.
   */
  public final View googleLogin;

  public final View facebookLogin;

  public final View accountKitLogin;

  /**
   * Only subclasses call this. Each argument must be the matching view of activity_login.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout toolbar, ImageView back, View googleLogin, View facebookLogin,
      View accountKitLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.back = back;
    this.googleLogin = googleLogin;
    this.facebookLogin = facebookLogin;
    this.accountKitLogin = accountKitLogin;
  }

  /**
   * Uses the app-wide default component.
   */
  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_login layout.
   */
  public static ActivityLoginBinding bind(View view, Object component) {
    return (ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
  }
}
