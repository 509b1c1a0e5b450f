/*
 * A Robolectric test that opens VersionDialog, ApplyPermissDialog and LoadingProgressDialog on a
 * bare activity and checks that each shows its own layout. texts walks a view tree depth first and
 * joins the text of every TextView. Comparing the texts of a freshly inflated layout with those of
 * a shown dialog's decor view therefore checks which layout the dialog uses. VersionDialog also
 * gets its version and description through onClick, and it must run the callback and close when
 * its commit view is clicked.
 */
package com.jalmevia.charging.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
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

    /**
     * A TextView, including subclasses such as Button or EditText, yields its text plus "|", and
     * other groups concatenate their children in index order; a tree with TextViews "A" then "B"
     * gives "A|B|", and a plain non-group view gives an empty result.
     */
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

    // The texts of the layout itself: a dialog showing them opened with that layout.
    private static String layoutTexts(Activity a, int layout) {
        return texts(LayoutInflater.from(a).inflate(layout, null));
    }

    /**
     * Shows the dialog, asserts it is both the latest and showing, then collects texts from the
     * whole decor view; equality with layoutTexts holds only while the decor adds no text of its
     * own.
     */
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
        // A one-element array lets the lambda set a flag, since it may only capture effectively
        // final locals.
        boolean[] updated = {false};
        // Version and description are set before showing, and the asserts below read them back
        // from the shown views.
        version.onClick("V2.0", "修复问题", () -> updated[0] = true);
        shown(version);
        assertEquals("V2.0", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复问题", ((TextView) version.findViewById(R.id.tv_des)).getText().toString());
        version.findViewById(R.id.tv_commit).performClick();
        assertTrue(updated[0]);
        // Commit must both run the callback and dismiss the dialog.
        assertFalse(version.isShowing());
        assertEquals(layoutTexts(a, R.layout.dialog_apply_permiss), shown(new ApplyPermissDialog(a)));
        assertEquals(layoutTexts(a, R.layout.dialog_loading_progress), shown(new LoadingProgressDialog(a)));
    }
}
