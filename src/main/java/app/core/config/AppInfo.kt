package app.core.config

/** Preference keys of the launch counter ([app.bootstrap.LaunchThrottle]): the count and the time of the last launch. */
object AppInfo {
    fun getCountKey(): String = "launch_count"

    fun getTimestampKey(): String = "launch_timestamp"
}
