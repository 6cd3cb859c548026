package errors.handling.core

/** Told each error the app reports. */
interface ErrorCallback {
    fun e(tag: String?, throwable: Exception?)
}
