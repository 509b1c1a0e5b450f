/*
 * Connects a LoadingChargingDialog to its description text and progress bar, storing both in the
 * dialog's fields and clearing them on unbind(). The one-argument constructor looks them up in the
 * window's decor view, so the dialog's layout must be set before binding.
 */
package com.jalmevia.charging.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class LoadingChargingDialog_ViewBinding implements Unbinder {
  private LoadingChargingDialog target;

  @UiThread
  public LoadingChargingDialog_ViewBinding(LoadingChargingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingChargingDialog_ViewBinding(LoadingChargingDialog target, View source) {
    this.target = target;

    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Throws if the layout lacks this id or holds a view other than a ProgressBar there.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingChargingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.progressBar = null;
  }
}
