package app.notify.prompt

import java.lang.ref.WeakReference

/** A start-up prompt step run for a screen it holds weakly: the step fails once the screen is gone. */
abstract class WeakActivityTask<T : Any>(host: T) : NotificationStateBase() {
    private val hostRef = WeakReference(host)

    fun requireActivity(): T = hostRef.get() ?: throw IllegalStateException("host gone: " + getPromptKey())
}
