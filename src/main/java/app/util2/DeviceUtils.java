package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** The screen's size in pixels, as the ad views and loaders size their requests by it. */
public class DeviceUtils {

    /** The size the app's windows get (without the system bars the display keeps for itself). */
    public static DeviceInfo getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceInfo(metrics.widthPixels, metrics.heightPixels);
    }

    /** The whole display's size. */
    public static DeviceInfo getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenSize(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new DeviceInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
