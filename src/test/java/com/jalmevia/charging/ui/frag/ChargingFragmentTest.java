/*
 * Robolectric tests of MainAct's charging map tab: cabinet markers around the location, the store
 * card with its route and navigation choices, the scan flow with real-name, deposit and package
 * checks, and polling of exchange tasks. setUp stubs an empty update check and cabinet list. start
 * fixes permissions and the verify reply, launches MainAct through actionStart and waits for the
 * map. Replies are registered per path and read back with body and count, while AMap's private
 * marker and polyline lists are read by reflection. poll and settled check that task polling stops
 * once a final state has been toasted.
 */
package com.jalmevia.charging.ui.frag;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.os.Looper.getMainLooper;
import static com.jalmevia.charging.TestSupport.body;
import static com.jalmevia.charging.TestSupport.count;
import static com.jalmevia.charging.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.common.Global;
import com.jalmevia.charging.ui.act.AuthAct;
import com.jalmevia.charging.ui.act.BuyPackageAct;
import com.jalmevia.charging.ui.act.MainAct;
import com.jalmevia.charging.ui.act.MyAssetsAct;
import com.jalmevia.charging.ui.dialog.DestinationDialog;
import com.jalmevia.charging.ui.dialog.LoadingChargingDialog;
import com.jalmevia.charging.ui.dialog.NavigationDialog;
import com.jalmevia.charging.ui.dialog.ScanDialog;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargingFragmentTest {
    /**
     * Two stores at latitude 30.0, one 0.003 degrees east and one 0.003 west of the 120.0 set by
     * locate, so both sit around the centre and tap can hit each by longitude alone.
     */
    private static final String CABINETS = "[{\"id\":\"s1\",\"storeName\":\"东店\",\"cityCode\":\"0571\",\"latitude\":\"30.0\","
            + "\"longitude\":\"120.003\"},{\"id\":\"s2\",\"storeName\":\"西店\",\"cityCode\":\"0571\",\"latitude\":\"30.0\",\"longitude\":\"119.997\"}]";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Left null when a test has already destroyed the activity itself, so tearDown skips it.
     */
    private ActivityController<MainAct> main;
    private MainAct a;

    @Before
    public void setUp() {
        TestSupport.reset();
        DataCacheUtils.putString(app, "token", "t1");
        // Defaults for every test; a test overrides a path by calling reply again before start.
        reply("app/iterationGet", "null");
        reply("cabinet/list", "[]");
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * Tests give only the data part; TestSupport.ok builds the full reply around it.
     */
    private static void reply(String path, String data) {
        TestSupport.reply(path, TestSupport.ok(data));
    }

    /**
     * Sleeps 300 ms of real time so background requests can land, then returns how many task polls
     * were made; an interrupt fails the test instead of letting it continue on a short wait.
     */
    private static int settled() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return count("exchange/task");
    }

    /**
     * All three permissions are denied first and only the listed ones granted, so each test starts
     * from exactly the given set; auth becomes the literal "true" or "false" verify reply.
     */
    private void start(boolean auth, String... granted) {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA);
        shadowOf(app).grantPermissions(granted);
        reply("user/verify", "" + auth);
        // The host is only created, not resumed, because it serves only to start MainAct with
        // index 0.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        MainAct.actionStart(host, 0);
        main = Robolectric.buildActivity(MainAct.class, shadowOf(host).getNextStartedActivity()).setup();
        a = main.get();
        waitFor(() -> a.findViewById(R.id.map) != null);
    }

    /**
     * Must run before start so the first cabinet request already uses 30.0, 120.0, which the first
     * test reads back from the request body.
     */
    private void locate() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.0);
        l.setLongitude(120.0);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        reply("cabinet/list", CABINETS);
    }

    private AMap map() {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /**
     * Reads a private AMap field by name, here "markers" or "polylines", as a raw list.
     */
    private List<?> mapList(String name) throws Exception {
        Field f = AMap.class.getDeclaredField(name);
        f.setAccessible(true);
        return (List<?>) f.get(map());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        try {
            mapList("markers").forEach(m -> titles.add(((Marker) m).getTitle()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return titles;
    }

    /**
     * Projects latitude 30.0 and the given longitude to a screen point and sends a bare ACTION_UP
     * there, which hits the marker drawn at that spot.
     */
    private void tap(double lng) {
        Point p = map().getProjection().toScreenLocation(new LatLng(30.0, lng));
        a.findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        waitFor(() -> true);
    }

    /**
     * Accepts either a Dialog or an Activity; any other object fails the cast.
     */
    private static void click(Object in, int id) {
        (in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id)).performClick();
        waitFor(() -> true);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /**
     * Takes the scanner intent, checks it targets a class ending in CaptureActivity, and returns
     * RESULT_OK with the QR text under SCAN_RESULT.
     */
    private void scan(String qr) {
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertTrue(capture.getComponent().getClassName().endsWith("CaptureActivity"));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    }

    /** Answers the task poll with the state and waits until the app toasts the message. */
    private void poll(String state, String toast) {
        reply("exchange/task", "{\"ExchangeState\":\"" + state + "\"}");
        waitFor(() -> ShadowToast.showedToast(toast));
        // A final state must close the loading dialog along with the toast.
        assertFalse(dialog().isShowing());
        // The poll count is taken, three seconds of looper time pass, and the count must not grow,
        // so no poll is scheduled after a final state.
        int polls = settled();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(polls, settled());
    }

    @Test
    public void mapShowsCabinetsAroundCentrePinAndLocateAsksPermission() throws Exception {
        locate();
        start(true);
        // Markers come from the asynchronous cabinet reply; once the west store appears, the east
        // one must be there too.
        waitFor(() -> titles().contains("西店&&s2&&0571&&30.0&&119.997"));
        assertTrue(titles().contains("东店&&s1&&0571&&30.0&&120.003"));
        // The request body carries the location set by locate.
        JsonObject vo = new Gson().fromJson(body("cabinet/list"), JsonObject.class);
        assertEquals(30.0, vo.get("latitude").getAsDouble(), 1e-6);
        assertEquals(120.0, vo.get("longitude").getAsDouble(), 1e-6);
        // Moving the centre to 120.01 triggers a second cabinet request for the new position.
        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.0, 120.01)));
        waitFor(() -> count("cabinet/list") >= 2);
        settled();
        waitFor(() -> true);
        // After the reload the west store appears exactly once, so reloaded markers replace the
        // old ones rather than add to them.
        assertEquals(1, Collections.frequency(titles(), "西店&&s2&&0571&&30.0&&119.997"));
        // With location denied, the button first shows a permission dialog titled 定位权限, and
        // confirming it requests fine location.
        click(a, R.id.btn_location);
        assertEquals("定位权限", text(R.id.tv_title));
        click(dialog(), R.id.tv_confirm);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, r.requestedPermissions[0]);
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Results of 0 mean granted, which simulates the user accepting both permissions.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0, 0});
        // After the grant the camera jumps back to the location at zoom 16, away from the 120.01
        // it was moved to.
        assertEquals(16f, map().getCameraPosition().zoom, 0);
        assertEquals(120.0, map().getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void cabinetTapDrawsRouteAndStoreCard() throws Exception {
        locate();
        // Two packages, the second without days, and two cabinets, so the card shows the first
        // package and a two-row cabinet list.
        reply("cabinet/store", "{\"appStoreBasic\":{\"storeName\":\"东店\",\"address\":\"东路1号\"},\"appStoreDepositList\":"
                + "[{\"packageName\":\"月卡\",\"days\":\"30\"},{\"packageName\":\"年卡\"}],\"electsCabList\":"
                + "[{\"cabinetSN\":\"C1\"},{\"cabinetSN\":\"C2\"}]}");
        start(true, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        waitFor(() -> titles().contains("西店&&s2&&0571&&30.0&&119.997"));
        // Tapping the east marker sends storeId s1, draws one route polyline and opens the card as
        // a NavigationDialog.
        tap(120.003);
        waitFor(() -> dialog() instanceof NavigationDialog);
        assertTrue(body("cabinet/store").contains("\"storeId\":\"s1\""));
        assertEquals(1, mapList("polylines").size());
        // The tv_address view shows the store name, not the address field.
        assertEquals("东店", text(R.id.tv_address));
        assertEquals("月卡", text(R.id.tv_package_name));
        RecyclerView list = dialog().findViewById(R.id.recyclerView);
        // Cabinet rows prefix their serial with 编号：.
        assertEquals("编号：C2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cabinet_sn)).getText().toString());
        // The card is kept because the destination dialogs replace it as the latest dialog.
        Dialog card = dialog();
        click(card, R.id.ll_navigation);
        assertTrue(dialog() instanceof DestinationDialog);
        // With no map app installed, 高德 toasts and opens its market page, while 百度 only toasts.
        click(dialog(), R.id.tv_gaode);
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(a).getNextStartedActivity().getDataString());
        click(card, R.id.ll_navigation);
        click(dialog(), R.id.tv_baidu);
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast());
        // Installing both packages switches the navigation choices from prompts to route intents.
        for (String pkg : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        click(card, R.id.ll_navigation);
        click(dialog(), R.id.tv_gaode);
        // The destination coordinates are the east store's latitude and longitude from CABINETS.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("?dlat=30.0&dlon=120.003&"));
        click(card, R.id.ll_navigation);
        click(dialog(), R.id.tv_baidu);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("latlng:30.0,120.003|name:东店&coord_type=gcj02"));
        // Buy opens BuyPackageAct and closes the card.
        click(card, R.id.cl_buy);
        assertEquals(BuyPackageAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(card.isShowing());
        // The same card instance is shown again for the west store and requests storeId s2.
        tap(119.997);
        waitFor(() -> card.isShowing());
        assertTrue(body("cabinet/store").contains("\"storeId\":\"s2\""));
        // Closing the card also removes the route.
        click(card, R.id.fl_close);
        assertFalse(card.isShowing());
        assertEquals(0, mapList("polylines").size());
    }

    @Test
    public void scanTakesFirstBatteryAfterDepositAndPackageChecks() {
        // canDeposit true counts as deposit unpaid: a toast, and MyAssetsAct opens instead of the
        // scanner.
        reply("pay/verifyOrder", "{\"canDeposit\":true}");
        start(true, CAMERA);
        click(a, R.id.ll_scan);
        waitFor(() -> ShadowToast.showedToast("未支付押金，请支付押金。"));
        assertEquals(MyAssetsAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        reply("pay/verifyOrder", "{\"canDeposit\":false,\"canPackage\":true}");
        click(a, R.id.ll_scan);
        waitFor(() -> ShadowToast.showedToast("未购买套餐，请购买套餐。"));
        assertEquals(BuyPackageAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With both flags false and an empty battery serial, the scan takes the first-fetch path.
        reply("pay/verifyOrder", "{\"canDeposit\":false,\"canPackage\":false}");
        reply("exchange/userInfo", "{\"batterySN\":\"\"}");
        reply("exchange/fetch", "{\"taskNo\":\"T1\"}");
        click(a, R.id.ll_scan);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The cabinet serial is read from the scanned URL's query and sent in the fetch request.
        scan("https://cab.example/s?cabinetSN=CAB01&v=1");
        waitFor(() -> dialog() instanceof LoadingChargingDialog);
        assertEquals("首取中，请稍等", text(R.id.tv_des));
        assertTrue(body("exchange/fetch").contains("\"cabinetSN\":\"CAB01\""));
        // State 2 ends the task with 操作成功, and the poll carries the taskNo T1 returned by fetch.
        poll("2", "操作成功");
        assertTrue(body("exchange/task").contains("\"taskNo\":\"T1\""));
    }

    @Test
    public void pollReplyAfterLeavingIsDropped() {
        // An empty order reply carries neither flag, and the flow still reaches scanning.
        reply("pay/verifyOrder", "{}");
        reply("exchange/userInfo", "{\"batterySN\":\"\"}");
        reply("exchange/fetch", "{\"taskNo\":\"T1\"}");
        start(true, CAMERA);
        click(a, R.id.ll_scan);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        scan("https://cab.example/s?cabinetSN=CAB01");
        waitFor(() -> dialog() instanceof LoadingChargingDialog);
        reply("exchange/task", "{\"ExchangeState\":\"2\"}");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the reply arrives while the main looper waits, so it is handled after the screen is gone
        assertEquals(1, settled());
        // The activity is destroyed while the poll reply waits; idling then delivers it, and no
        // success toast may follow.
        main.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("操作成功"));
        // Cleared so tearDown does not destroy the activity a second time.
        main = null;
    }

    @Test
    public void swapAndReturnPollUntilCancelledOrCabinetError() {
        reply("pay/verifyOrder", "{}");
        // A non-empty battery serial makes a scan open ScanDialog with exchange and return choices
        // instead of fetching.
        reply("exchange/userInfo", "{\"batterySN\":\"B1\"}");
        reply("exchange/request", "{\"taskNo\":\"T2\"}");
        reply("exchange/return", "{\"taskNo\":\"T3\"}");
        // Camera is denied here, so scanning first shows the 相机权限 dialog.
        start(true);
        click(a, R.id.ll_scan);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("相机权限", text(R.id.tv_title));
        click(dialog(), R.id.tv_confirm);
        scan("https://cab.example/s?cabinetSN=CAB02");
        waitFor(() -> dialog() instanceof ScanDialog);
        click(dialog(), R.id.tv_exchange);
        // State 3 keeps polling: at least three polls while the dialog stays open with 换电中，请稍等.
        reply("exchange/task", "{\"ExchangeState\":\"3\"}");
        waitFor(() -> count("exchange/task") >= 3);
        assertEquals("换电中，请稍等", text(R.id.tv_des));
        assertTrue(dialog().isShowing());
        // State 4 ends the exchange with 已取消 and stops polling.
        poll("4", "已取消");
        assertTrue(body("exchange/request").contains("\"cabinetSN\":\"CAB02\""));
        // Granting camera lets the second scan skip the permission dialog.
        shadowOf(app).grantPermissions(CAMERA);
        click(a, R.id.ll_scan);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        scan("https://cab.example/s?cabinetSN=CAB03");
        waitFor(() -> dialog() instanceof ScanDialog && dialog().isShowing());
        click(dialog(), R.id.tv_refund);
        waitFor(() -> dialog() instanceof LoadingChargingDialog);
        assertEquals("退电中，请稍等", text(R.id.tv_des));
        // State 5 ends the return with the cabinet-error toast and stops polling.
        poll("5", "电柜上报换电异常");
        assertTrue(body("exchange/return").contains("\"cabinetSN\":\"CAB03\""));
    }

    @Test
    public void bannerOpensRealNameVerification() {
        // A false verify reply shows the real-name banner and blocks scanning with a toast and
        // AuthAct.
        start(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_auth).getVisibility());
        click(a, R.id.ll_scan);
        assertEquals("未实名认证，请实名认证。", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.ll_auth);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AuthAct.class.getName(), intent.getComponent().getClassName());
        // AuthAct is built from the intent the banner started.
        ActivityController<AuthAct> auth = Robolectric.buildActivity(AuthAct.class, intent).setup();
        AuthAct act = auth.get();
        // Confirming with empty fields toasts 请输入真实姓名 and sends nothing.
        click(act, R.id.tv_confirm);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) act.findViewById(R.id.et_real_name)).setText("张三");
        ((TextView) act.findViewById(R.id.et_id_card)).setText("110101199001011234");
        // The full reply is given directly here instead of going through ok.
        TestSupport.reply("user/realNameAuth", "{\"code\":200,\"msg\":\"认证成功\",\"data\":null}");
        click(act, R.id.tv_confirm);
        waitFor(act::isFinishing);
        String sent = body("user/realNameAuth");
        assertTrue(sent, sent.contains("\"realName\":\"张三\"") && sent.contains("\"idCard\":\"110101199001011234\""));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // A successful submit also sets the global auth flag.
        assertTrue(Global.getIsAuth());
        auth.pause().stop().destroy();
        // Pausing and resuming MainAct makes it recheck auth, so the banner is hidden.
        main.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.ll_auth).getVisibility());
    }
}
