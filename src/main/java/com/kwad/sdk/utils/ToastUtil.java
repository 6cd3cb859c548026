package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import app.nav.fragment2.ToastHelperKt;

/**
 * Shows a short message over the app.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    /** A short message, shown through the first commit's toast helper (on the context's activity, else the app). */
    public static void showToast(Context context, String text) {
        if (context != null) {
            ToastHelperKt.showText(context, text);
        }
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
