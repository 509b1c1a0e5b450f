/*
 * Ties SettingAct's view fields and its onClick method to the views in its layout, then undoes
 * both on unbind. Each clickable row is found by id, cast to its field type, kept in a private
 * view field and given a debouncing listener that forwards the tapped view to target.onClick. The
 * kept views exist so unbind can remove those listeners; unbind also nulls the activity's fields
 * and throws if called a second time.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  /**
   * Clicked views kept only so unbind can detach their listeners.
   */
  private View llAccountView;
  private View llRenewalView;
  private View llAboutUsView;
  private View llPrivacyView;
  private View tvLoginOutView;
  private View llUserAgreementView;

  public SettingAct_ViewBinding(SettingAct target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
    // findRequiredView throws if the id is absent; castView then checks the type, so a missing or
    // wrong view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renewal, "field 'llRenewal' and method 'onClick'");
    target.llRenewal = Utils.castView(view, R.id.ll_renewal, "field 'llRenewal'", LinearLayout.class);
    llRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onClick'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user agreement row has a listener but no field, since the activity declares none for it.
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onClick'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.llAccount = null;
    target.llRenewal = null;
    target.llAboutUs = null;
    target.llPrivacy = null;
    target.tvLoginOut = null;

    // Detaches each listener so the views no longer call into the activity after unbinding.
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llRenewalView.setOnClickListener(null);
    llRenewalView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
  }
}
