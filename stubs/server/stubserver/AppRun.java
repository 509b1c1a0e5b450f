/*
 * Sets charging.baseUrl to a StubServer on a free port before the launcher activity is built, then
 * idles the main looper three seconds and prints any showing dialog and each screen started after
 * that.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host here (no part of the app, not a test): the stub server on 127.0.0.1,
 * the base-URL setting pointed at it, then Robolectric starting the launcher activity that the
 * manifest names. It prints each screen that opens. Run: mvn test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("charging.baseUrl", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launch).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + " from the manifest's launcher entry");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Showing " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("Then opened " + next.getComponent().getShortClassName());
        }
        server.stop();
    }
}
