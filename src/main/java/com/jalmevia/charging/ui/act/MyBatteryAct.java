/*
 * Shows the current battery's details. The screen is opened through actionStart and sets up its
 * top bar. It then asks the server for the battery using the stored auth token and fills five
 * labels from the reply. ButterKnife.bind in onCreate fills the view fields that initView and the
 * asynchronous callback both use.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.ExchangeByBatteryDTO;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.utils.StringUtils;

/**
 * 我的电池
 */
public class MyBatteryAct extends BaseActivity {

    /**
     * Starts the screen with no extras; all the data it shows comes from the server.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyBatteryAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.topBar)
    CommonTopBar topBar;
    @BindView(R.id.tv_soc)
    TextView tvSoc;
    @BindView(R.id.tv_battery_code)
    TextView tvBatteryCode;
    @BindView(R.id.tv_rated_voltage)
    TextView tvRatedVoltage;
    @BindView(R.id.tv_rated_capbility)
    TextView tvRatedCapbility;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;

    @Override
    protected int setContentView() {
        return R.layout.act_my_battery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in the window; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的电池");
        // The back arrow only closes the screen.
        topBar.getLeftButton().setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        requestExchangeByBattery();
    }

    private void requestExchangeByBattery() {
        // The request is queued asynchronously, and the labels change only in onSuccess; a null
        // body leaves them as they are.
        NetworkClient.getService(NetworkInterface.class).exchangeByBattery(Global.getAuth())
                .enqueue(new CustomCallback<ExchangeByBatteryDTO>() {
                    @Override
                    protected void onSuccess(ExchangeByBatteryDTO dto) {
                        if (dto == null) {
                            return;
                        }
                        // Each value is wrapped in StringUtils.notNull and joined with a fixed
                        // label prefix and unit suffix, so a SOC of 80 shows as 剩余电量：80%.
                        tvSoc.setText("剩余电量：" + StringUtils.notNull(dto.getSOC()) + "%");
                        tvBatteryCode.setText("电池编号：" + StringUtils.notNull(dto.getBatteryCode()));
                        tvRatedVoltage.setText("额定电压：" + StringUtils.notNull(dto.getRatedVoltage()) + "V");
                        tvRatedCapbility.setText("额定容量：" + StringUtils.notNull(dto.getRatedCapbility()) + "Ah");
                        tvVoltage.setText("实时电压：" + StringUtils.notNull(dto.getVoltage()) + "mV");
                    }
                });
    }

    @Override
    protected void initListener() {

    }
}
