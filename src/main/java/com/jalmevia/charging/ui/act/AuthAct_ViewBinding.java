package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class AuthAct_ViewBinding implements Unbinder {
  private AuthAct target;

  public AuthAct_ViewBinding(AuthAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthAct_ViewBinding(AuthAct target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.tvConfirm = null;
  }
}
