/*
 * Fills MyDepositFrag's list, empty-state image, text and container, and its SmartRefreshLayout
 * from a view the caller passes in, then clears them on unbind. There is no window-based
 * constructor, so the caller must supply the inflated root view that holds all five ids.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyDepositFrag_ViewBinding implements Unbinder {
  private MyDepositFrag target;

  @UiThread
  public MyDepositFrag_ViewBinding(MyDepositFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDepositFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.smartRefreshLayout = null;
  }
}
