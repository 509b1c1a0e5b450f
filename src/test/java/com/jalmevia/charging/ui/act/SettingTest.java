/*
 * Robolectric tests that drive the settings, account-safety and about-us screens with stubbed
 * server replies and a cached token. Each test launches a screen through its actionStart from a
 * plain host activity. It then builds the recorded intent into a real activity with start, which
 * keeps the controller so tearDown can pause, stop and destroy it. Logout and account cancellation
 * both end in confirmToLogin, which checks that the request carried the cached token and that the
 * app went back to login.
 */
package com.jalmevia.charging.ui.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.util.ArrayList;
import java.util.List;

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
public class SettingTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Bare activity used only as the context handed to each actionStart; the intents it starts are
     * read back from the application shadow by next.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Controllers of every screen a test built, in build order, so tearDown can shut each one down
     * and none outlives its test.
     */
    private final List<ActivityController<?>> cs = new ArrayList<>();

    @Before
    public void setUp() {
        // Shared stub state is reset before the token is cached; confirmToLogin expects the header
        // "Bearer t1", so changing this value means changing that assertion too.
        TestSupport.reset();
        DataCacheUtils.putString(app, "token", "t1");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : cs) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Takes and removes one recorded started intent, returning null when none is left; each call
     * consumes one, so assert on an intent and build from it with separate intents.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The activity is built from the next recorded intent, so it receives whatever extras the
     * screen under test put there, and it is fully set up before returning.
     */
    private <T extends Activity> T start(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, next()).setup();
        cs.add(c);
        return c.get();
    }

    // ButterKnife's click listener takes the next tap only after the looper ran.
    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Confirms the shown dialog after checking its message; the reply ends with the login screen and no token.
    private void confirmToLogin(Activity a, String msg, String path) {
        // The latest dialog is the one opened by the click made just before this helper is called.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // The reply is stubbed before confirming so the request fired by the click gets code 200
        // and the message the toast assertion then expects.
        TestSupport.reply(path, "{\"code\":200,\"msg\":\"已退出\",\"data\":null}");
        d.findViewById(R.id.tv_confirm).performClick();
        // The screen finishes only after the reply is handled, so waiting on isFinishing puts the
        // following checks after the round trip.
        TestSupport.idleUntil(a::isFinishing);
        assertEquals("Bearer t1", TestSupport.request(path).getHeader("Authorization"));
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertEquals("", DataCacheUtils.getString(app, "token"));
        assertEquals(LoginAct.class.getName(), next().getComponent().getClassName());
    }

    // Rows open account and safety, the two agreement pages; log out.
    @Test
    public void settings() {
        SettingAct.actionStart(host);
        SettingAct act = start(SettingAct.class);
        // Each row tap idles the looper, so the started intent is already recorded when next reads
        // it.
        tap(act, R.id.ll_account);
        assertEquals(AccountSafetyAct.class.getName(), next().getComponent().getClassName());
        // The intent is only peeked, not taken, so the following start builds the web screen from
        // this same intent and its url extra.
        tap(act, R.id.ll_privacy);
        assertEquals("https://www.app-host.example/privacy.html", shadowOf(app).peekNextStartedActivity().getStringExtra("url"));
        assertEquals("隐私协议", start(WebViewAct.class).topBar.getTvTitle().getText().toString());
        tap(act, R.id.ll_user_agreement);
        assertEquals("https://www.app-host.example/user.html", shadowOf(app).peekNextStartedActivity().getStringExtra("url"));
        assertEquals("用户协议", start(WebViewAct.class).topBar.getTvTitle().getText().toString());

        // Clicked directly without idling because confirmToLogin waits for the outcome itself.
        act.tvLoginOut.performClick();
        confirmToLogin(act, "确认退出登录?", "user/logout");
    }

    // Cached phone, real-name status and name (and the unverified case), cancel the account.
    @Test
    public void accountSafety() {
        // The phone is cached before launch; the phone row later shows 13800001111, not the
        // 13900002222 account in the reply, so that row reads the cache.
        DataCacheUtils.putString(app, "phone", "13800001111");
        TestSupport.reply("user/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"verify\":false}}");
        AccountSafetyAct.actionStart(host);
        AccountSafetyAct un = start(AccountSafetyAct.class);
        // The first screen gets verify false and must show 未实名 once the asynchronous reply lands.
        TestSupport.idleUntil(() -> un.tvAuthStatus.getText().toString().equals("未实名"));

        // Re-stubbing the same path replaces the earlier reply, and a second screen is launched to
        // see the verified case with the name filled in.
        TestSupport.reply("user/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"account\":\"13900002222\",\"realName\":\"张三\",\"verify\":true}}");
        AccountSafetyAct.actionStart(host);
        AccountSafetyAct act = start(AccountSafetyAct.class);
        TestSupport.idleUntil(() -> act.tvAuthStatus.getText().toString().equals("已实名"));
        assertEquals("张三", act.tvName.getText().toString());
        assertEquals("13800001111", act.tvPhone.getText().toString());

        act.llCancellation.performClick();
        confirmToLogin(act, "注销账号？", "user/delete");
    }

    // About us, opened from settings, shows its title and name; back closes it.
    @Test
    public void aboutUs() {
        SettingAct.actionStart(host);
        // The click records the about-us intent, which the next line builds into the activity.
        start(SettingAct.class).findViewById(R.id.ll_about_us).performClick();
        AboutUsAct act = start(AboutUsAct.class);
        assertEquals("关于我们", act.topBar.getTvTitle().getText().toString());
        // The top bar's left button must finish the screen on its own.
        act.topBar.getLeftButton().performClick();
        assertTrue(act.isFinishing());
    }
}
