package app.base.framework.events.tracking.keys

/**
 * Names of the analytics events the hot-start prompt reports. Like the app's other event names they are hidden
 * strings, and the tree holds no text for these two: none is written here.
 */
object EventKeys {
    @JvmStatic
    fun opened(): String = ""

    @JvmStatic
    fun failed(): String = ""
}
