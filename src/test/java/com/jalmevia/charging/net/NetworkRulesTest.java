/*
 * Pins down how the network layer reacts to server answers. It covers which EventBus event a
 * response's code and message post, what each callback hook receives and in what order, how form
 * and file parts are encoded, and that a service can still be built after the client is destroyed.
 * The test instance subscribes to EventBus itself, records each event as a string in seen, and
 * compares the sequence.
 */
package com.jalmevia.charging.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.dto.QueryPackagesDTO;
import com.jalmevia.charging.dto.event.ErrorMsgEvent;
import com.jalmevia.charging.dto.event.LoginOutEvent;
import com.jalmevia.charging.ui.act.LoginAct;
import com.jalmevia.charging.ui.act.MainAct;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MultipartBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs each test against a fresh simulated application, while the server in
 * TestSupport lasts for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /**
     * Holds the temporary files for the file-part test and removes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The subscribers may fill this list on a thread other than the test thread. The tests assert
     * its exact order.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static NetworkInterface api() {
        // Services come from NetworkClient itself, so their requests go to the mock server and
        // through the app's client.
        return NetworkClient.getService(NetworkInterface.class);
    }

    private static <T> void run(Callback<T> cb, Call<T> call) throws IOException {
        // The call runs synchronously and its Response goes to the callback on the test thread, so
        // every hook has fired before run returns.
        cb.onResponse(call, call.execute());
    }

    // After the app's receiver, so that its main-thread delivery is queued before this one counts
    @Subscribe(priority = -1)
    public void onLoginOut(LoginOutEvent e) {
        // The "out:" prefix tells expiry events apart from error events in the asserted list.
        seen.add("out:" + e.msg);
    }

    @Subscribe
    public void onError(ErrorMsgEvent e) {
        // Recorded as code:msg; the logger's errors show up with code 0.
        seen.add(e.code + ":" + e.msg);
    }

    // Two requests answered with the expiry open one login screen and show its message once;
    // another error shows its message
    @Test
    public void expiryReturnsToLoginOnceAndErrorsShowMessage() {
        DataCacheUtils.putString(app, "token", "t1");
        // Both requests MainAct sends on start answer 401 with the same message, so two expiry
        // events arrive.
        TestSupport.reply("user/verify", 401, "{\"code\":401,\"msg\":\"登录超时，请重新登录\"}");
        TestSupport.reply("app/iterationGet", 401, "{\"code\":401,\"msg\":\"登录超时，请重新登录\"}");
        // Registering before the activity starts means neither event can be missed.
        EventBus.getDefault().register(this);
        ActivityController<MainAct> c;
        try {
            // actionStart needs a launching activity. The intent it starts is then taken from the
            // application shadow to build MainAct.
            MainAct.actionStart(Robolectric.buildActivity(Activity.class).setup().get(), 0);
            c = Robolectric.buildActivity(MainAct.class, shadowOf(app).getNextStartedActivity()).setup();
            // seen reaches 2 only after the app's own subscriber has received both events, because
            // this one has priority -1.
            TestSupport.idleUntil(() -> seen.size() == 2);
        } finally {
            // Unregistering in finally keeps this instance off the default bus for later tests,
            // even when the wait fails.
            EventBus.getDefault().unregister(this);
        }
        // One more idle runs the app's queued main-thread reactions before the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        assertFalse(Global.isLogin());
        // Two expiry events produce exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        // Only one login screen was started for the two events.
        assertNull(shadowOf(app).getNextStartedActivity());
        LoginAct l = Robolectric.buildActivity(LoginAct.class, login).setup().get();
        // An error reply to login must show its message as a toast.
        TestSupport.reply("user/login", 500, "{\"code\":500,\"msg\":\"服务器繁忙\"}");
        ((EditText) l.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) l.findViewById(R.id.et_pwd)).setText("123456");
        l.findViewById(R.id.tv_confirm).performClick();
        TestSupport.idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Takes MainAct through the rest of its lifecycle before the test ends.
        c.pause().stop().destroy();
    }

    // Rule: the logger posts by the body's code and message (a 401 without one is an error too)
    @Test
    public void loggerPostsEventsByCode() throws IOException {
        // Each case is an HTTP code and a msg value in JSON; the last sends a msg of null.
        String[][] cases = {{"401", "\"账号已过期，请重新登录！\""}, {"401", "\"无权限\""}, {"200", "\"ok\""}, {"401", "null"}};
        EventBus.getDefault().register(this);
        try {
            for (String[] c : cases) {
                TestSupport.reply("user/logout", Integer.parseInt(c[0]), "{\"code\":" + c[0] + ",\"msg\":" + c[1] + "}");
                // execute runs on the test thread, and EventBus's default mode delivers on the
                // posting thread, so each case's event is in seen before the next case starts.
                api().logout("a").execute();
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The expiry message gives a logout event; the other message and the null message each
        // give an error with code 0; the 200 case gives nothing.
        assertEquals(Arrays.asList("out:账号已过期，请重新登录！", "0:无权限", "0:null"), seen);
    }

    /**
     * An interface with no methods, enough for getService to build a service.
     */
    interface Unused {
    }

    // Rule: a service is still made after destroyInstance (getService threw without a client)
    @Test
    public void serviceAfterDestroyInstance() {
        NetworkClient.destroyInstance();
        // The test passes as long as this call does not throw; it makes no assertions.
        NetworkClient.getService(Unused.class);
    }

    // Rule: data before message, string data also to onSuccessData, a non-2xx reply reaches no hook
    @Test
    public void callbacksHandDataThenMessage() throws IOException {
        CustomCallback<Object> cb = new CustomCallback<Object>() {
            protected void onSuccess(Object o) {
                seen.add("data:" + o);
            }

            protected void onSuccess(String msg) {
                seen.add("msg:" + msg);
            }

            protected void onSuccessData(String s) {
                seen.add("str:" + s);
            }
        };
        CustomListCallback<QueryPackagesDTO> lcb = new CustomListCallback<QueryPackagesDTO>() {
            protected void onSuccess(List<QueryPackagesDTO> list) {
                seen.add("list:" + list.size());
            }

            protected void onSuccess(String msg) {
                seen.add("msg:" + msg);
            }
        };
        // A string data value goes first and an object second; both go through login.
        for (String data : new String[]{"\"tok\"", "{\"n\":1}"}) {
            TestSupport.reply("user/login", "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            run(cb, api().login("a", new HashMap<>()));
        }
        TestSupport.reply("pay/packages", "{\"code\":200,\"msg\":\"ok\",\"data\":[{},{}]}");
        run(lcb, api().queryPackages("a"));
        TestSupport.reply("user/login", 500, "{\"code\":500,\"msg\":\"x\"}");
        TestSupport.reply("pay/packages", 500, "{\"code\":500,\"msg\":\"x\"}");
        run(cb, api().login("a", new HashMap<>()));
        run(lcb, api().queryPackages("a"));
        // The string gives data, msg and str entries. The object arrives as a map whose number
        // Gson parsed as 1.0, and it gives no str entry. The list gives its size and msg. The two
        // 500 replies add nothing.
        assertEquals(Arrays.asList("data:tok", "msg:ok", "str:tok", "data:{n=1.0}", "msg:ok", "list:2", "msg:ok"), seen);
    }

    /**
     * Renders each part as its Content-Disposition without the form-data prefix, then '=', then
     * its body, ending with '|'.
     */
    private static String parts(List<MultipartBody.Part> list) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (MultipartBody.Part p : list) {
            Buffer b = new Buffer();
            p.body().writeTo(b);
            sb.append(p.headers().get("Content-Disposition").replace("form-data; ", "")).append('=')
                    .append(b.readUtf8()).append('|');
        }
        return sb.toString();
    }

    private File file(String name, String text) throws IOException {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    // Form parts from maps, file parts under "files"
    @Test
    public void formAndFileParts() throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("a", "1");
        form.put("b", "2");
        // LinkedHashMap keeps insertion order, so the parts appear in the order expected here.
        assertEquals("name=\"a\"=1|name=\"b\"=2|", parts(NetworkClient.toMapForPost(form)));
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("n", 5);
        // requestPost sends the Integer 5 as the text 5.
        assertEquals("name=\"n\"=5|", parts(NetworkClient.requestPost(values)));
        File f1 = file("a.jpg", "x");
        File f2 = file("b.jpg", "y");
        String p1 = "name=\"files\"; filename=\"a.jpg\"=x|";
        assertEquals(p1, parts(Collections.singletonList(NetworkClient.setFileOption(f1))));
        // Each file part has the field name files and the file's own name, and the list overload
        // keeps the list's order.
        assertEquals(p1 + "name=\"files\"; filename=\"b.jpg\"=y|", parts(NetworkClient.setFileOption(Arrays.asList(f1, f2))));
    }
}
