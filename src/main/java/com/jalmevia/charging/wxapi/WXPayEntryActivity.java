/*
 * Receives WeChat Pay results delivered by the WeChat SDK, logs each outcome and posts a
 * WeixinPayEvent on the default EventBus when a payment succeeds. The API object built in onCreate
 * handles both the launching intent and any later one from onNewIntent, calling back onResp, which
 * then closes the activity. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.jalmevia.charging.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmevia.charging.dto.event.WeixinPayEvent;
import com.jalmevia.charging.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;

	protected void onCreate(Bundle savedInstanceState) {
		// 事件注册
		EventBus.getDefault().register(this);

		super.onCreate(savedInstanceState);
		// The third argument asks the SDK to check the WeChat app's signature.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtils.i(TAG, baseResp.toString());

		// Only pay responses are examined; any other response type is logged as a failure.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			// Only ERR_OK posts the event; other codes are just logged.
			if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
				LogUtils.i(TAG, "baseResp.errCode == 0,支付成功");
				EventBus.getDefault().post(new WeixinPayEvent());
				
			} else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
				LogUtils.i(TAG, "baseResp.errCode == -1,配置错误");

			} else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

				LogUtils.i(TAG, "baseResp.errCode == -2,用户取消");
			}
			
		} else {
			LogUtils.i(TAG, "支付失败");
		}

		// The activity closes after every response, whatever its outcome.
		this.finish();
		LogUtils.i(TAG, "微信页面关闭了");
	}

	// 页面已存在时再次被唤起，会走到该方法
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWeixinPayEvent(WeixinPayEvent event) {
		
	}
	
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
