/*
 * Plain loading dialog that shows the dialog_loading_progress layout and adds no fields, listeners
 * or setup of its own.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;

public class LoadingProgressDialog extends BaseDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_loading_progress;
    }

    @Override
    protected void initContent() {
    }
}
