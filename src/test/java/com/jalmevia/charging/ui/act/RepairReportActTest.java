/*
 * Walks RepairReportAct's fault report end to end against a stubbed fault-type list: parent types
 * and their sub-types, the required device code, the scan result, the trimmed remark counter,
 * picture add, delete and preview, a failed submit and then a successful one. setUp launches the
 * screen through actionStart from a host built per test instance and waits for the type list.
 * pick() drives one picture through the add tile, the content picker result and the upload reply.
 * The final assertion checks the exact JSON that the earlier choices produce.
 */
package com.jalmevia.charging.ui.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.ui.dialog.ImgDialog;
import com.jalmevia.charging.utils.DataCacheUtils;

import java.io.File;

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
public class RepairReportActTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run for each test instance, so every test gets a fresh host; it is built
     * before setUp's reset.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private ActivityController<RepairReportAct> c;
    private RepairReportAct act;

    @Before
    public void setUp() {
        TestSupport.reset();
        DataCacheUtils.putString(app, "token", "t1");
        // Two parent types: t1 with one sub-type and t2 with two; the condition list shows the
        // sub-types of the selected parent, starting with the first.
        TestSupport.reply("repair/glitchType", "{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"parentFaultType\":{\"type\":\"t1\",\"name\":\"电柜\"},\"subFaultTypeList\":[{\"type\":\"s11\",\"name\":\"无法开门\"}]},"
                + "{\"parentFaultType\":{\"type\":\"t2\",\"name\":\"电池\"},\"subFaultTypeList\":[{\"type\":\"s21\",\"name\":\"鼓包\"},{\"type\":\"s22\",\"name\":\"漏电\"}]}]}");
        RepairReportAct.actionStart(host);
        c = Robolectric.buildActivity(RepairReportAct.class, shadowOf(app).getNextStartedActivity()).setup();
        act = c.get();
        // Waits until both parent types are listed before any test touches the lists.
        TestSupport.idleUntil(() -> act.recyclerViewDeviceType.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        c.pause().stop().destroy();
    }

    private View cell(RecyclerView rv, int i) {
        TestSupport.layout(rv);
        // getChildAt counts on-screen children, so i matches the adapter position only while the
        // list sits at its top.
        return rv.getChildAt(i);
    }

    private String name(RecyclerView rv, int i) {
        return ((TextView) cell(rv, i).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Stubs the upload to return url, clicks the last cell (the add tile), answers the GET_CONTENT
     * request with a temp file and waits until one more cell exists.
     */
    private void pick(String url) throws Exception {
        TestSupport.reply("file/upload", "{\"code\":200,\"msg\":\"ok\",\"data\":\"" + url + "\"}");
        RecyclerView pics = act.recyclerViewPic;
        // n includes the add tile: 1 before any picture, 2 after one.
        int n = pics.getAdapter().getItemCount();
        cell(pics, n - 1).performClick();
        Intent get = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        File f = File.createTempFile("pic", ".jpg");
        shadowOf(act).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        TestSupport.idleUntil(() -> pics.getAdapter().getItemCount() == n + 1);
    }

    // Types and sub-types, required code, scan, remark counter, add/preview/delete pictures, submit.
    @Test
    public void reportFault() throws Exception {
        assertEquals("电柜", name(act.recyclerViewDeviceType, 0));
        assertEquals("无法开门", name(act.recyclerViewDeviceCondition, 0));
        cell(act.recyclerViewDeviceType, 1).performClick();
        assertEquals("鼓包", name(act.recyclerViewDeviceCondition, 0));
        assertEquals("漏电", name(act.recyclerViewDeviceCondition, 1));
        cell(act.recyclerViewDeviceCondition, 1).performClick();

        // A code of only spaces counts as missing: a toast and no report request.
        act.etCode.setText("  ");
        act.tvConfirm.performClick();
        assertEquals("请输入设备编码", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.request("repair/cabinetReport"));

        act.llScan.performClick();
        Intent scan = shadowOf(act).getNextStartedActivityForResult().intent;
        // The scanner result comes back in the "SCAN_RESULT" extra and fills etCode.
        shadowOf(act).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "D1"));
        assertEquals("D1", act.etCode.getText().toString());
        act.etRemark.setText(" ab ");
        // " ab " counts as 2 characters, and the submitted remark is "ab", so the text is trimmed
        // for both.
        assertEquals("2", act.tvLength.getText().toString());

        // Permissions are granted first so that clicking the add tile reaches the picker.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        pick("http://h/u1.jpg");
        // The upload is multipart, with the file in a part named "files".
        assertTrue(TestSupport.body("file/upload").contains("name=\"files\""));
        pick("http://h/u2.jpg");
        cell(act.recyclerViewPic, 0).findViewById(R.id.iv_delete).performClick();
        // Count trace: add tile 1, after u1 2, after u2 3; deleting cell 0 removes u1 and leaves
        // u2 plus the add tile.
        assertEquals(2, act.recyclerViewPic.getAdapter().getItemCount());
        cell(act.recyclerViewPic, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImgDialog && ShadowDialog.getLatestDialog().isShowing());

        // a failed report leaves the add tile, so a picture can still be added
        TestSupport.reply("repair/cabinetReport", 500, "{\"code\":500,\"msg\":\"上报失败\"}");
        act.tvConfirm.performClick();
        TestSupport.idleUntil(() -> "上报失败".equals(ShadowToast.getTextOfLatestToast()));
        pick("http://h/u3.jpg");
        TestSupport.reply("repair/cabinetReport", "{\"code\":200,\"msg\":\"上报成功\",\"data\":null}");
        act.tvConfirm.performClick();
        TestSupport.idleUntil(act::isFinishing);
        // The body collects the earlier choices: code D1, parent t2, sub-type s22 (second
        // condition), the trimmed remark and the two remaining picture URLs in order.
        assertEquals("{\"code\":\"D1\",\"type\":\"t2\",\"subType\":\"s22\",\"remark\":\"ab\",\"pictures\":[\"http://h/u2.jpg\",\"http://h/u3.jpg\"]}",
                TestSupport.body("repair/cabinetReport"));
        assertEquals("Bearer t1", TestSupport.request("repair/cabinetReport").getHeader("Authorization"));
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
    }
}
