package com.bytedance.sdk.openadsdk.core;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view the user can see
 */
public class ViewUtils {

    /**
     * Whether the view is shown with at least minPercent of its area on screen and each visible side at least
     * minSide pixels long
     */
    public static boolean isViewVisible(View view, int minPercent, int minSide) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || visible.width() < minSide || visible.height() < minSide) {
            return false;
        }
        long shown = (long) visible.width() * visible.height() * 100;
        return shown >= (long) view.getWidth() * view.getHeight() * minPercent;
    }
}
