/*
 * A sheet anchored to the bottom of the screen that offers two actions. Clicking either button
 * closes the sheet and then calls the listener for that button given to onClick.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;

public class ScanDialog extends BaseDialog {


    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_refund)
    TextView tvRefund;

    public ScanDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_scan;
    }

    @Override
    protected void initContent() {
        // BaseDialog calls this from its constructor after setting the window to full width. The
        // sheet therefore sits at the bottom edge and spans the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * A null listener leaves its button doing nothing, and the sheet then stays open.
     */
    public void onClick(DialogListener exchangeListener, DialogListener refundListener) {
        tvExchange.setOnClickListener(view -> {
            if (exchangeListener != null) {
                dismiss();
                exchangeListener.onClick();
            }
        });
        tvRefund.setOnClickListener(view -> {
            if (refundListener != null) {
                dismiss();
                refundListener.onClick();
            }
        });
    }
}
