/*
 * Profile tab that shows the masked account, the battery serial and charge level, the asset
 * amount, and a four-item shortcut grid. On every resume it updates the verification banner and
 * starts two requests. The user info request chains a battery request for the charge level, but
 * only when a battery serial is present. The asset request fills in the amount and keeps a status
 * string. The hasSn and status fields set by these callbacks later decide whether the device entry
 * and the package shortcut may go ahead. Grid items and header areas start other activities, and
 * the service item opens a dialog that can lead to the phone dialer.
 */
package com.jalmevia.charging.ui.frag;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.ExchangeByBatteryDTO;
import com.jalmevia.charging.dto.ExchangeByUserInfoDTO;
import com.jalmevia.charging.dto.GetUserDTO;
import com.jalmevia.charging.dto.MainBottomDTO;
import com.jalmevia.charging.dto.MineAssetDTO;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.act.AuthAct;
import com.jalmevia.charging.ui.act.BuyPackageAct;
import com.jalmevia.charging.ui.act.MyAssetsAct;
import com.jalmevia.charging.ui.act.MyBatteryAct;
import com.jalmevia.charging.ui.act.MyOrderAct;
import com.jalmevia.charging.ui.act.RepairReportAct;
import com.jalmevia.charging.ui.act.SettingAct;
import com.jalmevia.charging.ui.adapter.MeAdapter;
import com.jalmevia.charging.ui.base.BaseFragment;
import com.jalmevia.charging.ui.dialog.CustomDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.GlideUtils;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.PermissionUtil;
import com.jalmevia.charging.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment {

    private static final String TAG = MeFragment.class.getSimpleName();

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.card_my_assets)
    CardView cardMyAssets;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.ll_my_device)
    LinearLayout llMyDevice;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.iv_electricity_s)
    ImageView ivElectricityS;
    @BindView(R.id.tv_sn_code)
    TextView tvSnCode;

    /**
     * Status taken from the asset request. It stays empty until that request succeeds, and the
     * package shortcut reads it.
     */
    private String status = "";
    private GetUserDTO getUserDTO;
    /**
     * True only after the latest user info response carried a non-empty battery serial. It gates
     * the my-device entry.
     */
    private boolean hasSn = false;

    /**
     * 适配器
     */
    private MeAdapter meAdapter;

    /**
     * Grid items in display order. The click handler routes by position, so reordering this list
     * changes where each item leads.
     */
    private List<MainBottomDTO> mainBottomDTOS = new ArrayList<>();

    /**
     * Created the first time the service item is tapped and reused after that.
     */
    private CustomDialog customDialog;
    private PermissionUtil permissionUtil;
    /**
     * Requested before the dialer is opened from the service dialog.
     */
    private String[] permissions = {Manifest.permission.CALL_PHONE};
    private String phone = "";

    public static MeFragment getInstance() {
        return new MeFragment();
    }

    /**
     * Reapplies the status bar styling. It does nothing when the fragment is not attached to an
     * activity.
     */
    public void refreshData() {
        LogUtils.i(TAG, "refreshData");
        if (getActivity() == null) return;
        ImmersionBar.with(this).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the verification banner hides once the user has
        // completed verification on another screen.
        if (Global.getIsAuth()) {
            llAuth.setVisibility(View.GONE);
        } else {
            llAuth.setVisibility(View.VISIBLE);
        }
        // The two requests run in parallel with no fixed order between their callbacks. Each
        // callback updates only its own views and field.
        requestExchangeByUserInfo();
        requestMineAsset();
    }

    private void requestMineAsset() {
        NetworkClient.getService(NetworkInterface.class)
                .mineAsset(Global.getAuth())
                .enqueue(new CustomCallback<MineAssetDTO>() {
                    @Override
                    protected void onSuccess(MineAssetDTO data) {
                        // A null payload leaves the previous amount and status in place.
                        if (data == null) return;
                        tvMoney.setText(StringUtils.notNull(data.getAmount()));
                        status = StringUtils.notNull(data.getStatus());
                    }
                });
    }

    private void requestExchangeByUserInfo() {
        NetworkClient.getService(NetworkInterface.class)
                .exchangeByUserInfo(Global.getAuth())
                .enqueue(new CustomCallback<ExchangeByUserInfoDTO>() {
                    @Override
                    protected void onSuccess(ExchangeByUserInfoDTO data) {
                        if (data == null) return;
                        // An empty or null serial counts as having no battery. The charge level is
                        // reset to 0 and the _n icon is shown, and no battery request is made.
                        if (!TextUtils.isEmpty(data.getBatterySN())) {
                            hasSn = true;
                            tvSnCode.setText(StringUtils.notNull(data.getBatterySN()));
                            // This is the only place the charge level is fetched, so it is never
                            // requested for a user without a serial.
                            requestExchangeByBattery();
                            GlideUtils.loadNormal(getActivity(), R.drawable.ic_electricity_s, ivElectricityS);
                        } else {
                            hasSn = false;
                            tvSnCode.setText("暂无设备");
                            tvElectricity.setText("0");
                            GlideUtils.loadNormal(getActivity(), R.drawable.ic_electricity_n, ivElectricityS);
                        }
                    }
                });
    }

    private void requestExchangeByBattery() {
        NetworkClient.getService(NetworkInterface.class)
                .exchangeByBattery(Global.getAuth())
                .enqueue(new CustomCallback<ExchangeByBatteryDTO>() {
                    @Override
                    protected void onSuccess(ExchangeByBatteryDTO data) {
                        if (data == null) return;
                        // The SOC value is shown as returned; StringUtils.notNull handles a null.
                        tvElectricity.setText(StringUtils.notNull(data.getSOC()));
                    }
                });
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_me;
    }

    @Override
    protected void initData() {
        // The account comes from the cached user object. If that object is null, the phone label
        // keeps its layout text.
        if (Global.getUserDTO() != null) {
            getUserDTO = Global.getUserDTO();
            phone = StringUtils.notNull(getUserDTO.getAccount());
            // Masks the middle four digits of an eleven-digit run, so 13800001111 becomes
            // 138****1111. An account with no such run is shown unchanged.
            tvPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    protected void initView() {
        permissionUtil = new PermissionUtil();
        ImmersionBar.with(this).init();
        meAdapter = new MeAdapter(getActivity());
        // Four columns hold the four shortcut items in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(meAdapter);
        mainBottomDTOS.clear();
        mainBottomDTOS.add(new MainBottomDTO(0, "我的订单", R.drawable.ic_my_order, 0));
        mainBottomDTOS.add(new MainBottomDTO(1, "客服中心", R.drawable.ic_service_center, 0));
        mainBottomDTOS.add(new MainBottomDTO(2, "购买套餐", R.drawable.ic_buy_package, 0));
        mainBottomDTOS.add(new MainBottomDTO(3, "故障上报", R.drawable.ic_repair_report, 0));
        meAdapter.getList().clear();
        meAdapter.getList().addAll(mainBottomDTOS);
        meAdapter.setOnItemClickListener(new MeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, MainBottomDTO dataBean) {
                switch (position) {
                    case 0:
                        MyOrderAct.actionStart(getActivity());
                        break;
                    case 1:
                        if (customDialog == null)
                            customDialog = new CustomDialog(getActivity());
                        // The dialog's texts and both callbacks are set again on every tap, so the
                        // reused instance always carries the current listeners. The cancel
                        // callback does nothing.
                        customDialog.setDoubleContent("联系客服",
                                "0000-5550100",
                                "取消",
                                "拨打", new DialogListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                }, new DialogListener() {
                                    @Override
                                    public void onClick() {
                                        // The dialer opens only after the permission callback
                                        // reports success.
                                        permissionUtil.getPermission(getActivity(), permissions, new PermissionUtil.MyListener() {
                                            @Override
                                            public void getPermissionSuccess() {
                                                callPhone("0000-5550100");
                                            }
                                        });

                                    }
                                });
                        if (!customDialog.isShowing()) customDialog.show();
                        break;
                    case 2:
                        // Unverified users are sent to verification first, and the method returns
                        // without checking status.
                        if (!Global.getIsAuth()) {
                            MyToast.show("购买套餐前，请实名认证。");
                            AuthAct.actionStart(getActivity());
                            return;
                        }
                        // These four status values send the user to the assets screen with a
                        // deposit prompt. Any other value opens package purchase, and that
                        // includes the empty status before the asset request has returned.
                        if ("0".equals(status) || "-2".equals(status) || "-1".equals(status) || "4".equals(status)) {
                            MyToast.show("未支付押金，请支付押金");
                            MyAssetsAct.actionStart(getActivity());
                        } else {
                            BuyPackageAct.actionStart(getActivity());
                        }
                        break;
                    case 3:
                        RepairReportAct.actionStart(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number already filled in; the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.card_my_assets,
            R.id.iv_header,
            R.id.iv_setting,
            R.id.ll_my_device,
            R.id.ll_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_my_assets:
                // Like the package shortcut, the assets card requires verification, but it does
                // not look at status.
                if (!Global.getIsAuth()) {
                    MyToast.show("支付押金前，请实名认证。");
                    AuthAct.actionStart(getActivity());
                    return;
                }
                MyAssetsAct.actionStart(getActivity());
                break;
            case R.id.iv_setting:
                SettingAct.actionStart(getActivity());
                break;
            case R.id.ll_my_device:
                // Without a serial from the latest user info response, the user is told to pick up
                // a battery first.
                if (!hasSn) {
                    MyToast.show("请先首取电池");
                    return;
                }
                MyBatteryAct.actionStart(getActivity());
                break;
            case R.id.ll_auth:
                AuthAct.actionStart(getActivity());
                break;
        }
    }
}
