/*
 * Subclasses CountDownTimer, which calls onTick once per interval and onFinish at the end. The
 * caller supplies the total time and the step in milliseconds and must call start.
 */
package com.jalmevia.charging.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the SMS-code button: shows the seconds left and is disabled while running, then
 * shows "获取验证码" again and is enabled.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling again on every tick keeps the button locked for the whole run.
        mTextView.setEnabled(false);
        // Adding 999 rounds up to whole seconds, so 59001 ms shows 60 and 1 ms shows 1; the count
        // never reaches 0 before onFinish.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setEnabled(true);
    }
}
