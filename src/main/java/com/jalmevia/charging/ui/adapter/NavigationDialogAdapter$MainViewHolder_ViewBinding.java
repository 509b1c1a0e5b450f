/*
 * Connects a NavigationDialogAdapter row holder to the cabinet name, SN and battery count views of
 * its inflated row. The constructor stores each view in the holder's field and unbind() clears
 * them. After unbind() the holder's view fields are null, so nothing may read them from then on.
 */
package com.jalmevia.charging.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class NavigationDialogAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private NavigationDialogAdapter.MainViewHolder target;

  @UiThread
  public NavigationDialogAdapter$MainViewHolder_ViewBinding(NavigationDialogAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Throws when item_navigation_dialog lacks the id or holds another view type there.
    target.tvCabinetName = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_name, "field 'tvCabinetName'", TextView.class);
    target.tvCabinetSn = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_sn, "field 'tvCabinetSn'", TextView.class);
    target.tvBatteryNum = Utils.findRequiredViewAsType(source, R.id.tv_battery_num, "field 'tvBatteryNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDialogAdapter.MainViewHolder target = this.target;
    // unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCabinetName = null;
    target.tvCabinetSn = null;
    target.tvBatteryNum = null;
  }
}
