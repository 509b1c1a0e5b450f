/*
 * Connects a PayTypeDialog to its close icon, the Alipay and WeChat rows with their selection
 * icons, and the confirm text. Each view is stored in the dialog's field, and unbind() clears
 * those fields. The one-argument constructor searches the window's decor view, so the dialog's
 * layout must be set first.
 */
package com.jalmevia.charging.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
  private PayTypeDialog target;

  @UiThread
  public PayTypeDialog_ViewBinding(PayTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeDialog_ViewBinding(PayTypeDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Rows are bound as LinearLayout and icons as ImageView; a different type in the layout makes
    // the lookup throw.
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.icAlipayS = Utils.findRequiredViewAsType(source, R.id.ic_alipay_s, "field 'icAlipayS'", ImageView.class);
    target.llWeichat = Utils.findRequiredViewAsType(source, R.id.ll_weichat, "field 'llWeichat'", LinearLayout.class);
    target.icWeichatS = Utils.findRequiredViewAsType(source, R.id.ic_weichat_s, "field 'icWeichatS'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    PayTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() throw instead of running twice.
    this.target = null;

    target.ivClose = null;
    target.llAlipay = null;
    target.icAlipayS = null;
    target.llWeichat = null;
    target.icWeichatS = null;
    target.tvConfirm = null;
  }
}
