/*
 * Converts between dp and px, reads the status-bar height and screen density, and offers small
 * view helpers: one click listener for many views, a view's on-screen center, a window's
 * fullscreen flag, and a bitmap appended to a TextView's text. The dp and px conversions are done
 * by another display helper, and the status-bar height in dp is the px height passed back through
 * px2dip.
 */
package com.kwad.sdk.screen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Screen measures and unit conversions.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // The helper's rounded result is cast to int, so the rounding happens before the cast.
        return (int) com.bytedance.sdk.component.adexpress.util.DisplayUtils.dpToPxRounded(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return app.screen.ScreenUtils2.getStatusBarHeight(context);
    }

    public static int getStatusBarHeightDip(Context context) {
        return px2dip(context, getStatusBarHeight(context));
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        // Null entries in the varargs are skipped, so callers can pass views that may be absent.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** The view's center on screen, or null for a view not laid out. */
    public static int[] getViewCenter(View view) {
        // A zero width or height means the view has no size yet, so no center is given.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Integer division truncates: a view at (100, 200) that is 51 by 40 gives (125, 220).
        return new int[]{location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }

    /** Whether the activity's window hides the status bar. */
    public static boolean isActivityFullScreen(Activity activity) {
        // A null activity or a null window gives false, never an exception.
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Sets the text with the picture after its end; the text alone when there is no picture. */
    public static void setTextWithBitmapTail(TextView textView, String text, Bitmap tail) {
        if (tail == null) {
            textView.setText(text);
            return;
        }
        // A trailing space is appended and the ImageSpan covers just that character, so the
        // picture is drawn in its place after the text: "Hi" becomes "Hi " with the span over the
        // range 2 to 3.
        SpannableString spannable = new SpannableString(text + " ");
        spannable.setSpan(new ImageSpan(textView.getContext(), tail), spannable.length() - 1,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int px2dip(Context context, float px) {
        return com.bytedance.sdk.component.adexpress.util.DisplayUtils.pxToDp(context, px);
    }
}
