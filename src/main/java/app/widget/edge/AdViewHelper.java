package app.widget.edge;

import android.view.View;

import app.box.ad.RemoteConfig;

/** Small helpers of the floating ad window: its config switches, window keys, hit tests and art. */
public final class AdViewHelper {

    private AdViewHelper() {
    }

    /** A value of the ad layer's remote config, "" when it has none. */
    public static String getConfigValue(String key) {
        return RemoteConfig.getValue(key);
    }

    /** The key a floating window is kept and tagged under. */
    public static String buildKey(String key) {
        return key == null ? "" : key;
    }

    /** Whether a point given in the window's coordinates falls on the view. */
    public static boolean isPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /** Gives the child with the id the drawable as its background. */
    public static void setChildDrawable(View parent, int childId, int drawableRes) {
        View child = parent == null ? null : parent.findViewById(childId);
        if (child != null) {
            child.setBackgroundResource(drawableRes);
        }
    }
}
