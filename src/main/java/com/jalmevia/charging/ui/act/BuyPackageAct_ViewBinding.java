package com.jalmevia.charging.ui.act;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class BuyPackageAct_ViewBinding implements Unbinder {
  private BuyPackageAct target;

  @UiThread
  public BuyPackageAct_ViewBinding(BuyPackageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPackageAct_ViewBinding(BuyPackageAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyPackageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
