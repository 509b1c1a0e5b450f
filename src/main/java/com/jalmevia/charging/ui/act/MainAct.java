/*
 * Hosts two tab fragments in one FrameLayout and switches them from a two-column bottom bar,
 * tracking the selected index in `position`. On start, initData fires two asynchronous requests.
 * One is a version check that may show an update dialog and start an APK download. The other is a
 * user check whose success caches the "isAuth" flag and only then builds the bar and selects the
 * starting tab. The tab index comes from the launch extra, saved instance state, bar clicks or a
 * ChoosePositionEvent received on the main thread, and each of these paths ends in
 * setTabSelection.
 */
package com.jalmevia.charging.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azhon.appupdate.manager.DownloadManager;
import com.jalmevia.charging.R;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.IterationGetDTO;
import com.jalmevia.charging.dto.MainBottomDTO;
import com.jalmevia.charging.dto.event.ChoosePositionEvent;
import com.jalmevia.charging.net.CustomCallback;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.net.NetworkInterface;
import com.jalmevia.charging.ui.adapter.MainBottomAdapter;
import com.jalmevia.charging.ui.base.BaseActivity;
import com.jalmevia.charging.ui.dialog.CustomDialog;
import com.jalmevia.charging.ui.dialog.base.DialogListener;
import com.jalmevia.charging.ui.frag.ChargingFragment;
import com.jalmevia.charging.ui.frag.MeFragment;
import com.jalmevia.charging.ui.view.MyToast;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.utils.LogUtils;
import com.jalmevia.charging.utils.StringUtils;
import com.jalmevia.charging.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends BaseActivity {
    private static final String TAG = "MainAct";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index of the selected tab. It is written by initView, onRestoreInstanceState and
     * setTabSelection, and it is read when the bar is built and when state is saved.
     */
    public int position;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms later and only shows the toast.
     */
    private long mExitTime;
    /**
     * Bar entries built in initMyView and copied into the adapter's own list.
     */
    private List<MainBottomDTO> mainBottomDTOS = new ArrayList<>();
    private MainBottomAdapter mainBottomAdapter;
    /**
     * Update dialog, created on the first newer-version response and reused after that.
     */
    private CustomDialog customDialog;
    private ChargingFragment chargingFragment;
    private MeFragment meFragment;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainAct in the task. The
     * requested tab travels as the "position" extra, which initView reads.
     */
    public static void actionStart(Context mContext, int position) {
        Intent intent = new Intent(mContext, MainAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.act_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosePositionEvent(ChoosePositionEvent event) {
        LogUtils.i(TAG,"onChoosePositionEvent = " + event.position);
        setTabSelection(event.position);
    }

    /**
     * Hides every fragment that exists, so after setTabSelection only the chosen one stays
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (chargingFragment != null) {
            transaction.hide(chargingFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    /**
     * Index 0 selects the charging tab and 1 the "me" tab. Any other index hides both fragments
     * and still moves the bar marker to that index. Each fragment is added once under a tag and
     * after that is only shown or hidden; after a recreation the restored ones are found by tag.
     */
    public void setTabSelection(int index) {
        position = index;
        if (null != mainBottomAdapter) {
            mainBottomAdapter.setPosition(index);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (chargingFragment == null) {
            chargingFragment = (ChargingFragment) fragmentManager.findFragmentByTag("chargingFragment");
        }
        if (meFragment == null) {
            meFragment = (MeFragment) fragmentManager.findFragmentByTag("meFragment");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (chargingFragment == null) {
                    chargingFragment = ChargingFragment.getInstance();
                    transaction.add(R.id.fl_content, chargingFragment, "chargingFragment");
                } else {
                    transaction.show(chargingFragment);
                }
                // The chosen fragment is refreshed on every selection, not only the first time it
                // is added.
                chargingFragment.refreshData();
                break;
            case 1:
                if (meFragment == null) {
                    meFragment = MeFragment.getInstance();
                    transaction.add(R.id.fl_content, meFragment, "meFragment");
                } else {
                    transaction.show(meFragment);
                }
                meFragment.refreshData();
                break;
        }
        // commitAllowingStateLoss does not throw when the state has already been saved, for
        // example when a network callback or event arrives late. The change may then be lost on
        // recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // Both calls only enqueue requests, so their callbacks may arrive in either order. The bar
        // and the first tab appear only once the user check succeeds.
        requestIterationGet();
        requestVerifyUser();
    }

    @Override
    protected void initView() {
        // Starts on the tab given by the "position" extra, or 0 if it is absent;
        // onRestoreInstanceState may replace it before the bar is built.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Double-press to exit. A press at 5000 ms followed by one at 6500 ms finishes the
                // activity. A second press at 7500 ms would instead show the toast again and
                // restart the window. Returning true consumes the back key, so the default back
                // handling never runs for it.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    MyToast.show("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is missing. setTabSelection runs here so that fragments
        // restored by tag get shown or hidden. mainBottomAdapter is still null at this point, so
        // only `position` is kept for the bar built later.
        position = savedInstanceState.getInt("position");
        setTabSelection(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so that onRestoreInstanceState can reselect the same tab after recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    private void requestVerifyUser() {
        NetworkClient.getService(NetworkInterface.class).verifyUser(Global.getAuth())
                .enqueue(new CustomCallback<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // The server's Boolean is cached under "isAuth" before the bar is built.
                        DataCacheUtils.putBoolean(MainAct.this, "isAuth", aBoolean);
                        initMyView();
                    }
                });
    }

    /**
     * Builds the bottom bar. A two-column grid puts both entries in one row. The adapter's list is
     * cleared and refilled from mainBottomDTOS, a click passes the entry's index to
     * setTabSelection, and the final call marks and shows the starting tab.
     */
    private void initMyView() {
        mainBottomAdapter = new MainBottomAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mainBottomAdapter);
        mainBottomDTOS.add(new MainBottomDTO(0, "换电", R.drawable.ic_charging_s, R.drawable.ic_charging_n));
        mainBottomDTOS.add(new MainBottomDTO(1, "我的", R.drawable.ic_me_s, R.drawable.ic_me_n));
        mainBottomAdapter.getList().clear();
        mainBottomAdapter.getList().addAll(mainBottomDTOS);
        mainBottomAdapter.setOnItemClickListener(new MainBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, MainBottomDTO dataBean) {
                setTabSelection(position);
            }
        });
        setTabSelection(position);
    }

    /**
     * Asks for the latest release with an empty parameter map. An update is offered only when the
     * returned versionCode is non-empty and, read as an integer, is greater than the installed
     * one. For example, installed 12 and returned "13" show the dialog, while "12" shows nothing.
     */
    private void requestIterationGet() {
        Map<String, String> map = new HashMap<>();
        NetworkClient.getService(NetworkInterface.class).iterationGet(Global.getAuth(), map)
                .enqueue(new CustomCallback<IterationGetDTO>() {
                    @Override
                    protected void onSuccess(IterationGetDTO getDTO) {
                        if (getDTO == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(getDTO.getVersionCode()) &&
                                SystemUtils.getVersionCode(MainAct.this) < Integer.valueOf(getDTO.getVersionCode())) {
                            // The dialog is built once. setSingleContent replaces its title, text
                            // and confirm action on each response, and the isShowing check keeps
                            // it from being shown twice.
                            if (customDialog == null) {
                                customDialog = new CustomDialog(MainAct.this);
                            }
                            customDialog.setSingleContent(StringUtils.notNull(getDTO.getVersionName()), StringUtils.notNull(getDTO.getIntro()), "确认", new DialogListener() {
                                @Override
                                public void onClick() {
                                    // With a download URL, confirm starts downloading the APK as
                                    // "app_release.apk" with the launcher icon as the small icon.
                                    // Without one, confirm only closes the dialog.
                                    if (!TextUtils.isEmpty(StringUtils.notNull(getDTO.getAndroidUrl()))) {
                                        DownloadManager.getInstance(MainAct.this).setApkName("app_release.apk")
                                                .setApkUrl(StringUtils.notNull(getDTO.getAndroidUrl()))
                                                .setSmallIcon(R.mipmap.ic_launcher)
                                                .download();
                                    } else {
                                        customDialog.cancel();
                                    }
                                }
                            });
                            if (!customDialog.isShowing()) {
                                customDialog.show();
                            }
                        }
                    }
                });
    }
}
