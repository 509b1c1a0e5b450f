/*
 * Connects one ChoosePackageAdapter.MainViewHolder to its item layout. The constructor finds four
 * views by id in the inflated row and stores them in the holder's fields, and unbind clears those
 * fields so the views can be released.
 */
package com.jalmevia.charging.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class ChoosePackageAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private ChoosePackageAdapter.MainViewHolder target;

  @UiThread
  public ChoosePackageAdapter$MainViewHolder_ViewBinding(ChoosePackageAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class; the quoted field name appears in that message.
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_package_desc, "field 'tvPackageDesc'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePackageAdapter.MainViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.tvPackageDesc = null;
    target.tvBuy = null;
    target.rootView = null;
  }
}
