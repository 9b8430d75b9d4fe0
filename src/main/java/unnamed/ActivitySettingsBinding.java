/*
 * Gives typed access to the settings layout's toolbar, back button and seven switches. Each switch
 * is typed as CompoundButton, which offers isChecked, setChecked and setOnCheckedChangeListener
 * whatever the concrete widget. The protected constructor fills the final fields, and bind turns
 * an existing root view into this binding through ViewDataBinding.bind.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrovex.tube2019.R;

/**
 * The settings screen: a back button and one switch per setting.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  public final RelativeLayout toolbar;

  public final ImageView backButton;

  public final CompoundButton themeSwitch;

  public final CompoundButton dubSwitch;

  public final CompoundButton autoPlaySwitch;

  public final CompoundButton retainBufferSwitch;

  public final CompoundButton dubAlertSwitch;

  public final CompoundButton newEpisodeAlertSwitch;

  public final CompoundButton newAnimeAlertSwitch;

  /**
   * Any CompoundButton subclass fits these parameters; the subclass shown supplies SwitchCompat
   * views.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout toolbar, ImageView backButton, CompoundButton themeSwitch,
      CompoundButton dubSwitch, CompoundButton autoPlaySwitch, CompoundButton retainBufferSwitch,
      CompoundButton dubAlertSwitch, CompoundButton newEpisodeAlertSwitch,
      CompoundButton newAnimeAlertSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.themeSwitch = themeSwitch;
    this.dubSwitch = dubSwitch;
    this.autoPlaySwitch = autoPlaySwitch;
    this.retainBufferSwitch = retainBufferSwitch;
    this.dubAlertSwitch = dubAlertSwitch;
    this.newEpisodeAlertSwitch = newEpisodeAlertSwitch;
    this.newAnimeAlertSwitch = newAnimeAlertSwitch;
  }

  public static ActivitySettingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of the activity_settings layout.
   */
  public static ActivitySettingsBinding bind(View view, Object component) {
    // The cast needs the binding built for R.layout.activity_settings to extend this class.
    return (ActivitySettingsBinding) ViewDataBinding.bind(component, view, R.layout.activity_settings);
  }
}
