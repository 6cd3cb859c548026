package app.base.common.info.runtime.state

import android.app.Application

/** The app's runtime state as the logs prefix it: the process the line comes from. */
object AppInfo {
    @JvmStatic
    fun describe(): String = "[" + Application.getProcessName() + "]"
}
