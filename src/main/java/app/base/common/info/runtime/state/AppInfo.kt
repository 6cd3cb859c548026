package app.base.common.info.runtime.state

import app.crypto.support.ProcessUtils

/** The app's runtime state as the logs prefix it: the process the line comes from. */
object AppInfo {
    @JvmStatic
    fun describe(): String = "[" + ProcessUtils.getCurrentProcessName() + "]"
}
