package app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import app.view.layout.ViewUtilsKt;

/** Takes ad views off the screen when their ad is done, and tells the screen's form. */
public final class AdReleaser {

    private AdReleaser() {
    }

    /** Takes the view out of its parent. */
    public static void release(View view) {
        if (view != null) {
            ViewUtilsKt.removeFromParent(view);
        }
    }

    public static void releaseView(View view) {
        release(view);
    }

    public static void removeChild(View view) {
        release(view);
    }

    /** Empties the layout and takes it out of its parent. */
    public static void releaseLayout(ViewGroup layout) {
        if (layout != null) {
            layout.removeAllViews();
            release(layout);
        }
    }

    public static void removeLayout(ViewGroup layout) {
        releaseLayout(layout);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A large screen: the smallest width is 600dp or more. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
