/*
 * Opens the zxing capture screen and passes its result to one waiting listener. The listener is
 * held in a static slot that openScan fills and onActivityResult empties. The scan works only if
 * the activity forwards its result here.
 */
package com.jalmevia.charging.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * QR scanning through the zxing capture screen. Its result arrives at the activity; the base
 * activity hands it on to onActivityResult.
 */
public class ScanUtil {

    // The listener of the scan waiting for its result.
    private static MyListener pendingListener;

    public interface MyListener {
        void onClick(String qrcode);
    }

    public static void openScan(Activity activity, MyListener listener) {
        // A second openScan before the first result replaces the listener, so only the latest
        // caller hears back.
        pendingListener = listener;
        new IntentIntegrator(activity)
                .setPrompt("请将二维码放入框内扫描")
                .initiateScan();
    }

    /**
     * Hands the decoded text to the waiting listener; a cancelled scan calls nothing.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner. These
        // are ignored and leave the listener waiting.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || pendingListener == null) {
            return;
        }
        MyListener listener = pendingListener;
        // The slot is emptied even on a cancelled scan, so a later result cannot reach an earlier
        // caller.
        pendingListener = null;
        if (result.getContents() != null) {
            listener.onClick(result.getContents());
        }
    }
}
