package app.bootstrap

import android.util.Log

/** Stand-in for the mobile-statistics SDK the settings screens report to (not served): events go to logcat. */
object MTJDataUtils {

    @JvmStatic
    fun sendMessage(event: String) {
        Log.i("MTJDataUtils", event)
    }
}
