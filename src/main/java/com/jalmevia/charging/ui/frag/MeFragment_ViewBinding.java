/*
 * Connects a MeFragment to the views of its inflated layout and sends taps on five of them to the
 * fragment's single onClick(View). The constructor finds each view by id and stores it in the
 * fragment; for the clickable ones it also keeps the raw view and sets a debouncing listener.
 * unbind() nulls the fragment's fields, then removes those listeners and drops the kept views.
 * unbind() must run only once, and after it the fragment's view fields are null.
 */
package com.jalmevia.charging.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept only so that unbind() can remove the click listeners set on these views; the fragment's
   * own fields are cleared separately.
   */
  private View ivSettingView;
  private View ivHeaderView;
  private View cardMyAssetsView;
  private View llAuthView;
  private View llMyDeviceView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the listener can be set on it. The message names both the
    // field and the method, for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    // castView throws if the view at iv_setting is not an ImageView.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same method with the tapped view, so onClick must tell them
        // apart, for example by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_my_assets, "field 'cardMyAssets' and method 'onClick'");
    target.cardMyAssets = Utils.castView(view, R.id.card_my_assets, "field 'cardMyAssets'", CardView.class);
    cardMyAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onClick'");
    target.llAuth = Utils.castView(view, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_device, "field 'llMyDevice' and method 'onClick'");
    target.llMyDevice = Utils.castView(view, R.id.ll_my_device, "field 'llMyDevice'", LinearLayout.class);
    llMyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.ivElectricityS = Utils.findRequiredViewAsType(source, R.id.iv_electricity_s, "field 'ivElectricityS'", ImageView.class);
    target.tvSnCode = Utils.findRequiredViewAsType(source, R.id.tv_sn_code, "field 'tvSnCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
    target.ivHeader = null;
    target.tvPhone = null;
    target.tvAuth = null;
    target.cardMyAssets = null;
    target.tvMoney = null;
    target.recyclerView = null;
    target.llAuth = null;
    target.llMyDevice = null;
    target.tvElectricity = null;
    target.ivElectricityS = null;
    target.tvSnCode = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so the views
    // no longer reach it after unbind().
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    cardMyAssetsView.setOnClickListener(null);
    cardMyAssetsView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
    llMyDeviceView.setOnClickListener(null);
    llMyDeviceView = null;
  }
}
