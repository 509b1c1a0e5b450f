/*
 * Resets a forgotten password using an SMS code. The code button checks the phone field and a
 * fast-click guard, then requests a code; on success countDown starts a 60-second timer tied to
 * that same button, and onDestroy cancels it. The confirm button validates all four fields, hashes
 * both passwords with MD5, posts the reset and closes the screen on success. Both requests send
 * the fixed Global.AUTHORIZATION value as their auth header. Two close views simply finish.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.ClickHelper;
import com.jalmevia.charging.utils.CountDownTimerUtils;
import com.jalmevia.charging.utils.MD5Util;
import com.jalmevia.charging.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdAct extends BaseActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ForgetPwdAct.class));
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.fl_close)
    FrameLayout flClose;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int setContentView() {
        return R.layout.act_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).reset().init();
        // This label is also the gate in initListener: a code is requested only while the button
        // shows exactly this text, and any other text on it blocks the request.
        tvCode.setText("获取验证码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(v -> {
            // The phone number is trimmed here but not in requestForgetPassword, so surrounding
            // spaces are dropped for the code request but sent as typed with the reset.
            String username = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                MyToast.show("账号为空");
                return;
            }
            if (ClickHelper.isFastDoubleClick()) {
                return;
            }
            if ("获取验证码".equals(tvCode.getText().toString().trim())) {
                requestSmsCode(username);
            }
        });
        tvConfirm.setOnClickListener(v -> {
            requestForgetPassword();
        });
        flClose.setOnClickListener(v -> {
            finish();
        });
        tvClose.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: phone, code,
     * password, confirmation, then equality. The fast-click guard runs only after every check
     * passes, so a rejected form never reaches it.
     */
    private void requestForgetPassword() {
        String username = etPhone.getText().toString();
        String smscode = etCode.getText().toString();
        String password = etPwd.getText().toString();
        String repassword = etPwdAgain.getText().toString();

        if (TextUtils.isEmpty(username)) {
            MyToast.show("手机号码");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            MyToast.show("验证码为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToast.show("密码为空");
            return;
        }

        if (TextUtils.isEmpty(repassword)) {
            MyToast.show("确认密码为空");
            return;
        }

        if (!password.equals(repassword)) {
            MyToast.show("密码不一致");
            return;
        }

        if (ClickHelper.isFastDoubleClick()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("smscode", smscode);
        // Both fields are sent hashed, and because they were already checked equal, the two hashes
        // are always identical.
        map.put("password", MD5Util.getMD5Str(password));
        map.put("repassword", MD5Util.getMD5Str(repassword));
        // CustomCallback decides which onSuccess overload runs. The Object one closes the screen;
        // the String one shows the server's message after the superclass handling.
        NetworkClient.getService(NetworkInterface.class).forgetPassword(Global.AUTHORIZATION, map).enqueue(new CustomCallback() {
            @Override
            protected void onSuccess(Object object) {
                finish();
            }

            @Override
            protected void onSuccess(String msg) {
                super.onSuccess(msg);
                MyToast.show(StringUtils.notNull(msg));
            }
        });
    }

    private void requestSmsCode(String username) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("type", "2");
        NetworkClient.getService(NetworkInterface.class).smsCode(Global.AUTHORIZATION, map).enqueue(new CustomCallback() {
            @Override
            protected void onSuccess(String msg) {
                super.onSuccess(msg);
                MyToast.show(StringUtils.notNull(msg));
            }

            @Override
            protected void onSuccess(Object object) {
                countDown();
            }
        });
    }

    /**
     * The timer is created once with 60000 ms in total and 1000 ms ticks, which gives 60 ticks,
     * and is then reused. Cancelling before start restarts a running countdown from the full 60
     * seconds instead of leaving it partway through.
     */
    private void countDown() {
        if (countDownTimerUtils == null) {
            countDownTimerUtils = new CountDownTimerUtils(60 * 1000L, 1000L, tvCode);
        }
        countDownTimerUtils.cancel();
        countDownTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep ticking against tvCode after the screen is
        // destroyed.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
