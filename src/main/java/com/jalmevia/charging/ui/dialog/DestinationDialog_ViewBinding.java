/*
 * Butter Knife binding that fills the three TextView fields of a DestinationDialog from its view
 * tree and clears them again on unbind.
 */
package com.jalmevia.charging.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class DestinationDialog_ViewBinding implements Unbinder {
  private DestinationDialog target;

  @UiThread
  public DestinationDialog_ViewBinding(DestinationDialog target) {
    // Looks the views up under the dialog window's decor view, so the dialog's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationDialog_ViewBinding(DestinationDialog target, View source) {
    this.target = target;

    target.tvGaode = Utils.findRequiredViewAsType(source, R.id.tv_gaode, "field 'tvGaode'", TextView.class);
    target.tvBaidu = Utils.findRequiredViewAsType(source, R.id.tv_baidu, "field 'tvBaidu'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DestinationDialog target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGaode = null;
    target.tvBaidu = null;
    target.tvCancel = null;
  }
}
