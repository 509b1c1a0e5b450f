/*
 * Confirmation dialog with a title, a message and one or two buttons, filled in after construction
 * through setDoubleContent or its single-button shortcut. Each button press cancels the dialog
 * first and then calls the matching DialogListener, if one was given. Outside taps and the
 * hardware back key are both blocked, so a button press is the only way to close it.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.utils.StringUtils;

public class CustomDialog extends BaseDialog {
    /**
     * These Butter Knife-bound views must be bound before any setter below is called.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_custom;
    }

    @Override
    protected void initContent() {
        // 点击外部不可取消
        setCancelable(false);
    }

    public void setSingleContent(String title,
                                 String content,
                                 String rightStr,
                                 DialogListener rightListener) {
        // The empty left label hides the cancel button, so only the confirm button is shown and
        // the null left listener is never reached.
        setDoubleContent(title, content, "", rightStr, null, rightListener);
    }

    public void setDoubleContent(String title,
                                 String content,
                                 String leftStr,
                                 String rightStr,
                                 DialogListener leftListener,
                                 DialogListener rightListener) {
        // An empty or null title or content leaves the text already in the view, so reusing the
        // dialog keeps the earlier text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (TextUtils.isEmpty(leftStr)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(leftStr);
        }
        tvConfirm.setText(StringUtils.notNull(rightStr));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the listener runs, and a null listener just
                // closes it.
                cancel();
                if (leftListener != null) {
                    leftListener.onClick();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (rightListener != null) {
                    rightListener.onClick();
                }
            }
        });
    }

    /**
     * 屏蔽物理硬件返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the dialog stays open; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
