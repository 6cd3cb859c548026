package launcher.core.support

import android.util.Log

/** Writes a line to the Android log at the given priority. */
object ActivityLauncher {
    fun log(msg: String, priority: Int, tag: String?) {
        Log.println(priority, tag ?: "HttpLog", msg)
    }
}
