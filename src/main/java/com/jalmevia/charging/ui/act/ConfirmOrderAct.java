/*
 * Shows an order confirmation screen whose confirm button leaves the app for Alipay. initView sets
 * the title and back action and creates a battery-type adapter. initListener wires the confirm
 * button to gotoAlipay, which fires a VIEW intent with a fixed alipays URI, so every confirmation
 * opens the same Alipay page whatever this screen shows.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.ui.adapter.BatteryTypeAdapter;
import com.jalmevia.charging.ui.adapter.ChoosePackageAdapter;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.view.CommonTopBar;

public class ConfirmOrderAct extends BaseActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ConfirmOrderAct.class));
    }

    @BindView(R.id.topBar)
    CommonTopBar topBar;

    @BindView(R.id.recyclerView_battery_type)
    RecyclerView recyclerViewBatteryType;

    @BindView(R.id.recyclerView_choose_battery)
    RecyclerView recyclerViewChooseBattery;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private BatteryTypeAdapter batteryTypeAdapter;
    private ChoosePackageAdapter choosePackageAdapter;

    @Override
    protected int setContentView() {
        return R.layout.act_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        topBar.setTitle("确认订单");
        topBar.getLeftButton().setOnClickListener(v -> finish());

        batteryTypeAdapter = new BatteryTypeAdapter(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(v -> {
            gotoAlipay();
        });
    }

    /**
     * The target is carried entirely by the URI string; no field or selection on this screen feeds
     * into it.
     */
    private void gotoAlipay() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&thirdPartSchema=charging://&page=pages%2Fpayinfo%2Findex%3Fp%3DVxuvZDGLtM%26a%3D0.01%26s%3Dapp"));
        startActivity(i);
    }
}
