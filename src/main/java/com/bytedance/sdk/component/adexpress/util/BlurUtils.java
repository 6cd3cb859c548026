package com.bytedance.sdk.component.adexpress.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture: shrinks it by the radius and stretches it back with filtering, which smooths it over that radius.
 */
public class BlurUtils {
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null || radius <= 1) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int smallWidth = Math.max(1, width / radius);
        int smallHeight = Math.max(1, height / radius);
        Bitmap small = Bitmap.createScaledBitmap(source, smallWidth, smallHeight, true);
        Bitmap result = Bitmap.createScaledBitmap(small, width, height, true);
        if (small != result && small != source) {
            small.recycle();
        }
        return result;
    }
}
