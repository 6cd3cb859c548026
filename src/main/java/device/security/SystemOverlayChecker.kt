package device.security

import android.os.Build
import android.provider.Settings
import app.core.AppHolder

/** Whether the app may draw over other apps (the overlay permission is granted). */
object SystemOverlayChecker {
    @JvmStatic
    fun isOverlayActive(): Boolean = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(AppHolder.application)
}
