/*
 * Data-binding base for the fragment_home layout, exposing its TabLayout and ViewPager as public
 * final fields set by the constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norrovex.tube2019.R;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Deprecated
  public static HomeBinding bindWithComponent(View view, Object bindingComponent) {
    // The cast assumes the binding made for R.layout.fragment_home is a HomeBinding; bind(View)
    // reaches this method with the default binding component.
    return (HomeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_home);
  }

  public static HomeBinding bind(View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
