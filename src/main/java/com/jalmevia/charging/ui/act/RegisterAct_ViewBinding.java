/*
 * Binds RegisterAct's close frame, register text, company-code, phone and two password inputs, the
 * ivChoose image with its flChoose frame, the tvYhxy and tvYsxy texts, the forgot-password and
 * confirm texts and viewLine, all from the activity window. unbind releases the same thirteen
 * fields and the activity reference, and it can run only once.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class RegisterAct_ViewBinding implements Unbinder {
  private RegisterAct target;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the decor view, which holds the layout only once the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target, View source) {
    this.target = target;

    // The lookups run in field order, so the first missing or wrongly typed id throws and leaves
    // the later fields unset.
    target.flClose = Utils.findRequiredViewAsType(source, R.id.fl_close, "field 'flClose'", FrameLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.fl_choose, "field 'flChoose'", FrameLayout.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // viewLine is requested as a plain View, so a view of any class with this id passes the type
    // check.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.flClose = null;
    target.tvRegister = null;
    target.etCompanyCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.ivChoose = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.flChoose = null;
    target.tvForgetPwd = null;
    target.tvConfirm = null;
    target.viewLine = null;
  }
}
