/*
 * Binds a GlitchTypeAdapter row holder's name text and root layout from the row view, then nulls
 * them on unbind.
 */
package com.jalmevia.charging.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class GlitchTypeAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private GlitchTypeAdapter.MainViewHolder target;

  @UiThread
  public GlitchTypeAdapter$MainViewHolder_ViewBinding(GlitchTypeAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if item_glitch_type lacks the id or holds another view class there.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GlitchTypeAdapter.MainViewHolder target = this.target;
    // unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rootView = null;
  }
}
