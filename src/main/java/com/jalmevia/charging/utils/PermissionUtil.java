/*
 * Checks runtime permissions and requests them, passing the delayed answer through a single static
 * listener slot. getPermission fills the slot before it sends the request, and
 * onRequestPermissionsResult empties it, so each listener fires at most once. A newer request
 * replaces a listener that is still waiting. getPermission is an instance method, while the check
 * and the result handler are static.
 */
package com.jalmevia.charging.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalmevia.charging.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Android answers the request at the activity; the base activity hands the
 * answer on to onRequestPermissionsResult.
 */
public class PermissionUtil {

    /**
     * Only answers that carry this code are handled, so other permission requests the activity
     * makes pass through untouched.
     */
    private static final int REQUEST_CODE = 1001;

    // The listener of the request waiting for Android's answer.
    private static MyListener pendingListener;

    public interface MyListener {
        void getPermissionSuccess();
    }

    public static boolean get(String permission) {
        // The check runs against the application context, so it can be made without an activity.
        return ContextCompat.checkSelfPermission(MyApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls the listener at once when all permissions are granted; otherwise asks for the missing
     * ones and calls it only if the answer grants them all.
     */
    public void getPermission(Activity activity, String[] permissions, MyListener listener) {
        // Only the missing permissions are requested: if camera and location are asked for and
        // camera is already granted, only location is requested.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!get(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.getPermissionSuccess();
            return;
        }
        // The listener is stored before the request because the answer arrives later, through the
        // activity.
        pendingListener = listener;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        MyListener listener = pendingListener;
        // The slot is emptied before the results are read, so a denied or cancelled answer also
        // ends the wait and a repeated delivery calls nothing.
        pendingListener = null;
        // An empty answer means the request was cancelled.
        if (grantResults.length == 0) {
            return;
        }
        // One denial among several drops the whole request; the listener has no callback for
        // failure.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        listener.getPermissionSuccess();
    }
}
