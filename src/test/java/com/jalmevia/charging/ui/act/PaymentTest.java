/*
 * Covers the deposit, package purchase, Alipay link and WeChat result screens with a stored token
 * and canned pay replies. setUp builds one resumed host that launches every screen through
 * actionStart, and open() replays the recorded intent and keeps each controller in ctls so
 * tearDown destroys them all. pay() works the payment dialog that a confirm or row click leaves on
 * top and returns the request body, which the tests search for the source, type and packageId
 * fields. The Alipay path is expected to end in a failure toast with the screen still open.
 */
package com.jalmevia.charging.ui.act;

import static com.jalmevia.charging.TestSupport.body;
import static com.jalmevia.charging.TestSupport.ok;
import static com.jalmevia.charging.TestSupport.reply;
import static com.jalmevia.charging.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.jalmevia.charging.utils.DataCacheUtils;
import com.jalmevia.charging.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
public class PaymentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller a test creates, including screens opened in a loop, so tearDown can
     * destroy each one.
     */
    private final List<ActivityController<?>> ctls = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.reset();
        DataCacheUtils.putString(app, "token", "t1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both payment endpoints get minimal replies; after the Alipay payment the tests expect
        // the failure toast, not a closed screen.
        reply("pay/wxPay", ok("{\"appid\":\"wx1\",\"prepayid\":\"pp1\"}"));
        reply("pay/alipay", ok("{\"orderStr\":\"o1\"}"));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : ctls) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> c) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, shadowOf(app).getNextStartedActivity()).setup();
        ctls.add(ctl);
        return ctl.get();
    }

    /**
     * The status parameter chooses the deposit screen's state; the reply fixes amount "5",
     * depositAmount "9" and orderTime "d1". The wait ends once the request was sent and tv_confirm
     * shows text, meaning the reply has been applied.
     */
    private MyAssetsAct assets(String status) {
        reply("pay/mineAsset", ok("{\"status\":\"" + status + "\",\"amount\":\"5\",\"depositAmount\":\"9\",\"orderTime\":\"d1\"}"));
        MyAssetsAct.actionStart(host);
        MyAssetsAct a = open(MyAssetsAct.class);
        TestSupport.idleUntil(() -> request("pay/mineAsset") != null && text(a, R.id.tv_confirm).length() > 0);
        return a;
    }

    private static String text(Object parent, int id) {
        // Accepts either an Activity or a View as the place to search for id.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Pays in the open PayTypeDialog, after picking Alipay when asked; returns the body sent. */
    private static String pay(boolean alipay) {
        // Acts on the latest dialog, so the caller must have just opened the pay dialog; WeChat is
        // used unless ll_alipay is clicked first.
        Dialog d = ShadowDialog.getLatestDialog();
        if (alipay) {
            d.findViewById(R.id.ll_alipay).performClick();
        }
        d.findViewById(R.id.tv_confirm).performClick();
        String path = alipay ? "pay/alipay" : "pay/wxPay";
        // Returns only after the request for the chosen path has been recorded, so body(path)
        // reads a request that exists.
        TestSupport.idleUntil(() -> request(path) != null);
        return body(path);
    }

    private String nextTitle(Activity a, int id) {
        a.findViewById(id).performClick();
        // Pops the intent the rule link starts and reads its "title" extra.
        return shadowOf(app).getNextStartedActivity().getStringExtra("title");
    }

    @Test
    public void depositPaysByWeChatOrAlipayAndOpensRules() {
        MyAssetsAct a = assets("0");
        assertEquals("9", text(a, R.id.tv_package_price));
        a.findViewById(R.id.tv_confirm).performClick();
        String wx = pay(false);
        // A deposit payment carries source "1" and type "0"; the package test expects type "1"
        // instead.
        assertTrue(wx, wx.contains("\"source\":\"1\"") && wx.contains("\"type\":\"0\""));
        // The header is built from the stored token: "t1" becomes "Bearer t1".
        assertEquals("Bearer t1", request("pay/wxPay").getHeader("Authorization"));
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue(pay(true).contains("\"type\":\"0\""));
        TestSupport.idleUntil(() -> "支付押金失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, a.isFinishing());
        assertEquals("押金规则", nextTitle(a, R.id.tv_deposit_rule));
        assertEquals("违约金规则", nextTitle(a, R.id.tv_statute_of_gold_rule));
        assertEquals("租金规则", nextTitle(a, R.id.tv_rent_rule));
    }

    @Test
    public void depositStatusBranches() {
        reply("pay/alipayRefund", "{\"code\":200,\"msg\":\"退款申请成功\",\"data\":null}");
        // Each pair is a status and the button text it should produce; only "0" is unpaid. It
        // shows the deposit block, the rent rule, depositAmount "9" and "金额(免押):￥", while the
        // others show amount "5" and "缴纳时间：d1". "1" comes last, so its screen is the last
        // controller.
        String[][] cases = {{"0", "立即支付"}, {"2", "已申请退款"}, {"3", "退款中"}, {"1", "退押金"}};
        for (String[] c : cases) {
            MyAssetsAct a = assets(c[0]);
            boolean unpaid = c[1].equals("立即支付");
            assertEquals(c[0], c[1], text(a, R.id.tv_confirm));
            assertEquals(c[0], unpaid ? View.VISIBLE : View.GONE, a.findViewById(R.id.ll_deposit).getVisibility());
            assertEquals(c[0], unpaid ? View.VISIBLE : View.GONE, a.findViewById(R.id.tv_rent_rule).getVisibility());
            assertEquals(c[0], unpaid ? "9" : "5", text(a, unpaid ? R.id.tv_package_price : R.id.tv_refund_deposit_price));
            assertEquals(c[0], unpaid ? "金额(免押):￥" : "缴纳时间：d1", text(a, R.id.tv_bottom_des));
            Dialog before = ShadowDialog.getLatestDialog();
            a.findViewById(R.id.tv_confirm).performClick();
            // Only the unpaid state opens a new dialog on confirm; the other states leave the
            // latest dialog unchanged.
            assertEquals(c[0], unpaid, ShadowDialog.getLatestDialog() != before);
        }
        // The last screen is the status "1" one, whose confirm click sent the refund; it finishes
        // once the reply arrives.
        MyAssetsAct refunding = (MyAssetsAct) ctls.get(ctls.size() - 1).get();
        TestSupport.idleUntil(refunding::isFinishing);
        assertTrue(body("pay/alipayRefund").contains("\"source\":\"1\""));
        // A count of 1 shows that the statuses "2" and "3" screens sent no refund request when
        // clicked.
        assertEquals(1, TestSupport.count("pay/alipayRefund"));
        assertEquals("退款申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyPackageListsAndPays() {
        reply("pay/packages", ok("[{\"packageId\":\"p1\",\"packageName\":\"月卡\",\"packageDesc\":\"30天\",\"packagePrice\":\"99\"},"
                + "{\"packageId\":\"p2\",\"packageName\":\"季卡\",\"packageDesc\":\"90天\",\"packagePrice\":\"259\"}]"));
        BuyPackageAct.actionStart(host);
        BuyPackageAct b = open(BuyPackageAct.class);
        RecyclerView rv = b.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        TestSupport.layout(rv);
        View row1 = rv.findViewHolderForAdapterPosition(0).itemView;
        View row2 = rv.findViewHolderForAdapterPosition(1).itemView;
        // packageDesc and packagePrice share one view: "30天" and "99" render as "30天|99元".
        assertEquals("月卡 30天|99元", text(row1, R.id.tv_package_name) + " " + text(row1, R.id.tv_package_desc));
        assertEquals("季卡 90天|259元", text(row2, R.id.tv_package_name) + " " + text(row2, R.id.tv_package_desc));
        // Clicking a row opens the pay dialog for that package, so its packageId ("p2") goes into
        // the WeChat body.
        row2.performClick();
        String wx = pay(false);
        assertTrue(wx, wx.contains("\"packageId\":\"p2\"") && wx.contains("\"type\":\"1\""));
        row1.performClick();
        assertTrue(pay(true).contains("\"packageId\":\"p1\""));
        TestSupport.idleUntil(() -> "支付套餐失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, b.isFinishing());
    }

    @Test
    public void confirmOrderOpensAlipayLink() {
        // No reply is stubbed for this screen; the test checks only the intent the confirm click
        // starts.
        ConfirmOrderAct.actionStart(host);
        ConfirmOrderAct c = open(ConfirmOrderAct.class);
        c.findViewById(R.id.tv_confirm).performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("alipays://platformapi/startapp?"));
    }

    @Test
    public void weChatSuccessClosesDepositAndPackageScreens() {
        // An empty package list is enough, since this test needs BuyPackageAct open only to see it
        // finish.
        reply("pay/packages", ok("[]"));
        MyAssetsAct a = assets("0");
        BuyPackageAct.actionStart(host);
        BuyPackageAct b = open(BuyPackageAct.class);
        // Built without an intent, so onResp is called by hand to feed the result.
        ActivityController<WXPayEntryActivity> w = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        ctls.add(w);
        PayResp resp = new PayResp();
        // errCode -2 must leave both screens open; only errCode 0 finishes the deposit screen, the
        // package screen and the result activity itself.
        resp.errCode = -2;
        w.get().onResp(resp);
        // Drains main-thread posts from onResp before the screens' finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, a.isFinishing() || b.isFinishing());
        resp.errCode = 0;
        w.get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing() && b.isFinishing() && w.get().isFinishing());
    }
}
