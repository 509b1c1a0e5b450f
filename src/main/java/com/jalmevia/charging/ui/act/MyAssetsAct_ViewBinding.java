/*
 * Wires the views of MyAssetsAct's layout into the activity's fields and later releases them. The
 * constructor looks up each required view by id under a root view, casts it to the field's type
 * and assigns it. unbind then nulls those same fields. The binder keeps the target between these
 * two calls, so unbind works only once and only after construction.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class MyAssetsAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null after it, which marks the bindings
   * as cleared.
   */
  private MyAssetsAct target;

  /**
   * Searches from the window's decor view, so every view in the activity window can be found; the
   * activity's content must already be set or the lookups fail.
   */
  public MyAssetsAct_ViewBinding(MyAssetsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAssetsAct_ViewBinding(MyAssetsAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name goes into that error, so a failing binding can be traced to its field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    target.tvRefundDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_deposit_price, "field 'tvRefundDepositPrice'", TextView.class);
    target.llRefundDeposit = Utils.findRequiredViewAsType(source, R.id.ll_refund_deposit, "field 'llRefundDeposit'", LinearLayout.class);
    target.tvRentRule = Utils.findRequiredViewAsType(source, R.id.tv_rent_rule, "field 'tvRentRule'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.fl_choose, "field 'flChoose'", FrameLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
    target.tvPackagePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_package_price_1, "field 'tvPackagePrice1'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvDepositRule = Utils.findRequiredViewAsType(source, R.id.tv_deposit_rule, "field 'tvDepositRule'", TextView.class);
    target.tvStatuteOfGoldRule = Utils.findRequiredViewAsType(source, R.id.tv_statute_of_gold_rule, "field 'tvStatuteOfGoldRule'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAssetsAct target = this.target;
    // A second unbind ends here, because the first one already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views; any later use of them
    // meets null.
    target.topBar = null;
    target.tvPackagePrice = null;
    target.llDeposit = null;
    target.tvRefundDepositPrice = null;
    target.llRefundDeposit = null;
    target.tvRentRule = null;
    target.ivChoose = null;
    target.flChoose = null;
    target.tvAgreement = null;
    target.tvBottomDes = null;
    target.tvPackagePrice1 = null;
    target.tvConfirm = null;
    target.tvDepositRule = null;
    target.tvStatuteOfGoldRule = null;
  }
}
