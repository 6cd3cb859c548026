package app.base.kit.common.util.log

import android.util.Log

/** The app's plain log lines under one tag. */
object Logger {
    private const val TAG = "app"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
