/*
 * Loading dialog with a progress bar and a description line whose text the caller sets through
 * setTvDes.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.utils.StringUtils;

public class LoadingChargingDialog extends BaseDialog {
    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * tvDes must already be bound; the input passes through StringUtils.notNull before it is
     * displayed.
     */
    public void setTvDes(String s) {
        tvDes.setText(StringUtils.notNull(s));
    }

    public LoadingChargingDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_loading_charge;
    }

    @Override
    protected void initContent() {
    }
}
