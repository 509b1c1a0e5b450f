/*
 * Sets up shared fixtures for the Robolectric tests. A static initializer starts the mock server
 * and publishes its URL in the charging.baseUrl property before any test code touches it. Tests
 * then register replies per path, read back the recorded requests, and run the main looper until
 * asynchronous callbacks have landed. Replies and requests live in static collections, so each
 * test must call reset first.
 */
package com.jalmevia.charging;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalmevia.charging.utils.ClickHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The tests' server: one MockWebServer for the whole run (NetworkClient reads its base URL once),
 * answering each path with the JSON a test gave for it, and recording every request.
 */
public final class TestSupport {
    /**
     * Keyed by the path with the /api/ prefix and any query removed. It is concurrent because the
     * server's threads read it while tests write to it.
     */
    private static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Appended by server threads in arrival order. Copy-on-write lets tests iterate over it while
     * more requests arrive.
     */
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    static {
        try {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    // For example, /api/user/login?x=1 becomes user/login, the same form that
                    // reply uses as a key.
                    String path = request.getPath().replaceFirst("^/api/", "").replaceFirst("\\?.*", "");
                    MockResponse reply = replies.get(path);
                    // A path with no reply gets a 404 whose message names the path, so a forgotten
                    // reply is easy to spot in a failure.
                    return reply != null ? reply : new MockResponse().setResponseCode(404)
                            .setBody("{\"code\":404,\"msg\":\"no reply for " + path + "\"}");
                }
            });
            server.start();
            // server.url gives an absolute URL ending in /api/, which is the prefix the dispatcher
            // removes.
            System.setProperty("charging.baseUrl", server.url("/api/").toString());
        } catch (Exception e) {
            // Wrapping the error makes the class fail to load, so every test that uses it errors
            // out instead of running without a server.
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestSupport() {
    }

    /** Forgets the replies, requests and last guarded tap of the previous test (its clock restarts). */
    public static void reset() {
        replies.clear();
        requests.clear();
        try {
            // Reflection is used because the field is private and static; if the field is renamed,
            // every test fails here with an AssertionError.
            Field last = ClickHelper.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // With the clock at 0, 0 - (-1000) = 1000 is not under 500, so the first guarded tap
            // of a test is accepted.
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the path (relative to the API root, without query) with HTTP 200 and this JSON. */
    public static void reply(String path, String json) {
        reply(path, 200, json);
    }

    public static void reply(String path, int status, String json) {
        replies.put(path, new MockResponse().setResponseCode(status).setBody(json)
                .setHeader("Content-Type", "application/json"));
    }

    /** The JSON of a 200 reply with this data. */
    public static String ok(String data) {
        // The data is inserted raw and must already be JSON: ok("null") gives a body whose data is
        // null.
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** Lays the view out on a 1080x1920 screen, so that a RecyclerView binds its rows. */
    public static void layout(View view) {
        // An exact 1080x1920 measure fixes the size; the layout call that follows places the
        // children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The body of the last request sent to the path; it can be read again. */
    public static String body(String path) {
        // clone reads a copy, leaving the recorded body unread. A path with no request makes
        // request return null, and this line then throws.
        return request(path).getBody().clone().readUtf8();
    }

    /** How many requests went to the path. */
    public static int count(String path) {
        // This is a prefix match, so requests with a query, or any longer path starting the same
        // way, count too.
        return (int) requests.stream().filter(r -> r.getPath().startsWith("/api/" + path)).count();
    }

    /** The last request sent to the path, or null. */
    public static RecordedRequest request(String path) {
        RecordedRequest found = null;
        for (RecordedRequest request : requests) {
            // Later matches overwrite earlier ones, so the last match in arrival order is
            // returned.
            if (request.getPath().startsWith("/api/" + path)) {
                found = request;
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (Retrofit answers there), failing after 5 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses real time because server answers come from other threads. idle only
        // runs work that is already due on the looper's clock.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within 5 s");
            }
            try {
                // The short sleep gives the server and client threads time to post their results
                // before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper, moving the clock on 100 ms a step, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        idleUntil(() -> {
            // Each check advances the looper's clock by 100 ms, releasing delayed posts such as
            // timers, and then tests the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
