package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message over the app.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
