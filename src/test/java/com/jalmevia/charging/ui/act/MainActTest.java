/*
 * Exercises MainAct with a stored token and stubbed replies for the user check, the cabinet list,
 * the Me tab's requests and the version check. The tests cover the two bottom tabs and their
 * fragments, the update dialog leading to an APK install intent, tab choice across recreation, and
 * the double-back exit. start() builds the launch intent through MainAct.actionStart, then waits
 * until both tab cells and the starting tab's fragment view exist, so each test begins with the UI
 * loaded. tearDown destroys the same controller.
 */
package com.jalmevia.charging.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.net.NetworkClient;
import com.jalmevia.charging.ui.frag.ChargingFragment;
import com.jalmevia.charging.ui.frag.MeFragment;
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
public class MainActTest {
    /**
     * Assigned only in start(), so every test must call start() or tearDown fails on null.
     */
    private ActivityController<MainAct> main;
    private MainAct a;
    private RecyclerView tabs;

    @Before
    public void setUp() {
        TestSupport.reset();
        DataCacheUtils.putString(RuntimeEnvironment.getApplication(), "token", "t1");
        // A data value of true is what the first test later finds saved as "isAuth".
        TestSupport.reply("user/verify", "{\"code\":200,\"msg\":\"ok\",\"data\":true}");
        TestSupport.reply("cabinet/list", "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        // the Me tab's requests: an error reply arriving after a test could hold up EventBus's main-thread posts
        TestSupport.reply("pay/mineAsset", TestSupport.ok("{}"));
        TestSupport.reply("exchange/userInfo", TestSupport.ok("{}"));
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private void start(String versionCode) {
        start(versionCode, 0);
    }

    private void start(String versionCode, int tab) {
        // The versionCode is spliced in as a string; the first test passes "2" and waits for the
        // update dialog, the others pass "1". androidUrl points at BASE_URL + "apk", the path the
        // first test stubs with the download body.
        TestSupport.reply("app/iterationGet", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"versionCode\":\"" + versionCode
                + "\",\"versionName\":\"V2.0\",\"intro\":\"修复问题\",\"androidUrl\":\"" + NetworkClient.BASE_URL + "apk\"}}");
        // create() is enough for the host, since it only has to record the intent that actionStart
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        MainAct.actionStart(host, tab);
        main = Robolectric.buildActivity(MainAct.class, shadowOf(host).getNextStartedActivity()).setup();
        a = main.get();
        tabs = a.recyclerView;
        // Waits for both tab cells and the starting tab's view: R.id.map marks tab 0 and
        // R.id.tv_phone marks tab 1.
        TestSupport.idleUntil(() -> tabs.getChildCount() == 2 && a.findViewById(tab == 0 ? R.id.map : R.id.tv_phone) != null);
    }

    private String tab(int i) {
        // Reads the label of tab cell i, which is valid only after start() has waited for both
        // cells.
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void tabsAfterUserCheckAndNewerVersionDownloads() {
        // Stubbed before start() so the download that follows the confirm click already has a
        // reply.
        TestSupport.reply("apk", "APK");
        start("2");
        assertEquals("换电", tab(0));
        assertEquals("我的", tab(1));
        assertTrue(DataCacheUtils.getBoolean(a, "isAuth"));
        tabs.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> a.findViewById(R.id.tv_phone) != null);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("meFragment").isVisible());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("chargingFragment").isHidden());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V2.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        update.findViewById(R.id.tv_confirm).performClick();
        // A one-element array lets the lambda keep the popped intent, because captured locals must
        // be effectively final; the poll also consumes each intent it sees.
        Intent[] install = {null};
        TestSupport.idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    // The tab given to actionStart; the tab chosen later is the one shown again after a recreation
    @Test
    public void startTabAndChosenTabSurviveRecreation() {
        // Starts on tab 1 and then picks tab 0 before recreate(); after recreation tab 0 is shown,
        // so the later choice wins over the launch intent's tab.
        start("1", 1);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("meFragment").isVisible());
        tabs.getChildAt(0).performClick();
        main.recreate();
        a = main.get();
        tabs = a.recyclerView;
        TestSupport.idleUntil(() -> tabs.getChildCount() == 2);
        // Exactly two tab fragments after recreation means the restored fragments were reused
        // rather than added a second time.
        assertEquals(2, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChargingFragment || f instanceof MeFragment).count());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("chargingFragment").isVisible());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("meFragment").isHidden());
    }

    @Test
    public void backTwiceLeaves() {
        start("1");
        // The second back press follows with no clock advance, so it lands inside whatever window
        // the toast opens and finishes the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
