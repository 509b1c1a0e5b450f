/*
 * Binds LoginAct's phone and password inputs and its confirm, register and forgot-password texts
 * to views in the activity window, and clears them again on unbind. The binding must be built
 * before the activity touches those fields, and unbind may run only once.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  /**
   * Searches the whole decor view, so the activity's layout must already be set when this runs.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(LoginAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted string
    // names the field in that message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tvConfirm = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
  }
}
