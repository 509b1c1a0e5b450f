package com.jalmevia.charging.utils;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalmevia.charging.ui.act.AuthAct;
import com.jalmevia.charging.ui.frag.ChargingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void qrUrlGivesCabinetSn() {
        assertEquals("AB12", ChargingFragment.getUrl("https://c.example/q?cabinetSN=AB12&v=1", "cabinetSN"));
        assertEquals("AB12", ChargingFragment.getUrl("https://c.example/q?v=1&cabinetSN=AB12", "cabinetSN"));
        assertEquals("", ChargingFragment.getUrl("https://c.example/q?cabinetSN=", "cabinetSN"));
        assertNull(ChargingFragment.getUrl("https://c.example/q?cabinetSN=AB-12", "cabinetSN"));
        assertNull(ChargingFragment.getUrl("https://c.example/q?v=1", "cabinetSN"));
    }

    @Test
    public void baiduToGaodeCoordinates() {
        assertArrayEquals(new double[]{39.90865673957631, 116.39762729119315}, GPSUtil.bd09_To_Gcj02(39.915, 116.404), 1e-9);
    }

    @Test
    public void permissionGrantedAtOnceOrAfterTheAnswer() {
        AuthAct a = Robolectric.buildActivity(AuthAct.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int[] calls = {0};
        app.grantPermissions(CAMERA);
        new PermissionUtil().getPermission(a, new String[]{CAMERA}, () -> calls[0]++);
        assertEquals(1, calls[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
        app.denyPermissions(CAMERA);
        for (int answer : new int[]{PERMISSION_DENIED, PERMISSION_GRANTED}) {
            new PermissionUtil().getPermission(a, new String[]{CAMERA}, () -> calls[0]++);
            Intent ask = shadowOf(a).getNextStartedActivity();
            assertArrayEquals(new String[]{CAMERA}, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{CAMERA})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
        }
        assertEquals(2, calls[0]);
    }
}
