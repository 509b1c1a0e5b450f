package com.jalmevia.charging.ui.act;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class GuideAct_ViewBinding implements Unbinder {
  private GuideAct target;

  @UiThread
  public GuideAct_ViewBinding(GuideAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAct_ViewBinding(GuideAct target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
