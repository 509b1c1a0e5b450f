package com.jalmevia.charging;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 初始化吐司
        ToastUtils.init(this);
    }

    /**
     * The application context, for code that has no activity at hand (e.g. NetworkClient).
     */
    public static Context getContext() {
        return context;
    }
}
