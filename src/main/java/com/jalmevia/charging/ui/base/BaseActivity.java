/*
 * Gives every screen one creation sequence and shared app-wide wiring. onCreate sets the layout
 * the subclass names, binds its views, registers the EventBus subscribers, records the screen in
 * ActivitiesManager and then hands control to the subclass hooks; onDestroy undoes the
 * registration and the record. Activity results and permission results are forwarded to ScanUtil
 * and PermissionUtil. The static NetworkEventReceiver turns network error events and
 * session-expiry events into a toast or a return to login.
 */
package com.jalmevia.charging.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.jalmevia.charging.MyApplication;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.event.ErrorMsgEvent;
import com.jalmevia.charging.dto.event.LoginOutEvent;
import com.jalmevia.charging.ui.act.LoginAct;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.ActivitiesManager;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.PermissionUtil;
import com.jalmevia.charging.utils.ScanUtil;
import com.jalmevia.charging.utils.StringUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout from setContentView(), binds the @BindView fields, then
 * runs initView(), initData() and initListener() in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Receives the two events NetworkClient posts. It is registered once for the whole app, so
     * each post shows one toast or opens one login screen however many screens are open.
     */
    private static final NetworkEventReceiver NETWORK_EVENT_RECEIVER = new NetworkEventReceiver();

    /**
     * Returns the layout resource id, which onCreate passes to the framework's int overload of
     * setContentView.
     */
    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is set.
        ButterKnife.bind(this);
        // The receiver is static and shared by every screen, and EventBus throws when the same
        // subscriber is registered twice, so only the first screen created registers it.
        if (!EventBus.getDefault().isRegistered(NETWORK_EVENT_RECEIVER)) {
            EventBus.getDefault().register(NETWORK_EVENT_RECEIVER);
        }
        // EventBus throws for a class without a @Subscribe method, so only screens that have one
        // (MainAct, BuyPackageAct, MyAssetsAct) are registered.
        if (hasSubscribeMethod()) {
            EventBus.getDefault().register(this);
        }
        // Recorded so that popAllActivities in onLoginOutEvent can close this screen.
        ActivitiesManager.getInstance().addActivity(this);
        initView();
        initData();
        initListener();
    }

    private boolean hasSubscribeMethod() {
        // getMethods lists only public methods, inherited ones included, so a @Subscribe method
        // that is not public is not found here.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scan results come back as activity results, so ScanUtil gets every one of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScanUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the conditional register in onCreate, since screens without a @Subscribe method
        // were never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with addActivity in onCreate, so the record holds only screens that are still
        // alive.
        ActivitiesManager.getInstance().removeActivity(this);
    }

    /**
     * Public, with public methods, because EventBus calls the methods through reflection.
     */
    public static class NetworkEventReceiver {

        /**
         * MAIN delivers the event on the main thread whatever thread posted it, so the toast is
         * shown from the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onErrorMsgEvent(ErrorMsgEvent event) {
            MyToast.show(StringUtils.notNull(event.msg));
        }

        /**
         * Session expiry: the same order as a logout. The token is cleared first, then every open
         * screen is closed, and only then is login started. Several requests can expire at once;
         * the first event clears the token, so a later one finds it empty and is already handled.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginOutEvent(LoginOutEvent event) {
            if (!Global.isLogin()) {
                return;
            }
            MyToast.show(StringUtils.notNull(event.msg));
            DataCacheUtils.putString(MyApplication.getContext(), "token", "");
            ActivitiesManager.getInstance().popAllActivities();
            // The application context is used because the receiver is static and belongs to no
            // screen, and every screen has just been closed.
            LoginAct.actionStart(MyApplication.getContext());
        }
    }
}
