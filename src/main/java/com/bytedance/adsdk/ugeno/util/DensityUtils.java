package com.bytedance.adsdk.ugeno.util;

import app.core.cache.AppExecutors;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Unit conversion for template sizes (values in dp) and small view helpers.
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return DisplayUtils.pxToDp(context, px);
    }

    /** A dp value from a template attribute ("12", "12.5", "12dp") in pixels; 0 when it doesn't parse. */
    public static float toPixels(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String v = value.trim();
        if (v.endsWith("dp")) {
            v = v.substring(0, v.length() - 2);
        }
        return dpToPx(context, IntParser.parseFloat(v, 0f));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public static void postToMain(Runnable runnable) {
        AppExecutors.runOnMainThread(runnable);
    }
}
