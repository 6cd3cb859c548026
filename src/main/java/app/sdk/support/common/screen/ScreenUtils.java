/*
 * Two static view helpers: an orientation check and detaching a view from its parent.
 */
package app.sdk.support.common.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import app.view.layout.ViewUtilsKt;

public class ScreenUtils {

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Takes a view off its parent, if it has one. */
    public static void removeView(View view) {
        // A null view is ignored.
        if (view != null) {
            ViewUtilsKt.removeFromParent(view);
        }
    }
}
