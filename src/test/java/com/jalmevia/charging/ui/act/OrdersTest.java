/*
 * Checks the order history screen's two tabs and the battery details screen against stubbed
 * replies, with a stored token. Both tests call a screen's actionStart on a throwaway activity and
 * then build that screen from the intent recorded on the application shadow, keeping its
 * controller for tearDown. The order test waits for both tab fragments to load, reads row text
 * through laid-out view holders, then replaces the deposit reply and refreshes to move the deposit
 * tab from its empty state to a one-row list.
 */
package com.jalmevia.charging.ui.act;

import static com.jalmevia.charging.TestSupport.ok;
import static com.jalmevia.charging.TestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.utils.DataCacheUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); each test must open a screen before tearDown runs.
     */
    private ActivityController<?> ctl;

    @Before
    public void setUp() {
        TestSupport.reset();
        DataCacheUtils.putString(app, "token", "t1");
    }

    @After
    public void tearDown() {
        ctl.pause().stop().destroy();
        // Draining the main looper after destroy runs the posts the destroyed screen left queued
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> c) {
        // Uses the application shadow's next started intent, so actionStart must be called just
        // before this and no other start may come in between.
        ctl = Robolectric.buildActivity(c, shadowOf(app).getNextStartedActivity()).setup();
        return c.cast(ctl.get());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null if there is none.
     */
    private static View frag(MyOrderAct a, Class<?> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static int rows(View frag) {
        return ((RecyclerView) frag.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View row(View frag, int i) {
        RecyclerView rv = frag.findViewById(R.id.recyclerView);
        // Forces a layout pass; without it findViewHolderForAdapterPosition has no holders to
        // return and the itemView access throws.
        TestSupport.layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void ordersShowTabsListsEmptyStateAndRefresh() {
        reply("pay/packageRecord", ok("[{\"orderNo\":\"N1\",\"packageName\":\"月卡\",\"packagePrice\":\"99\"},"
                + "{\"orderNo\":\"N2\",\"packageName\":\"季卡\",\"packagePrice\":\"259\"}]"));
        reply("pay/depositRecord", ok("[]"));
        MyOrderAct.actionStart(Robolectric.buildActivity(Activity.class).setup().get());
        MyOrderAct a = open(MyOrderAct.class);
        View pkg = frag(a, MyPackageFrag.class);
        View dep = frag(a, MyDepositFrag.class);
        // Waits until both fragments have loaded: two package rows, and the empty state visible on
        // the deposit tab.
        TestSupport.idleUntil(() -> rows(pkg) == 2 && dep.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pkg.findViewById(R.id.ll_empty).getVisibility());
        // A reply row with orderNo "N1", packageName "月卡" and packagePrice "99" renders as
        // "订单编号：N1", "月卡" and "99元".
        assertEquals("订单编号：N1 月卡 99元", text(row(pkg, 0), R.id.tv_order_no) + " "
                + text(row(pkg, 0), R.id.tv_package_name) + " " + text(row(pkg, 0), R.id.tv_package_price));
        assertEquals("订单编号：N2 季卡 259元", text(row(pkg, 1), R.id.tv_order_no) + " "
                + text(row(pkg, 1), R.id.tv_package_name) + " " + text(row(pkg, 1), R.id.tv_package_price));
        assertEquals(View.GONE, dep.findViewById(R.id.recyclerView).getVisibility());
        SmartTabLayout tabs = a.findViewById(R.id.viewPagerTab);
        assertEquals("套餐", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("押金", ((TextView) tabs.getTabAt(1)).getText().toString());
        tabs.getTabAt(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        // The new deposit reply must be registered before autoRefresh, because the refresh
        // requests pay/depositRecord again and the one-row list has to come from this stub.
        reply("pay/depositRecord", ok("[{\"orderNo\":\"D1\",\"amount\":\"299\",\"status\":\"已支付\"}]"));
        ((SmartRefreshLayout) dep.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> rows(dep) == 1);
        assertEquals(View.VISIBLE, dep.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, dep.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("已支付 299元", text(row(dep, 0), R.id.tv_status) + " " + text(row(dep, 0), R.id.tv_amount));
    }

    @Test
    public void batteryShowsItsData() {
        // SOC "87" is shown as "剩余电量：87%", and Voltage "51000" is shown unchanged with an mV
        // suffix.
        reply("exchange/battery", ok("{\"SOC\":\"87\",\"BatteryCode\":\"B1\",\"RatedVoltage\":\"48\","
                + "\"RatedCapbility\":\"20\",\"Voltage\":\"51000\"}"));
        MyBatteryAct.actionStart(Robolectric.buildActivity(Activity.class).setup().get());
        MyBatteryAct b = open(MyBatteryAct.class);
        // The decor view covers the whole window, so text() can find any of the screen's views
        // from it.
        View v = b.getWindow().getDecorView();
        TestSupport.idleUntil(() -> text(v, R.id.tv_soc).equals("剩余电量：87%"));
        assertEquals("电池编号：B1", text(v, R.id.tv_battery_code));
        assertEquals("额定电压：48V", text(v, R.id.tv_rated_voltage));
        assertEquals("额定容量：20Ah", text(v, R.id.tv_rated_capbility));
        assertEquals("实时电压：51000mV", text(v, R.id.tv_voltage));
    }
}
