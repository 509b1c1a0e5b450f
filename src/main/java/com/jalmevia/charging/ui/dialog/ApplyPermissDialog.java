/*
 * Dialog that only shows the dialog_apply_permiss layout; it adds no fields or listeners, and its
 * initContent step does nothing.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;

public class ApplyPermissDialog extends BaseDialog {

    public ApplyPermissDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_apply_permiss;
    }

    @Override
    protected void initContent() {
    }
}
