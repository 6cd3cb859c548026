package app.screen;

import android.content.Context;

/** Dp and px conversions under the names the views call them by; the arithmetic is {@link ScreenUtils2}'s. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils2.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils2.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils2.dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return ScreenUtils2.dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return ScreenUtils2.dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return ScreenUtils2.pxToDp(context, px);
    }
}
