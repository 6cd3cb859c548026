package app.core.sdk.bootstrap.work.sync

/** Background refreshes run while a launch was active. */
object SyncCounter {
    @Volatile
    @JvmStatic
    var count: Int = 0
}
