package app.info2

/** The app information the start-up set first; later calls keep it. */
object InstanceHolder {
    @Volatile
    private var current: AppInfo? = null

    @JvmStatic
    fun setIfAbsent(info: AppInfo) {
        if (current == null) {
            synchronized(this) {
                if (current == null) {
                    current = info
                }
            }
        }
    }

    @JvmStatic
    fun get(): AppInfo? = current
}
