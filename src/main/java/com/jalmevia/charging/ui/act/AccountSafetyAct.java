/*
 * Shows the account-and-security screen: the cached phone number appears at once, then a user
 * request fills in the real-name status and name, and the cancellation row asks for confirmation
 * before sending a delete request. Both requests go through NetworkClient with the auth value from
 * Global and report back through CustomCallback. A successful delete clears the cached token, pops
 * every activity tracked by ActivitiesManager and opens LoginAct. The confirmation dialog is kept
 * in a field and reused across clicks.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalmevia.charging.ui.dialog.CustomDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.ActivitiesManager;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.StringUtils;

public class AccountSafetyAct extends BaseActivity {

    @BindView(R.id.topBar)
    CommonTopBar topBar;

    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    @BindView(R.id.iv_header)
    ImageView ivHeader;

    @BindView(R.id.ll_auth)
    LinearLayout llAuth;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.ll_cancellation)
    LinearLayout llCancellation;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountSafetyAct.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.act_account_safety;
    }


    @Override
    protected void initView() {
        topBar.setTitle("账号与安全");
        topBar.getLeftButton().setOnClickListener(v -> finish());

        // Fills the phone row from the value cached under "phone", passed through
        // StringUtils.notNull before it reaches setText, without waiting for the network.
        tvPhone.setText(StringUtils.notNull(DataCacheUtils.getString(this, "phone")));

    }

    @Override
    protected void initData() {
        requestGetUser();
    }

    private void requestGetUser() {
        NetworkClient.getService(NetworkInterface.class)
                .getUser(Global.getAuth())
                .enqueue(new CustomCallback<GetUserDTO>() {
                    @Override
                    protected void onSuccess(GetUserDTO dto) {
                        // A null body leaves the labels at their layout defaults and does not
                        // replace the user held in Global.
                        if (dto == null) return;

                        // Only a verified user gets a name shown; an unverified one keeps whatever
                        // tvName already holds.
                        if (dto.isVerify()) {
                            tvAuthStatus.setText("已实名");
                            tvName.setText(StringUtils.notNull(dto.getRealName()));
                        } else {
                            tvAuthStatus.setText("未实名");
                        }

                        // Runs for both verified and unverified users, after the labels are set.
                        Global.setUserDTO(dto);
                    }
                });
    }

    @Override
    protected void initListener() {
        llCancellation.setOnClickListener(v -> {

            // Created on the first click only; later clicks reuse it, and setDoubleContent
            // re-applies the texts and both listeners each time.
            if (customDialog == null) {
                customDialog = new CustomDialog(this);
            }

            // The left "取消" listener does nothing here; only the right "确认" listener sends the
            // delete request.
            customDialog.setDoubleContent("温馨提示", "注销账号？", "取消", "确认", new DialogListener() {
                @Override
                public void onClick() {
                }
            }, new DialogListener() {
                @Override
                public void onClick() {
                    requestUserDelete();
                }
            });

            // Prevents a second show() on a dialog that is already on screen after a quick repeat
            // tap.
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        });
    }

    private CustomDialog customDialog;

    final void requestUserDelete() {
        NetworkClient.getService(NetworkInterface.class)
                .userDelete(Global.getAuth())
                .enqueue(new CustomCallback() {

                    // Shows the server's message text as a toast after the base class handling.
                    @Override
                    protected void onSuccess(String msg) {
                        super.onSuccess(msg);
                        MyToast.show(StringUtils.notNull(msg));
                    }

                    // Sign-out after deletion: the token is overwritten with an empty string
                    // rather than removed, every tracked activity is popped, and only then is
                    // LoginAct started from this activity's context.
                    @Override
                    protected void onSuccess(Object o) {
                        DataCacheUtils.putString(AccountSafetyAct.this, "token", "");
                        ActivitiesManager.getInstance().popAllActivities();
                        LoginAct.actionStart(AccountSafetyAct.this);
                    }
                });
    }
}
