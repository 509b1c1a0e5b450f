/*
 * Bottom-sheet payment picker that keeps its selection in payment_method and shows it by swapping
 * two tick images through GlideUtils. onClick must be called after construction to wire the rows,
 * and each call resets the choice to the first option.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.utils.GlideUtils;

/**
 * Bottom dialog that chooses between two payment methods and passes the choice to MyListener as a
 * string.
 */
public class PayTypeDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;

    @BindView(R.id.ic_alipay_s)
    ImageView icAlipayS;

    @BindView(R.id.ll_weichat)
    LinearLayout llWeichat;

    @BindView(R.id.ic_weichat_s)
    ImageView icWeichatS;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Stored by the constructor for use in the GlideUtils image loads.
     */
    private Context context;

    @Override
    protected int setContentView() {
        return R.layout.dialog_pye_type;
    }

    /**
     * Holds the current choice as "0" or "1", and is read only when confirm is pressed.
     */
    private String payment_method = "0";

    /**
     * 设置支付方式点击事件
     */
    public void onClick(DialogListener cancel, MyListener myListener) {

        tvConfirm.setText("立即支付");

        // 默认选择的微信支付
        GlideUtils.loadNormal(context, R.drawable.ic_choose_s, icWeichatS);
        GlideUtils.loadNormal(context, R.drawable.ic_choose_n, icAlipayS);

        // Resetting here means a reused dialog starts from the default again, whatever was picked
        // before.
        payment_method = "0";

        // 设置点击事件
        llWeichat.setOnClickListener(view -> {
            // Each row sets its own tick to ic_choose_s and the other to ic_choose_n, so exactly
            // one looks selected.
            GlideUtils.loadNormal(context, R.drawable.ic_choose_s, icWeichatS);
            GlideUtils.loadNormal(context, R.drawable.ic_choose_n, icAlipayS);

            payment_method = "0";
        });

        llAlipay.setOnClickListener(view -> {
            GlideUtils.loadNormal(context, R.drawable.ic_choose_n, icWeichatS);
            GlideUtils.loadNormal(context, R.drawable.ic_choose_s, icAlipayS);

            payment_method = "1";
        });

        ivClose.setOnClickListener(view -> {
            // With a null cancel listener the close icon does nothing; otherwise the dialog is
            // dismissed before the listener runs.
            if (cancel != null) {
                dismiss();
                cancel.onClick();
            }
        });

        // 去支付。返回支付方式   0微信  1支付宝
        tvConfirm.setOnClickListener(view -> {
            // Confirm likewise only dismisses when myListener exists, and it passes the value held
            // at the moment of the tap.
            if (myListener != null) {
                dismiss();
                myListener.onClick(payment_method);
            }
        });
    }

    public PayTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initContent() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    public interface MyListener {
        void onClick(String payment_method);
    }

}
