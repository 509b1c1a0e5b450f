package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for the Toaster library's ToastUtils: shows messages through android.widget.Toast.
 */
public final class ToastUtils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    /**
     * Call on the main thread, because the library posts there itself and this does not.
     */
    public static void show(CharSequence text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }
}
