/*
 * Binds and releases MyBatteryAct's six view fields. Construction looks up each one by id under a
 * root view, and unbind nulls them, after which the binder cannot be used again.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class MyBatteryAct_ViewBinding implements Unbinder {
  private MyBatteryAct target;

  public MyBatteryAct_ViewBinding(MyBatteryAct target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyBatteryAct_ViewBinding(MyBatteryAct target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view's type differs.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.tvSoc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tvSoc'", TextView.class);
    target.tvBatteryCode = Utils.findRequiredViewAsType(source, R.id.tv_battery_code, "field 'tvBatteryCode'", TextView.class);
    target.tvRatedVoltage = Utils.findRequiredViewAsType(source, R.id.tv_rated_voltage, "field 'tvRatedVoltage'", TextView.class);
    target.tvRatedCapbility = Utils.findRequiredViewAsType(source, R.id.tv_rated_capbility, "field 'tvRatedCapbility'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBatteryAct target = this.target;
    // Stops a second unbind, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvSoc = null;
    target.tvBatteryCode = null;
    target.tvRatedVoltage = null;
    target.tvRatedCapbility = null;
    target.tvVoltage = null;
  }
}
