package com.bytedance.sdk.component.adexpress.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Shape drawables for views built in code.
 */
public class DrawableUtils {

    /**
     * A shape ({@link GradientDrawable} shape code) filled with a colour, or with a gradient when colours are
     * given; one radius rounds every corner, eight give each corner's x/y radii; a stroke when its width is above 0.
     */
    public static GradientDrawable createDrawable(int shape, int color, int[] radii, int[] gradientColors,
                                                  int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (gradientColors != null && gradientColors.length > 1) {
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(color);
        }
        if (radii != null && radii.length == 1) {
            drawable.setCornerRadius(radii[0]);
        } else if (radii != null && radii.length == 8) {
            float[] corners = new float[8];
            for (int i = 0; i < 8; i++) {
                corners[i] = radii[i];
            }
            drawable.setCornerRadii(corners);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
