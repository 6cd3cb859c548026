/*
 * Each getter builds a new GradientDrawable on every call, so no two callers share one; the three
 * backgrounds differ only in corner radius: 12, 8 or 16 dp.
 */
package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

// The backgrounds of the reward popups' dialogs, drawn: a white card with rounded corners.
public class ResourceProvider {

    private static Drawable card(Context context, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The radius is given in dp and passed through dpToPx first, because setCornerRadius takes
        // pixels.
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, radiusDp));
        return drawable;
    }

    public static Drawable getAlertBackground(Context context) {
        return card(context, 12.0f);
    }

    public static Drawable getTipBackground(Context context) {
        return card(context, 8.0f);
    }

    public static Drawable getDialogBackground(Context context) {
        return card(context, 16.0f);
    }
}
