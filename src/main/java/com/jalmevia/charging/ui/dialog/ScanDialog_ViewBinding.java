/*
 * Binds ScanDialog's two text views from the dialog window's decor view and clears them again on
 * unbind.
 */
package com.jalmevia.charging.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;

public class ScanDialog_ViewBinding implements Unbinder {
    private ScanDialog target;

    public ScanDialog_ViewBinding(ScanDialog target) {
        // Uses the decor view as the search root, so the dialog's layout must already be set when
        // this is called.
        this(target, target.getWindow().getDecorView());
    }

    public ScanDialog_ViewBinding(ScanDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. Its
        // message names the field.
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanDialog target = this.target;
        // A second unbind fails at once instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExchange = null;
        target.tvRefund = null;
    }
}
