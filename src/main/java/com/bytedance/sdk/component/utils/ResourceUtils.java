package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The host's resources as the SDK reads them: looked up by name in the host's package (id 0 when there is none).
 */
public class ResourceUtils {

    public static Resources getResources(Context context) {
        return context == null ? null : context.getResources();
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    /** The string of that name, or "" when the host has none. */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        return id == 0 ? "" : context.getResources().getString(id);
    }

    /** The drawable of that name, or null when the host has none. */
    public static Drawable getDrawable(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    /** The colour of that name, or 0 (transparent) when the host has none. */
    public static int getColor(Context context, String name) {
        int id = getId(context, name, "color");
        return id == 0 ? 0 : context.getResources().getColor(id, context.getTheme());
    }

    /** Sets the drawable of that name as the view's background (nothing when the host has none). */
    public static void loadBackground(Context context, String name, View view) {
        Drawable drawable = getDrawable(context, name);
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /** Shows the drawable of that name in the image view (nothing when the host has none). */
    public static void loadImage(Context context, String name, ImageView view) {
        Drawable drawable = getDrawable(context, name);
        if (view != null && drawable != null) {
            view.setImageDrawable(drawable);
        }
    }

    private static int getId(Context context, String name, String type) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
