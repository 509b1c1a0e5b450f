/*
 * Connects a CommonTopBar's fields to the views with matching ids under a source view, and clears
 * them again on unbind. Each lookup throws if the id is missing or the view has another type, so
 * the inflated layout must contain all four views.
 */
package com.jalmevia.charging.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class CommonTopBar_ViewBinding implements Unbinder {
  private CommonTopBar target;

  public CommonTopBar_ViewBinding(CommonTopBar target) {
    this(target, target);
  }

  public CommonTopBar_ViewBinding(CommonTopBar target, View source) {
    this.target = target;

    target.topLeft = Utils.findRequiredViewAsType(source, R.id.top_left, "field 'topLeft'", CommonTopButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", CommonTopButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonTopBar target = this.target;
    // Because target is nulled just after this check, a second unbind fails here rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeft = null;
    target.tvTitle = null;
    target.topRight = null;
    target.rootView = null;
  }
}
