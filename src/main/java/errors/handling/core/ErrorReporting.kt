package errors.handling.core

/** Where the app's reported errors go. */
object ErrorReporting {
    @JvmStatic
    var callback: ErrorCallback? = null
}
