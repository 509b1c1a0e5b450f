package com.jalmevia.charging.ui.act;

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
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class AuthAct extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AuthAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.topBar)
    CommonTopBar topBar;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int setContentView() {
        return R.layout.act_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        topBar.setTitle("实名认证");
        topBar.getLeftButton().setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(view -> requestRealNameAuth());
    }

    private void requestRealNameAuth() {
        String realName = etRealName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            MyToast.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            MyToast.show("请输入身份证号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idCard", idCard);
        NetworkClient.getService(NetworkInterface.class).realNameAuth(Global.getAuth(), map)
                .enqueue(new CustomCallback() {
                    @Override
                    protected void onSuccess(String msg) {
                        super.onSuccess(msg);
                        MyToast.show(StringUtils.notNull(msg));
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The cached flag hides the map banner and lets the scan and package
                        // checks pass.
                        DataCacheUtils.putBoolean(AuthAct.this, "isAuth", true);
                        finish();
                    }
                });
    }
}
