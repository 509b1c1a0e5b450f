/*
 * Static helper that shows a message through the ToastUtils library; the one-argument form passes
 * a short length.
 */
package com.jalmevia.charging.ui.view;

import android.widget.Toast;

import com.hjq.toast.ToastUtils;

public class MyToast {
    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(String message, int show_length) {
        ToastUtils.show(message);
    }
}
