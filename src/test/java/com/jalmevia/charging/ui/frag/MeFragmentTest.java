/*
 * Robolectric tests of MainAct's me tab, started with index 1: the header, asset and battery
 * figures, menu rows, cards and the checks before buying a package. setUp caches the token and a
 * user account, and stubs the update check and a battery SOC of 87. Each test stubs assets through
 * asset, and the verify and battery-serial replies through start, before launch. start waits until
 * money and serial are shown, next reads the class of the next intent, and tapRow lays out the
 * menu list so its rows exist to click.
 */
package com.jalmevia.charging.ui.frag;

import static com.jalmevia.charging.TestSupport.ok;
import static com.jalmevia.charging.TestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.ui.act.*;
import com.jalmevia.charging.utils.DataCacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by start, so every test must call start or tearDown fails.
     */
    private ActivityController<MainAct> ctl;
    private MainAct act;

    @Before
    public void setUp() {
        TestSupport.reset();
        DataCacheUtils.putString(app, "token", "t1");
        // The cached account 13812345678 is shown as 138****5678: first three digits, four stars,
        // last four.
        DataCacheUtils.putString(app, "user", "{\"account\":\"13812345678\"}");
        reply("app/iterationGet", ok("null"));
        reply("exchange/battery", ok("{\"SOC\":\"87\"}"));
    }

    @After
    public void tearDown() {
        ctl.pause().stop().destroy();
    }

    private void asset(String amount, String status) {
        reply("pay/mineAsset", ok("{\"amount\":\"" + amount + "\",\"status\":\"" + status + "\"}"));
    }

    private void start(boolean verified, String sn) {
        reply("user/verify", ok("" + verified));
        reply("exchange/userInfo", ok("{\"batterySN\":\"" + sn + "\"}"));
        MainAct.actionStart(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        ctl = Robolectric.buildActivity(MainAct.class, shadowOf(app).getNextStartedActivity()).setup();
        act = ctl.get();
        // findViewById is null until the tab is attached, and both texts fill only after their
        // replies arrive.
        TestSupport.idleUntil(() -> act.findViewById(R.id.tv_money) != null
                && text(R.id.tv_money).length() > 0 && text(R.id.tv_sn_code).length() > 0);
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing was started, which lets a test assert that a click opened no
     * screen.
     */
    private Class<?> next() {
        Intent intent = shadowOf(act).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The menu list is looked up under fl_content and laid out first, because view holders exist
     * only for laid-out positions.
     */
    private void tapRow(int i) {
        RecyclerView rv = act.findViewById(R.id.fl_content).findViewById(R.id.recyclerView);
        TestSupport.layout(rv);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void showsUserAndOpensMenuAndCards() {
        asset("299", "1");
        start(true, "BT001");
        // The electricity figure comes from the SOC in the battery reply stubbed in setUp.
        TestSupport.idleUntil(() -> text(R.id.tv_electricity).equals("87"));
        assertEquals("138****5678", text(R.id.tv_phone));
        assertEquals("299", text(R.id.tv_money));
        assertEquals("BT001", text(R.id.tv_sn_code));
        assertEquals(View.GONE, act.findViewById(R.id.ll_auth).getVisibility());
        tapRow(0);
        assertEquals(MyOrderAct.class, next());
        tapRow(3);
        assertEquals(RepairReportAct.class, next());
        // CALL_PHONE is granted before row 1 so its confirm starts the dial intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0000-5550100", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        // The dial intent carries the number shown in the dialog as a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:0000-5550100", dial.getAction() + " " + dial.getData());
        click(R.id.card_my_assets);
        assertEquals(MyAssetsAct.class, next());
        click(R.id.iv_setting);
        assertEquals(SettingAct.class, next());
        click(R.id.ll_my_device);
        assertEquals(MyBatteryAct.class, next());
    }

    @Test
    public void buyPackageChecksRealNameThenDeposit() {
        asset("0", "4");
        start(false, "");
        // An empty battery serial shows 暂无设备, and the device card then only toasts instead of
        // opening a screen.
        assertEquals("暂无设备", text(R.id.tv_sn_code));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_auth).getVisibility());
        click(R.id.ll_my_device);
        assertEquals("请先首取电池", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
        // Without real-name auth, row 2 toasts and opens AuthAct.
        tapRow(2);
        assertEquals("购买套餐前，请实名认证。", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthAct.class, next());
        // Caching isAuth passes the real-name check without a restart; with the asset reply of
        // amount 0 and status 4, the deposit check then fails.
        DataCacheUtils.putBoolean(app, "isAuth", true);
        tapRow(2);
        assertEquals("未支付押金，请支付押金", ShadowToast.getTextOfLatestToast());
        assertEquals(MyAssetsAct.class, next());
        asset("299", "1");
        // Pausing and resuming refetches assets, so the new 299 and status 1 reply is shown, and
        // row 2 then opens BuyPackageAct.
        ctl.pause().resume();
        TestSupport.idleUntil(() -> text(R.id.tv_money).equals("299"));
        tapRow(2);
        assertEquals(BuyPackageAct.class, next());
    }
}
