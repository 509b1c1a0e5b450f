/*
 * Shows a consent dialog that cannot be cancelled. Its body text has two tappable bracketed
 * titles, and its two buttons report the user's choice. A caller builds it, may set a MyListener
 * for the title taps, then calls onClick. That call fills in the text and button labels for either
 * the first notice or the refusal follow-up, and wires the buttons. The back key and outside
 * touches are blocked, so the dialog closes only through a button whose listener is non-null.
 */
package com.jalmevia.charging.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.dialog.base.BaseDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;

public class PrivacyDialog extends BaseDialog {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;

    /**
     * Receives taps on the two bracketed titles. It may stay null; the spans still render, but
     * tapping them then does nothing.
     */
    private MyListener privacyListener;

    private String noticeText = "感谢您信任并使用智诺换电！ 我们依据最新的法律要求更新了用户协议和隐私政策，特向您推送本提示。请您仔细阅读并充分理解相关条款，其中的重点条款已为您标注，方便您了解。隐私条款主要如下内容： 1. 为保障应用和相关服务的正常运行以及为您推荐个性化信息和服务，我们会收集您的部分必要信息； ［请注意］您点击同意即表示您已阅读并同意我们的《用户协议》和《隐私政策》。我们将竭尽全力保护您的个人信息及合法权益，再次感谢您的信任。";
    private String refusalText = "如果您不同意《用户协议》和《隐私政策》，很遗憾我们将无法为您提供服务。您需要同意以上协议后，才能使用智诺换电。\n我们将严格按照相关法律法规要求，坚决保障您的个人隐私和信息安全。";

    public PrivacyDialog(Context context) {
        super(context);
        // This runs after BaseDialog has already inflated and bound the views, so the
        // non-cancelable setting covers the dialog for its whole life.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Picks the text and button labels for the first notice (true) or the refusal follow-up
     * (false). It then makes the first 《 and the last 《 of that text into two separate clickable
     * spans.
     */
    private void initData(boolean first) {
        String content = "";
        if (first) {
            content = noticeText;
            tvNo.setText("不同意");
            tvYes.setText("同意");
        } else {
            content = refusalText;
            tvNo.setText("放弃使用");
            tvYes.setText("同意并继续");
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);

        // Each span is six characters long. In both texts the first 《 opens 《用户协议》 and the last 《
        // opens 《隐私政策》, and each of these titles is exactly six characters. So index to index+6
        // covers one whole title, brackets included.
        int index = content.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (privacyListener != null) privacyListener.onYhxyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_theme));
                ds.setUnderlineText(false);
            }
        }, index, index + 6, 0);

        int index2 = content.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (privacyListener != null) privacyListener.onYsxyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_theme));
                ds.setUnderlineText(false);
            }
        }, index2, index2 + 6, 0);

        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it the coloured
        // titles would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected void initContent() {

    }

    /**
     * Call this before show, or the text stays empty. Each button dismisses the dialog first and
     * then calls its listener. A null listener leaves that button inert, and since cancelling is
     * blocked, the dialog then stays open.
     */
    public void onClick(boolean first, DialogListener noListener, DialogListener yesListener) {
        initData(first);
        tvNo.setOnClickListener(v -> {
            if (noListener != null) {
                dismiss();
                noListener.onClick();
            }
        });
        tvYes.setOnClickListener(v -> {
            if (yesListener != null) {
                dismiss();
                yesListener.onClick();
            }
        });
    }

    public void setPrivacyListener(MyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    public interface MyListener {
        void onYhxyClick();

        void onYsxyClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
