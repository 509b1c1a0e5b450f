package com.jalmevia.charging.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevia.charging.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    private static String shown(Dialog dialog) {
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void unusedDialogsOpenWithTheirLayouts() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VersionDialog version = new VersionDialog(a);
        boolean[] updated = {false};
        version.onClick("V2.0", "修复问题", () -> updated[0] = true);
        assertEquals("发现新版本|V2.0|修复问题|立即更新|", shown(version));
        version.findViewById(R.id.tv_commit).performClick();
        assertTrue(updated[0]);
        assertFalse(version.isShowing());
        assertTrue(shown(new ApplyPermissDialog(a)).startsWith("权限申请说明|"));
        assertEquals("加载中…|", shown(new LoadingProgressDialog(a)));
    }
}
