/*
 * Registers a new account from an enterprise code, a phone number and a password typed twice. The
 * confirm button runs requestRegister, which checks the fields in order and stops with a toast at
 * the first one that fails. It then sends the code, the phone number and both passwords as MD5
 * hashes. The callback toasts any server message and closes the screen in its object success hook;
 * the close button leaves without registering.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.jalmevia.charging.utils.MD5Util;
import com.jalmevia.charging.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterAct extends BaseActivity {

    /**
     * Opens registration with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RegisterAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.fl_close)
    FrameLayout flClose;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.fl_choose)
    FrameLayout flChoose;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_line)
    View viewLine;


    @Override
    protected int setContentView() {
        return R.layout.act_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Applies a transparent status bar with dark status text through ImmersionBar when the
        // view is set up.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .reset()
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Confirm only starts validation and the request; nothing is sent until every check
        // passes.
        tvConfirm.setOnClickListener(view -> requestRegister());
        flClose.setOnClickListener(view -> finish());
    }

    private void requestRegister() {
        // Input is read exactly as typed, with no trimming, so a field holding only spaces passes
        // the empty checks.
        String companyCode = etCompanyCode.getText().toString();
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwdAgain = etPwdAgain.getText().toString();
        if (TextUtils.isEmpty(companyCode)) {
            MyToast.show("企业代码为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            MyToast.show("手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToast.show("密码为空");
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            MyToast.show("确认密码为空");
            return;
        }
        // An exact string comparison, so case and trailing spaces count: "abc" against "abc "
        // fails here.
        if (!pwd.equals(pwdAgain)) {
            MyToast.show("密码不一致");
            return;
        }

        // Checked after validation, so rapid taps still show validation toasts, but a quick second
        // valid tap sends no request.
        if (ClickHelper.isFastDoubleClick()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("code", companyCode);
        map.put("username", phone);
        // Only hashed passwords go into the map; repassword carries the hash of the same confirmed
        // value.
        map.put("password", MD5Util.getMD5Str(pwd));
        map.put("repassword", MD5Util.getMD5Str(pwdAgain));
        // Sends the fixed Global.AUTHORIZATION value in place of the Global.getAuth() token that
        // the other screens use.
        NetworkClient.getService(NetworkInterface.class).register(Global.AUTHORIZATION, map)
                .enqueue(new CustomCallback() {
                    @Override
                    protected void onSuccess(String msg) {
                        // Runs the base class handling first, then shows the server message, with
                        // notNull wrapping the toast text.
                        super.onSuccess(msg);
                        MyToast.show(StringUtils.notNull(msg));
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // Closes registration with no further navigation, returning to the screen
                        // that started it.
                        finish();
                    }
                });
    }
}
