/*
 * Connects a MyDepositSubAdapter row holder to the five text views of its inflated row: the
 * constructor looks each one up by id and stores it in the holder, and unbind() clears those
 * fields. The lookups run once per holder, when ButterKnife.bind is called from the holder's
 * constructor, so onBindViewHolder only sets text on views already found.
 */
package com.jalmevia.charging.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class MyDepositSubAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private MyDepositSubAdapter.MainViewHolder target;

  @UiThread
  public MyDepositSubAdapter$MainViewHolder_ViewBinding(MyDepositSubAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type in the row layout makes this throw at bind time
    // rather than later.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDepositSubAdapter.MainViewHolder target = this.target;
    // unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
  }
}
