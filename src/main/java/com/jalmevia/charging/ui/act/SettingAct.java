/*
 * Settings screen whose rows open the account, about, privacy and user agreement pages, and whose
 * logout button asks for confirmation before calling the server. Taps arrive at onClick through
 * the bound click handlers and are routed by view id. On a successful logout the stored token is
 * blanked, the activity stack is popped and the login screen is started.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.dialog.CustomDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.ActivitiesManager;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.StringUtils;

/**
 * 设置
 */

public class SettingAct extends BaseActivity {

    @BindView(R.id.topBar)
    CommonTopBar topBar;

    @BindView(R.id.ll_account)
    LinearLayout llAccount;

    @BindView(R.id.ll_renewal)
    LinearLayout llRenewal;

    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;

    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;

    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    /**
     * Confirmation dialog made on the first logout tap and reused afterwards.
     */
    private CustomDialog customDialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topBar.setTitle("设置");
        topBar.getLeftButton().setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * ll_user_agreement is clicked here but has no field, so it is only handled in this method.
     */
    @OnClick({R.id.ll_account, R.id.ll_privacy, R.id.ll_about_us, R.id.ll_renewal,
            R.id.ll_user_agreement, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                AccountSafetyAct.actionStart(this);
                break;
            case R.id.ll_about_us:
                AboutUsAct.actionStart(this);
                break;
            case R.id.ll_privacy:
                // Both agreement rows open the same web page screen with a title and a fixed
                // address.
                WebViewAct.actionStart(this, "隐私协议", "https://www.app-host.example/privacy.html");
                break;
            case R.id.ll_user_agreement:
                WebViewAct.actionStart(this, "用户协议", "https://www.app-host.example/user.html");
                break;
            case R.id.tv_login_out:
                if (customDialog == null) {
                    customDialog = new CustomDialog(this);
                }
                // The first listener, for the cancel button, does nothing; the second, for
                // confirm, sends the logout request.
                customDialog.setDoubleContent("", "确认退出登录?",
                        "取消", "确认", new DialogListener() {
                            @Override
                            public void onClick() {

                            }
                        }, new DialogListener() {
                            @Override
                            public void onClick() {
                                requestLogout();
                            }
                        });
                // Guards against showing the dialog twice when it is already open.
                if (!customDialog.isShowing()) {
                    customDialog.show();
                }
                break;
        }
    }

    private void requestLogout() {
        NetworkInterface networkInterface = NetworkClient.getService(NetworkInterface.class);
        // The message overload toasts the server text; the data overload does the local sign-out.
        networkInterface.logout(Global.getAuth()).enqueue(new CustomCallback() {
            @Override
            protected void onSuccess(String msg) {
                super.onSuccess(msg);
                MyToast.show(StringUtils.notNull(msg));
            }

            @Override
            protected void onSuccess(Object data) {
                // The saved token is blanked and popAllActivities is called before login opens, so
                // the login screen is not popped with the rest.
                DataCacheUtils.putString(SettingAct.this, "token", "");
                ActivitiesManager.getInstance().popAllActivities();
                LoginAct.actionStart(SettingAct.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the onClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.act_setting;
    }
}
