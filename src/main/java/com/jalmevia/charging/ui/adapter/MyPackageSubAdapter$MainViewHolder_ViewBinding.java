/*
 * Connects a MyPackageSubAdapter row holder to the five text views of its inflated row: the
 * constructor finds each one by id and stores it in the holder's field of the same name, and
 * unbind() clears the target and then each field. A second unbind() finds the target already null
 * and throws, so an unbinder can be used only once.
 */
package com.jalmevia.charging.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class MyPackageSubAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private MyPackageSubAdapter.MainViewHolder target;

  @UiThread
  public MyPackageSubAdapter$MainViewHolder_ViewBinding(MyPackageSubAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if item_my_package_sub lacks the id or holds another view
    // type there.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPackageSubAdapter.MainViewHolder target = this.target;
    // unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvPackageName = null;
    target.tvPackagePrice = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
  }
}
