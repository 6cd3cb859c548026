/*
 * Shows toast messages through one static Toast that is kept across calls and reused while it is
 * not on screen. Both showMessage overloads go through showToastWithDefaults, whose bit mask fills
 * in defaults, and then reach showToast. showToast creates or reuses the toast, then sets its
 * duration, gravity, vertical offset and text before showing it. The toast is always built from
 * the application context obtained through AppManager, not from a caller's context.
 */
package app.storage;

import app.lifecycle2.AppManager;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.JvmOverloads;

public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    /**
     * This starts null; showToast creates it on first use and replaces it only when its view is
     * currently shown.
     */
    private static Toast toast;

    private ToastHelper() {
    }

    @JvmOverloads
    public final void showMessage(String msg) {
        // Mask 6 sets bits 2 and 4, so mode becomes false and duration becomes 0, which is
        // Toast.LENGTH_SHORT.
        showToastWithDefaults(this, msg, false, 0, 6, null);
    }

    @JvmOverloads
    public final void showMessage(String msg, boolean z) {
        // Mask 4 defaults only the duration to 0 and keeps the given mode.
        showToastWithDefaults(this, msg, z, 0, 4, null);
    }

    // Substitutes the default value for each argument whose bit is set in the mask.
    public static void showToastWithDefaults(ToastHelper $this$showToastWithDefaults, String str, boolean z, int i, int i2, Object obj) {
        $this$showToastWithDefaults.showToast(str, (i2 & 2) != 0 ? false : z, (i2 & 4) != 0 ? 0 : i);
    }

    @JvmOverloads
    public final void showToast(String message, boolean mode, int duration) {
        boolean z;
        // Null or empty messages return without touching the cached toast.
        if (!TextUtils.isEmpty(message)) {
            AppManager.Companion companion = AppManager.Companion;
            Application sApplication = companion.getApplication();
            Toast moreToast = toast;
            boolean mDurationCurrent;
            if (moreToast != null) {
                View view;
                // Reusing a toast whose view is visible would only change its text, so a fresh
                // toast is built instead; a null view counts as not shown.
                if (moreToast != null && (view = moreToast.getView()) != null && view.isShown()) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    moreToast = Toast.makeText(sApplication.getApplicationContext(), message, duration);
                    toast = moreToast;
                }
            } else {
                toast = Toast.makeText(sApplication.getApplicationContext(), message, duration);
            }
            Toast toast2 = toast;
            // setDuration is called only when the cached toast's duration differs from the
            // requested one.
            if (toast2 == null || duration != toast2.getDuration()) {
                mDurationCurrent = false;
            } else {
                mDurationCurrent = true;
            }
            if (!mDurationCurrent) {
                Toast toast3 = toast;
                if (toast3 != null) {
                    toast3.setDuration(duration);
                }
            }
            Toast toast4 = toast;
            if (toast4 != null) {
                // 17 is Gravity.CENTER and 80 is Gravity.BOTTOM. The y offset is a tenth of the
                // screen height, so 2400 pixels gives 240.
                int i = 17;
                if (!mode) {
                    i = 80;
                }
                toast4.setGravity(i, 0, ScreenUtils2.getScreenHeight(sApplication) / 10);
            }
            Toast toast5 = toast;
            if (toast5 != null) {
                // A reused toast still carries its previous message, so its text must be replaced
                // before showing.
                toast5.setText(message);
            }
            Toast toast6 = toast;
            if (toast6 != null) {
                toast6.show();
            }
        }
    }
}
