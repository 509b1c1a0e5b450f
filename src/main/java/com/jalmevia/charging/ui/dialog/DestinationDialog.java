/*
 * Bottom-anchored sheet offering two map choices and a cancel button; the caller wires the three
 * actions through onClick after construction.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;

public class DestinationDialog extends BaseDialog {

    @BindView(R.id.tv_gaode)
    TextView tvGaode;

    @BindView(R.id.tv_baidu)
    TextView tvBaidu;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int setContentView() {
        return R.layout.dialog_destination;
    }

    @Override
    protected void initContent() {
        Window window = getWindow();
        // Anchors the window to the bottom edge so it appears as a sheet from below.
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 高德、百度、取消按钮监听
     */
    public void onClick(DialogListener gaodeListener,
                        DialogListener baiduListener,
                        DialogListener cancelListener
    ) {
        // Every button cancels the dialog before its listener runs, and a null listener just
        // closes it; calling onClick again replaces all three handlers.
        tvGaode.setOnClickListener(view -> {
            cancel();
            if (gaodeListener != null) {
                gaodeListener.onClick();
            }
        });
        tvBaidu.setOnClickListener(view -> {
            cancel();
            if (baiduListener != null) {
                baiduListener.onClick();
            }
        });
        tvCancel.setOnClickListener(view -> {
            cancel();
            if (cancelListener != null) {
                cancelListener.onClick();
            }
        });
    }

    /**
     * The bound TextViews must be filled before onClick is called, because it sets listeners on
     * them directly.
     */
    public DestinationDialog(Context context) {
        super(context);
    }
}
