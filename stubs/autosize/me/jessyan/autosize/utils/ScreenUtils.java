// Stand-in for AndroidAutoSize's screen helper (not served): the full display size in pixels.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** {width, height} of the whole display in pixels, or the resources' metrics when no window manager is at hand. */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return new int[]{context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels};
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
