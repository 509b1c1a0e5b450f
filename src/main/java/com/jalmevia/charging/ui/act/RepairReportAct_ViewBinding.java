/*
 * Connects each view field of RepairReportAct to the view with its id and clears them again. The
 * two-argument constructor does the lookups against a given root, and unbind nulls every field
 * once; a second unbind throws because target is already null.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class RepairReportAct_ViewBinding implements Unbinder {
  private RepairReportAct target;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public RepairReportAct_ViewBinding(RepairReportAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairReportAct_ViewBinding(RepairReportAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the named class,
    // naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.recyclerViewDeviceType = Utils.findRequiredViewAsType(source, R.id.recyclerView_device_type, "field 'recyclerViewDeviceType'", RecyclerView.class);
    target.recyclerViewDeviceCondition = Utils.findRequiredViewAsType(source, R.id.recyclerView_device_condition, "field 'recyclerViewDeviceCondition'", RecyclerView.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerViewPic'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairReportAct target = this.target;
    // target doubles as the bound flag, so unbind may be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.topBar = null;
    target.recyclerViewDeviceType = null;
    target.recyclerViewDeviceCondition = null;
    target.llScan = null;
    target.etCode = null;
    target.tvLength = null;
    target.etRemark = null;
    target.recyclerViewPic = null;
    target.tvConfirm = null;
  }
}
