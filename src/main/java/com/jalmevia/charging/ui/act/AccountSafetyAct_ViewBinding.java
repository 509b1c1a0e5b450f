package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class AccountSafetyAct_ViewBinding implements Unbinder {
  private AccountSafetyAct target;

  @UiThread
  public AccountSafetyAct_ViewBinding(AccountSafetyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafetyAct_ViewBinding(AccountSafetyAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llCancellation = Utils.findRequiredViewAsType(source, R.id.ll_cancellation, "field 'llCancellation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafetyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.llHeader = null;
    target.ivHeader = null;
    target.llAuth = null;
    target.tvName = null;
    target.llPwd = null;
    target.llPhone = null;
    target.tvAuthStatus = null;
    target.tvPhone = null;
    target.llCancellation = null;
  }
}
