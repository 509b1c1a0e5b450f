/*
 * Shows a welcome screen that asks for privacy consent on first launch and then, after a delay,
 * routes to the guide, main or login screen. initData picks the path: if the "privacy" flag is
 * already stored, it goes straight to the delayed routing in goOtherAct. Otherwise it shows up to
 * two PrivacyDialog instances, and agreeing in either one tells the AMap location SDK, stores the
 * flag and starts the same delay. MyHandler does the routing and finishes this activity. onDestroy
 * cancels pending work and dismisses the dialogs.
 */
package com.jalmevia.charging.ui.act;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocationClient;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.dialog.PrivacyDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.lang.ref.WeakReference;

/**
 * Description:WelcomeActivity
 */
public class WelcomeAct extends BaseActivity {



    /**
     * Serves both as the delay in milliseconds before routing and as the Message.what code that
     * MyHandler matches, so changing it changes both at once.
     */
    private static final int LOADING = 1500;
    /**
     * Built during field initialization, so the Handler binds to the looper of the thread creating
     * the activity, normally the main thread; its constructor also fills weakReference.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Set from MyHandler's constructor while myHandler is initialized. It has no initializer of
     * its own, so nothing later in field initialization overwrites that assignment.
     */
    private WeakReference<Activity> weakReference;

    /**
     * privacyDialog1 is the first consent prompt; privacyDialog2 appears only when the first
     * dialog's first listener fires; both are created lazily and released in onDestroy.
     */
    private PrivacyDialog privacyDialog1, privacyDialog2;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .init();
    }

    /**
     * Two stages: after LOADING ms the runnable sends the LOADING message, and handleMessage then
     * routes. Both stages go through myHandler, so removeCallbacksAndMessages in onDestroy cancels
     * either one.
     */
    private void goOtherAct() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myHandler.sendEmptyMessage(LOADING);
            }
        }, LOADING);
    }


    @Override
    protected void initData() {

        // A stored true means consent was given on an earlier launch, so no dialog is shown.
        if (DataCacheUtils.getBoolean(this, "privacy")) {
            goOtherAct();
        }else {

            if (privacyDialog1 == null) {
                privacyDialog1 = new PrivacyDialog(this);
            }
            // The first listener closes this dialog and opens the second one; the second listener
            // records consent.
            privacyDialog1.onClick(true, new DialogListener() {
                @Override
                public void onClick() {
                    privacyDialog1.dismiss();

                    if (privacyDialog2 == null) {
                        privacyDialog2 = new PrivacyDialog(WelcomeAct.this);
                    }
                    privacyDialog2.onClick(false, new DialogListener() {
                        @Override
                        public void onClick() {
                            // This choice ends the activity without storing consent, so the
                            // dialogs appear again on the next launch.
                            finish();
                        }
                    }, new DialogListener() {
                        @Override
                        public void onClick() {
                            // Both AMap privacy calls run before routing, and the stored flag
                            // makes later launches take the direct path in initData.
                            AMapLocationClient.updatePrivacyShow(WelcomeAct.this,true,true);
                            AMapLocationClient.updatePrivacyAgree(WelcomeAct.this,true);
                            DataCacheUtils.putBoolean(WelcomeAct.this, "privacy", true);
                            goOtherAct();
                        }
                    });
                    if (!privacyDialog2.isShowing()) {
                        privacyDialog2.show();
                    }

                    // Links in the dialog open the user agreement or privacy policy in WebViewAct,
                    // and the dialog stays open.
                    privacyDialog2.setPrivacyListener(new PrivacyDialog.MyListener() {
                        @Override
                        public void onYhxyClick() {
                            WebViewAct.actionStart(WelcomeAct.this,"用户协议","https://www.vendor-site.example/user.html");
                        }

                        @Override
                        public void onYsxyClick() {
                            WebViewAct.actionStart(WelcomeAct.this,"隐私协议","https://www.vendor-site.example/privacy.html");
                        }
                    });

                }
            }, new DialogListener() {
                @Override
                public void onClick() {

                    // Same steps as the second dialog's agree path: notify AMap, store the flag,
                    // start the delayed routing.
                    AMapLocationClient.updatePrivacyShow(WelcomeAct.this,true,true);
                    AMapLocationClient.updatePrivacyAgree(WelcomeAct.this,true);
                    DataCacheUtils.putBoolean(WelcomeAct.this, "privacy", true);
                    goOtherAct();

                }
            });

            privacyDialog1.setPrivacyListener(new PrivacyDialog.MyListener() {
                @Override
                public void onYhxyClick() {
                    WebViewAct.actionStart(WelcomeAct.this,"用户协议","https://www.vendor-site.example/user.html");
                }

                @Override
                public void onYsxyClick() {
                    WebViewAct.actionStart(WelcomeAct.this,"隐私协议","https://www.vendor-site.example/privacy.html");
                }
            });
            if (!privacyDialog1.isShowing()) {
                privacyDialog1.show();
            }

        }
    }

    private class MyHandler extends Handler {
        public MyHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Returns without routing if the referenced activity has already been cleared.
            if (weakReference.get()==null) {
                return;
            }
            switch (msg.what) {
                case LOADING:
                    // Routing order: without the "guide" flag it goes to GuideAct; otherwise it
                    // goes to MainAct with 0 when Global.isLogin() is true, else to LoginAct.
                    if (!DataCacheUtils.getBoolean(WelcomeAct.this, "guide")){
                        //第一次启动 进入引导页
                        GuideAct.actionStart(WelcomeAct.this);
                    }else {
                        if (Global.isLogin()) {
                            //已经登录 跳转主页
                            MainAct.actionStart(WelcomeAct.this,0);
                        }else {
                            LoginAct.actionStart(WelcomeAct.this);
                        }
                    }
                    // Finishing after starting the next screen takes the welcome screen off the
                    // back stack.
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myHandler) {
            // Passing null removes every pending runnable and message, so neither stage of
            // goOtherAct can start navigation after destruction.
            myHandler.removeCallbacksAndMessages(null);
        }

        // Dismissing here stops the dialogs from outliving the activity's window, and nulling
        // drops the references.
        if (privacyDialog1 != null) {
            privacyDialog1.dismiss();
            privacyDialog1 = null;
        }
        if (privacyDialog2 != null) {
            privacyDialog2.dismiss();
            privacyDialog2 = null;
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setContentView() {
        return R.layout.act_welcome;
    }
}
