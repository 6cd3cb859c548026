package app.crypto.support

import android.app.Application
import android.content.Context

/**
 * Hosts the current application and its context.
 *
 * @property application Current application instance.
 */
object ApplicationHolder {
    /** Callers reach the object as `ApplicationHolder.instance`. */
    val instance: ApplicationHolder get() = this

    lateinit var application: Application
        private set

    /** Returns the context of the application. */
    val context: Context
        get() = application

    /**
     * Initializes the application and application's context
     * using the provided [context].
     */
    fun init(context: Context) {
        application = resolveApplication(context)
    }

    /**
     * Tries to resolve an application from the provided [context].
     * First checks if the context is already an application instance
     * and returns it if so. Otherwise, returns an application retrieved
     * from the context's application context.
     *
     * This should only be used when [context] is known to be
     * either an application or one of its derivatives.
     */
    fun resolveApplication(context: Context): Application {
        return context as? Application ?: context.applicationContext as Application
    }
}
