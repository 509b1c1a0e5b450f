/*
 * Binds MyOrderAct's CommonTopBar, SmartTabLayout and ViewPager from the activity window and
 * releases them on unbind.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyOrderAct_ViewBinding implements Unbinder {
  private MyOrderAct target;

  @UiThread
  public MyOrderAct_ViewBinding(MyOrderAct target) {
    // Passes the decor view, so this works only after the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderAct_ViewBinding(MyOrderAct target, View source) {
    this.target = target;

    // Each call fails with an exception naming the field if the id is absent or the view is not
    // the expected class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderAct target = this.target;
    // The binding throws rather than clearing twice, so its owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
