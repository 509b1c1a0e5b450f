/*
 * Drives the app's launcher activity under Robolectric through the first-run flow: the two consent
 * dialogs and their policy links, the timed hand-off from WelcomeAct to GuideAct, LoginAct or
 * MainAct, and the guide's last page. Each test starts from TestSupport.reset() and then seeds
 * only the "privacy", "guide" and "token" cache entries it needs, because those stored values
 * decide which dialog or screen appears. Timing is checked by advancing the paused main looper
 * with idle. Navigation is checked by popping the next started intent from the activity's shadow.
 */
package com.jalmevia.charging.ui.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from whatever state TestSupport.reset leaves
        // rather than from flags an earlier test stored.
        TestSupport.reset();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        // Resolves the entry activity from the package's launch intent instead of naming a class,
        // so the test follows whatever the manifest declares; setup() carries it through create,
        // start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started intent or null once none are left.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void idle(int ms) {
        // Advances the paused main looper's clock by ms and runs only the messages due within that
        // window; later delayed posts stay queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Calls the index-th ClickableSpan of the dialog's R.id.tv text directly, which skips locating
     * a tap position inside the text.
     */
    private static void link(Dialog d, int index) {
        TextView tv = d.findViewById(R.id.tv);
        Spanned s = (Spanned) tv.getText();
        s.getSpans(0, s.length(), ClickableSpan.class)[index].onClick(tv);
    }

    /**
     * Pops the next intent and requires WebViewAct with a "url" extra ending in the given page; if
     * nothing was started, the null intent fails with a NullPointerException.
     */
    private static void assertPage(Activity a, String url) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("url").endsWith(url));
    }

    // Notice, refusal shows the second notice, its links, consent, then the guide after 1.5 s
    @Test
    public void launchAsksConsentTwiceThenOpensGuide() throws Exception {
        Activity a = launch().get();
        assertTrue(a instanceof WelcomeAct);
        Dialog d1 = ShadowDialog.getLatestDialog();
        assertEquals("同意", text(d1, R.id.tv_yes));
        link(d1, 0);
        assertPage(a, "user.html");
        // Refusing the first notice does not close the app; it dismisses d1 and shows a second
        // notice with a different confirm label.
        d1.findViewById(R.id.tv_no).performClick();
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertFalse(d1.isShowing());
        assertTrue(d2.isShowing());
        assertEquals("同意并继续", text(d2, R.id.tv_yes));
        link(d2, 1);
        assertPage(a, "privacy.html");
        d2.findViewById(R.id.tv_yes).performClick();
        assertTrue(DataCacheUtils.getBoolean(app, "privacy"));
        // Idling 1400 ms and then 100 more pins the delay before GuideAct starts to somewhere
        // after 1400 ms and at most 1500 ms after consent.
        idle(1400);
        assertNull(next(a));
        idle(100);
        assertEquals(GuideAct.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    // Refusing both notices closes the app and saves nothing
    @Test
    public void refusingTwiceCloses() throws Exception {
        Activity a = launch().get();
        // Each click refuses the dialog showing at that moment, so the second click hits the
        // second notice that the first click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(a.isFinishing());
        assertFalse(DataCacheUtils.getBoolean(app, "privacy"));
    }

    /**
     * With consent already stored, launch must show no dialog; the helper then waits the full 1500
     * ms, reads the target and destroys the activity so that a second call in the same test starts
     * fresh.
     */
    private String route() throws Exception {
        ActivityController<Activity> c = launch();
        assertNull(ShadowDialog.getLatestDialog());
        idle(1500);
        String n = next(c.get());
        c.pause().stop().destroy();
        return n;
    }

    // Rule: WelcomeAct's routing after consent
    @Test
    public void welcomeRoutesToLoginOrMain() throws Exception {
        // Guide seen but no token routes to LoginAct; storing a token before the second launch
        // switches the target to MainAct.
        DataCacheUtils.putBoolean(app, "privacy", true);
        DataCacheUtils.putBoolean(app, "guide", true);
        assertEquals(LoginAct.class.getName(), route());
        DataCacheUtils.putString(app, "token", "t1");
        assertEquals(MainAct.class.getName(), route());
    }

    // Three pages; the last one's button records the guide and opens login
    @Test
    public void guideEndOpensLogin() {
        // actionStart runs on a bare host, and the application shadow's recorded intent is
        // replayed into buildActivity, so GuideAct receives exactly the intent actionStart builds.
        GuideAct.actionStart(Robolectric.buildActivity(Activity.class).setup().get());
        Activity g = Robolectric.buildActivity(GuideAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager vp = g.findViewById(R.id.viewPager);
        assertEquals(3, vp.getAdapter().getCount());
        // Jumps to the third page (index 2) without animation; idle(100) lets the page change's
        // posted work run before tv_start is clicked.
        vp.setCurrentItem(2, false);
        idle(100);
        g.findViewById(R.id.tv_start).performClick();
        assertTrue(DataCacheUtils.getBoolean(app, "guide"));
        assertEquals(LoginAct.class.getName(), next(g));
        assertTrue(g.isFinishing());
    }
}
