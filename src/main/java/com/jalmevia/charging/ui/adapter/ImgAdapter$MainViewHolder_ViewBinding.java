/*
 * Binds an ImgAdapter cell holder's picture, delete mark and root layout from the cell view, and
 * nulls them on unbind.
 */
package com.jalmevia.charging.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class ImgAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.MainViewHolder target;

  @UiThread
  public ImgAdapter$MainViewHolder_ViewBinding(ImgAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if an id is absent or the view is not the expected class.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // ivDelete is bound even when the adapter hides it, so the layout must always contain it.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ImgAdapter.MainViewHolder target = this.target;
    // unbind works only once. A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivDelete = null;
    target.rootView = null;
  }
}
