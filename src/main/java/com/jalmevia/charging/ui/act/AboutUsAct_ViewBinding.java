package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  @UiThread
  public AboutUsAct_ViewBinding(AboutUsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAct_ViewBinding(AboutUsAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvConfirm = null;
  }
}
