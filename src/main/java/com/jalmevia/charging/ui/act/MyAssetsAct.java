/*
 * Shows the user's deposit state and lets them pay or refund the deposit. initData fetches the
 * asset record, and its status string drives both the layout and what the confirm button does.
 * Statuses "0", "-1", "-2" and "4" show a payment form whose button opens a payment-type dialog.
 * Status "1" shows the paid amount with a refund button, while "2" and "3" show a grey button that
 * triggers nothing. Payment goes through the WeChat SDK or through Alipay, whose blocking call
 * runs on a worker thread and reports back through mHandler. A "9000" Alipay result or a
 * WeixinPayEvent closes the screen.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.AlipayDTO;
import com.jalmevia.charging.dto.MineAssetDTO;
import com.jalmevia.charging.dto.base.BaseDTO;
import com.jalmevia.charging.dto.event.WeixinPayEvent;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.dialog.PayTypeDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.view.CommonTopBar;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.StringUtils;
import com.jalmevia.charging.utils.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyAssetsAct extends BaseActivity {
    @BindView(R.id.topBar)
    CommonTopBar topBar;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.fl_choose)
    FrameLayout flChoose;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.tv_package_price_1)
    TextView tvPackagePrice1;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_deposit_rule)
    TextView tvDepositRule;
    @BindView(R.id.tv_statute_of_gold_rule)
    TextView tvStatuteOfGoldRule;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.ll_refund_deposit)
    LinearLayout llRefundDeposit;
    @BindView(R.id.tv_refund_deposit_price)
    TextView tvRefundDepositPrice;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    /**
     * Last status from the server. It stays empty until the asset response arrives, and while it
     * is empty a confirm click does nothing.
     */
    private String status = "";
    /**
     * The `what` value that marks an Alipay result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_rent_rule)
    TextView tvRentRule;
    private PayTypeDialog payTypeDialog;
    /**
     * Created in initView on the main thread, so handleMessage runs there and can show toasts and
     * call finish.
     */
    private Handler mHandler;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyAssetsAct.class));
    }

    @Override
    protected int setContentView() {
        return R.layout.act_my_assets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        topBar.setTitle("我的资产");
        topBar.getLeftButton().setOnClickListener(view -> finish());

        // setFlags replaces every paint flag, including anti-aliasing, so the next line turns
        // anti-aliasing back on. The same pair is repeated for the other two rule links.
        tvDepositRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDepositRule.getPaint().setAntiAlias(true);

        tvStatuteOfGoldRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvStatuteOfGoldRule.getPaint().setAntiAlias(true);

        tvRentRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRentRule.getPaint().setAntiAlias(true);

        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            MyToast.show("支付押金成功");
                            // Only the "9000" case closes the screen. Any other status shows the
                            // failure toast and leaves the form open for another try.
                            finish();
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            MyToast.show("支付押金失败");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPayEvent(WeixinPayEvent event) {
        MyToast.show("支付押金成功");
        finish();
    }

    @Override
    protected void initData() {
        requestMineAsset();
    }

    /**
     * Fetches the asset record. Views change only on a non-null response whose status matches one
     * of the switch cases.
     */
    private void requestMineAsset() {
        NetworkClient.getService(NetworkInterface.class).mineAsset(Global.getAuth())
                .enqueue(new CustomCallback<MineAssetDTO>() {
                    @Override
                    protected void onSuccess(MineAssetDTO assetDTO) {
                        if (assetDTO == null) {
                            return;
                        }
                        status = StringUtils.notNull(assetDTO.getStatus());
                        String price = "";
                        // Unpaid statuses show depositAmount and all others show amount. For
                        // example, status "1" puts `amount` into tvRefundDepositPrice, while
                        // status "-1" puts depositAmount into both package price views.
                        if ("0".equals(status) || "-2".equals(status) || "-1".equals(status) || "4".equals(status)) {
                            price = StringUtils.notNull(assetDTO.getDepositAmount());
                        } else {
                            price = StringUtils.notNull(assetDTO.getAmount());
                        }
                        // A status outside these cases leaves every view as inflated, although
                        // `status` is still updated for the click handler.
                        switch (status) {
                            case "-2":
                            case "-1":
                            case "0":
                            case "4":
                                tvConfirm.setText("立即支付");
                                tvPackagePrice.setText(price);
                                tvPackagePrice1.setText(price);
                                llDeposit.setVisibility(View.VISIBLE);
                                llRefundDeposit.setVisibility(View.GONE);
                                tvBottomDes.setText("金额(免押):￥");
                                tvConfirm.setText("立即支付");
                                tvConfirm.setBackgroundResource(R.drawable.shape_yellow_20);
                                tvRentRule.setVisibility(View.VISIBLE);
                                break;
                            case "1":
                                llDeposit.setVisibility(View.GONE);
                                llRefundDeposit.setVisibility(View.VISIBLE);
                                tvRefundDepositPrice.setText(price);
                                tvBottomDes.setText("缴纳时间：" + StringUtils.notNull(assetDTO.getOrderTime()));
                                tvConfirm.setText("退押金");
                                tvConfirm.setBackgroundResource(R.drawable.shape_yellow_20);
                                tvRentRule.setVisibility(View.GONE);
                                break;
                            case "2":
                                llDeposit.setVisibility(View.GONE);
                                llRefundDeposit.setVisibility(View.VISIBLE);
                                tvRefundDepositPrice.setText(price);
                                tvBottomDes.setText("缴纳时间：" + StringUtils.notNull(assetDTO.getOrderTime()));
                                tvConfirm.setText("已申请退款");
                                // Statuses "2" and "3" get the grey background. initListener gives
                                // them no action, so the button only displays the state.
                                tvConfirm.setBackgroundResource(R.drawable.shape_999_20);
                                tvRentRule.setVisibility(View.GONE);
                                break;
                            case "3":
                                llDeposit.setVisibility(View.GONE);
                                llRefundDeposit.setVisibility(View.VISIBLE);
                                tvRefundDepositPrice.setText(price);
                                tvBottomDes.setText("缴纳时间：" + StringUtils.notNull(assetDTO.getOrderTime()));
                                tvConfirm.setText("退款中");
                                tvConfirm.setBackgroundResource(R.drawable.shape_999_20);
                                tvRentRule.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // These branches mirror the switch in requestMineAsset: unpaid statuses pay, "1" refunds,
        // and anything else is ignored.
        tvConfirm.setOnClickListener(view -> {
            if ("0".equals(status)||"-1".equals(status)||"-2".equals(status)||"4".equals(status)) {
                alertPayTypeDialog();
            } else if ("1".equals(status)) {
                requestRefundOrder();
            }
        });
        tvDepositRule.setOnClickListener(view -> {
            // Each rule link opens WebViewAct with a page title and a fixed URL.
            WebViewAct.actionStart(this, "押金规则", "https://www.battery-rules.example/deposit.html");
        });
        tvStatuteOfGoldRule.setOnClickListener(view -> {
            WebViewAct.actionStart(this, "违约金规则", "https://www.battery-rules.example/default.html");
        });
        tvRentRule.setOnClickListener(view -> {
            WebViewAct.actionStart(this, "租金规则", "https://www.battery-rules.example/rent.html");
        });
    }

    /**
     * Sends the refund request with source "1". The String overload of onSuccess calls the base
     * version and then toasts the server message. The Object overload closes the screen.
     */
    private void requestRefundOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "1");
        NetworkClient.getService(NetworkInterface.class).alipayRefund(Global.getAuth(), map)
                .enqueue(new CustomCallback<Object>() {
                    @Override
                    protected void onSuccess(String msg) {
                        super.onSuccess(msg);
                        MyToast.show(StringUtils.notNull(msg));
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        finish();
                    }
                });
    }

    private void alertPayTypeDialog() {
        // The dialog is created once, but both listeners are set again on every confirm click.
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(this);
        }
        // The first listener does nothing. The second receives the chosen payment method and
        // passes it straight to requestAlipay.
        payTypeDialog.onClick(new DialogListener() {
            @Override
            public void onClick() {

            }
        },new PayTypeDialog.MyListener() {
            @Override
            public void onClick(String payment_method) {
                requestAlipay(payment_method);
            }
        });
        if (!payTypeDialog.isShowing()) {
            payTypeDialog.show();
        }
    }

    /**
     * Method "0" selects wxPay and every other value selects alipay. Both requests send source "1"
     * and type "0" and return an AlipayDTO.
     */
    private void requestAlipay(String payment_method) {
        Map<String, String> map = new HashMap<>();
        map.put("source", "1");
        map.put("type", "0");
        Call<BaseDTO<AlipayDTO>> depositPay = null;
        if ("0".equals(payment_method)) {
            depositPay = NetworkClient.getService(NetworkInterface.class).wxPay(Global.getAuth(), map);
        } else {
            depositPay = NetworkClient.getService(NetworkInterface.class).alipay(Global.getAuth(), map);
        }
        depositPay.enqueue(new CustomCallback<AlipayDTO>() {
            @Override
            protected void onSuccess(AlipayDTO alipayDTO) {
                // The WeChat branch copies the server's signed fields into a PayReq and hands it
                // to the WeChat app through sendReq. This screen learns about success only through
                // onWeixinPayEvent.
                if ("0".equals(payment_method)) {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(MyAssetsAct.this, null);
                    wxapi.registerApp("YOUR_WX_APP_ID");
                    PayReq req = new PayReq();
                    req.appId = StringUtils.notNull(alipayDTO.getAppid());
                    req.partnerId = StringUtils.notNull(alipayDTO.getPartnerid());
                    req.prepayId = StringUtils.notNull(alipayDTO.getPrepayid());
                    req.packageValue = StringUtils.notNull(alipayDTO.getPackageX());
                    req.nonceStr = StringUtils.notNull(alipayDTO.getNoncestr());
                    req.timeStamp = StringUtils.notNull(alipayDTO.getTimestamp());
                    req.sign = StringUtils.notNull(alipayDTO.getSign());
                    wxapi.sendReq(req);
                } else {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map is posted to mHandler, which handles it on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MyAssetsAct.this);
                            Map<String, String> result = alipay.payV2(StringUtils.notNull(alipayDTO.getOrderStr()), true);
                            LogUtils.i("result = ", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }
}
