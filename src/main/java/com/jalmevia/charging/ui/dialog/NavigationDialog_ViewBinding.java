/*
 * Butter Knife binding for NavigationDialog: the constructor looks up all thirteen annotated views
 * and stores them in the dialog's fields, and unbind sets them back to null. Each lookup is
 * required, so a missing id or a view of the wrong type makes binding fail at once instead of
 * leaving a null field.
 */
package com.jalmevia.charging.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class NavigationDialog_ViewBinding implements Unbinder {
  private NavigationDialog target;

  @UiThread
  public NavigationDialog_ViewBinding(NavigationDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationDialog_ViewBinding(NavigationDialog target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a lookup fails.
    target.flClose = Utils.findRequiredViewAsType(source, R.id.fl_close, "field 'flClose'", FrameLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_package_desc, "field 'tvPackageDesc'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.tvPackageDays = Utils.findRequiredViewAsType(source, R.id.tv_package_days, "field 'tvPackageDays'", TextView.class);
    target.clBuy = Utils.findRequiredViewAsType(source, R.id.cl_buy, "field 'clBuy'", ConstraintLayout.class);
    // recyclerView is set here, and NavigationDialog's constructor uses it right after super
    // returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDialog target = this.target;
    // Guards against a double unbind: the first call drops the target, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog method that touches these fields fails with a NullPointerException.
    target.flClose = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvAddressDetail = null;
    target.tvTime = null;
    target.tvPackageName = null;
    target.tvPackageDesc = null;
    target.tvPackagePrice = null;
    target.tvPackageDays = null;
    target.clBuy = null;
    target.recyclerView = null;
    target.llNavigation = null;
    target.tvList = null;
  }
}
