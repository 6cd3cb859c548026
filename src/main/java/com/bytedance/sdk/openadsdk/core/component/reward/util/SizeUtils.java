/*
 * Computes the usable screen size in dp for a given orientation, and from it the margins that
 * center a box of a given width-to-height ratio. getMargins calls getSafeSizes first, so both
 * share the status-bar deduction and the orientation ordering of the two sizes. Orientation 2 is
 * treated as landscape.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.stringcodec.runtime.decode.StringDecoder;

public final class SizeUtils {
    public static float[] getSafeSizes(Context context, float widthToHeight, int orientation) {
        float[] sizes = new float[2];
        float heightDp = DisplayUtils.px2dpSafe(context, DisplayUtils.getRealScreenHeight(context));
        float widthDp = DisplayUtils.px2dpSafe(context, DisplayUtils.getRealScreenWidth(context));
        float min;
        float max;
        // Landscape puts the larger dimension first; any other value puts the smaller first, so
        // index 0 is the width in both cases.
        if (orientation == 2) {
            max = Math.max(heightDp, widthDp);
            min = Math.min(heightDp, widthDp);
        } else {
            max = Math.min(heightDp, widthDp);
            min = Math.max(heightDp, widthDp);
        }
        int statusBarDp = DisplayUtils.px2dpSafe(context, DisplayUtils.getStatusBarHeight(context));
        // The status bar is deducted when immersive mode is allowed or when the ratio is not
        // exactly 100; in portrait it comes off the second, larger size.
        if (DisplayUtils.isImmersiveAllowed() || widthToHeight != 100.0f) {
            if (orientation != 2) {
                min -= (float) statusBarDp;
            } else {
                // In landscape the inset comes off the first size, doubled for one device type
                max -= (float) (StringDecoder.decode(new byte[]{}, 148).equals(DeviceInfo2.getDeviceTag())
                        ? statusBarDp * 2 : statusBarDp);
            }
        }
        sizes[0] = max;
        sizes[1] = min;
        return sizes;
    }

    public static int[] getMargins(Context context, float widthToHeight, float marginRatio, int orientation) {
        float[] safeSizes = getSafeSizes(context, widthToHeight, orientation);
        float first = safeSizes[0];
        float second = safeSizes[1];
        int[] margins = new int[4];
        // Example portrait: sizes 360 by 640, ratio 0.1 and widthToHeight 0.75 give side margin 36
        // and other margin (640 - 288 / 0.75) / 2 = 128, so the result is 36, 128, 36, 128.
        int sideMargin = (int) (Math.min(first, second) * marginRatio);
        int otherMargin;
        if (orientation != 2) {
            float margin = sideMargin;
            otherMargin = (int) Math.max((second - (first - margin - margin) / widthToHeight) / 2.0f, 0.0f);
        } else {
            float margin = sideMargin;
            int centered = (int) Math.max((first - (second - margin - margin) * widthToHeight) / 2.0f, 0.0f);
            otherMargin = sideMargin;
            sideMargin = centered;
        }
        // Indices 0 and 2 always share one value, and 1 and 3 the other.
        margins[0] = sideMargin;
        margins[1] = otherMargin;
        margins[2] = sideMargin;
        margins[3] = otherMargin;
        return margins;
    }
}
