/*
 * Binds ConfirmOrderAct's four view fields for ButterKnife and clears them again. The one-argument
 * constructor searches the activity's decor view. Each lookup finds the view by id and casts it,
 * failing with the field name in the message if the view is missing or has the wrong type. unbind
 * nulls the fields once.
 */
package com.jalmevia.charging.ui.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class ConfirmOrderAct_ViewBinding implements Unbinder {
    private ConfirmOrderAct target;

    @UiThread
    public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", CommonTopBar.class);
        target.recyclerViewBatteryType = Utils.findRequiredViewAsType(source, R.id.recyclerView_battery_type, "field 'recyclerViewBatteryType'", RecyclerView.class);
        target.recyclerViewChooseBattery = Utils.findRequiredViewAsType(source, R.id.recyclerView_choose_battery, "field 'recyclerViewChooseBattery'", RecyclerView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderAct target = this.target;
        // target is cleared before the fields, so any later unbind call fails this check instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerViewBatteryType = null;
        target.recyclerViewChooseBattery = null;
        target.tvConfirm = null;
    }
}
