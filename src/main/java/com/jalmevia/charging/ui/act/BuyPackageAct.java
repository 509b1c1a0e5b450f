/*
 * Lists purchasable packages and pays for the one tapped. initData loads the list into the adapter
 * built in initView; a tap opens the shared pay-type dialog, and the choice made there drives
 * requestAlipay. A "0" choice sends a WeChat payment request, and this screen then closes only
 * through onWeixinPayEvent. Any other choice hands the server's order string to the Alipay SDK on
 * a worker thread, and the result comes back through mHandler on the main thread. Both paths post
 * the same request map and parse the same AlipayDTO response.
 */
package com.jalmevia.charging.ui.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.AlipayDTO;
import com.jalmevia.charging.dto.QueryPackagesDTO;
import com.jalmevia.charging.dto.base.BaseDTO;
import com.jalmevia.charging.dto.event.WeixinPayEvent;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.CustomListCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.adapter.BuyPackageAdapter;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class BuyPackageAct extends BaseActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, BuyPackageAct.class));
    }

    @BindView(R.id.topBar)
    CommonTopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BuyPackageAdapter adapter;
    private PayTypeDialog payTypeDialog;

    @Override
    protected int setContentView() {
        return R.layout.act_buy_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs for any WeixinPayEvent delivered on the main thread and never reads the event's
     * contents, so receiving one is itself treated as a successful purchase and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPayEvent(WeixinPayEvent event) {
        MyToast.show("支付套餐成功");
        finish();
    }

    @Override
    protected void initView() {
        topBar.setTitle("购买套餐");
        topBar.getLeftButton().setOnClickListener(v -> finish());

        adapter = new BuyPackageAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BuyPackageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, QueryPackagesDTO dataBean) {
                // The tapped item's packageId is the only data carried into the payment flow.
                alertPayTypeDialog(StringUtils.notNull(dataBean.getPackageId()));
            }
        });
    }

    /**
     * One dialog is built lazily and reused across taps. Its listeners are set again on every
     * call, so the payment choice is paired with the packageId of the tap that opened it.
     */
    private void alertPayTypeDialog(String packageId) {
        if (payTypeDialog == null) {
            payTypeDialog = new PayTypeDialog(this);
        }

        payTypeDialog.onClick(new DialogListener() {
            @Override
            public void onClick() {

            }
        }, new PayTypeDialog.MyListener() {
            @Override
            public void onClick(String payment_method) {
                requestAlipay(StringUtils.notNull(packageId), payment_method);
            }
        });

        // Keeps a quick second tap from calling show on a dialog that is already on screen.
        if (!payTypeDialog.isShowing()) {
            payTypeDialog.show();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Value put in Message.what to mark an Alipay result for mHandler; the handler ignores every
     * other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in requestAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.show("支付套餐成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        MyToast.show("支付套餐失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds the order request for one package from packageId plus fixed source and type values,
     * sent with the current auth header. A payment_method of "0" selects the WeChat endpoint;
     * every other value, null included, selects the Alipay endpoint. The same test is repeated in
     * onSuccess so the response is handed to the matching SDK.
     */
    private void requestAlipay(String packageId, String payment_method) {
        Map<String, String> map = new HashMap<>();
        map.put("packageId", packageId);
        map.put("source", "1");
        map.put("type", "1");

        Call<BaseDTO<AlipayDTO>> call;
        if ("0".equals(payment_method)) {
            call = NetworkClient.getService(NetworkInterface.class).wxPay(Global.getAuth(), map);
        } else {
            call = NetworkClient.getService(NetworkInterface.class).alipay(Global.getAuth(), map);
        }
        call.enqueue(new CustomCallback<AlipayDTO>() {
            @Override
            protected void onSuccess(AlipayDTO dto) {
                if ("0".equals(payment_method)) {
                    // The response fields are copied one to one into PayReq and sent. This method
                    // reads no outcome; the screen closes only when onWeixinPayEvent fires.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(BuyPackageAct.this, null);
                    msgApi.registerApp("YOUR_WX_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = StringUtils.notNull(dto.getAppid());
                    request.partnerId = StringUtils.notNull(dto.getPartnerid());
                    request.prepayId = StringUtils.notNull(dto.getPrepayid());
                    request.packageValue = StringUtils.notNull(dto.getPackageX());
                    request.nonceStr = StringUtils.notNull(dto.getNoncestr());
                    request.timeStamp = StringUtils.notNull(dto.getTimestamp());
                    request.sign = StringUtils.notNull(dto.getSign());
                    msgApi.sendReq(request);
                } else {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather
                    // than the main thread. The second argument, true, asks the SDK to show its
                    // loading indicator.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(BuyPackageAct.this);
                            Map<String, String> result = alipay.payV2(StringUtils.notNull(dto.getOrderStr()), true);
                            LogUtils.i("result = ", result.toString());

                            // The result is posted to mHandler instead of being handled here,
                            // because the toasts and finish must run on the UI thread.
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

    @Override
    protected void initData() {
        requestQueryPackages();
    }

    /**
     * Replaces the adapter's contents only when the server returns at least one package; a null or
     * empty reply leaves whatever is already shown. The callback relies on the adapter having been
     * created in initView.
     */
    private void requestQueryPackages() {
        NetworkClient.getService(NetworkInterface.class).queryPackages(Global.getAuth()).enqueue(new CustomListCallback<QueryPackagesDTO>() {
            @Override
            protected void onSuccess(List<QueryPackagesDTO> list) {
                if (list != null && list.size() > 0) {
                    adapter.getList().clear();
                    adapter.getList().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
