package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view shows on screen.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The percent of the view's area on screen (0 for a view not shown); whole views only count if asked. */
    public static int getVisiblePercent(View view, boolean requireShown) {
        if (view == null || (requireShown && !view.isShown()) || view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        long visible = (long) rect.width() * rect.height();
        return (int) (visible * 100 / ((long) view.getWidth() * view.getHeight()));
    }
}
