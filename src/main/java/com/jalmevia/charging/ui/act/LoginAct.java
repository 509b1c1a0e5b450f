package com.jalmevia.charging.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.GetUserDTO;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginAct extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginAct.class);
        // Session expiry starts login from the application context, and a start from outside an
        // activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @Override
    protected int setContentView() {
        return R.layout.act_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(view -> requestLogin());
        tvRegister.setOnClickListener(view -> RegisterAct.actionStart(this));
        tvForgetPwd.setOnClickListener(view -> ForgetPwdAct.actionStart(this));
    }

    /**
     * The password is sent MD5-hashed, as at registration. The token comes back as the response's
     * data string.
     */
    private void requestLogin() {
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToast.show("手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToast.show("密码为空");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", MD5Util.getMD5Str(pwd));
        NetworkClient.getService(NetworkInterface.class).login(Global.AUTHORIZATION, map)
                .enqueue(new CustomCallback<Object>() {
                    @Override
                    protected void onSuccess(Object o) {

                    }

                    @Override
                    protected void onSuccessData(String token) {
                        // The token is saved first, since getUser is sent with Global.getAuth().
                        DataCacheUtils.putString(LoginAct.this, "token", token);
                        DataCacheUtils.putString(LoginAct.this, "phone", phone);
                        requestGetUser();
                    }
                });
    }

    /**
     * Stores the user for the Me tab, then opens the main screen on its first tab.
     */
    private void requestGetUser() {
        NetworkClient.getService(NetworkInterface.class).getUser(Global.getAuth())
                .enqueue(new CustomCallback<GetUserDTO>() {
                    @Override
                    protected void onSuccess(GetUserDTO dto) {
                        Global.setUserDTO(dto);
                        MainAct.actionStart(LoginAct.this, 0);
                        finish();
                    }
                });
    }
}
