package app.init.loader

import android.app.Application
import android.content.Context

/**
 * A start-up module run by [ModuleLoader]: the loader calls every module in [priority] order
 * (highest first) at each stage of the application's life.
 */
interface ModuleInitializer {
    /** Run order; a higher value runs earlier. */
    val priority: Int

    /** Application start, with the base context; [isMainProcess] is false in a secondary process. */
    fun attachBaseContext(application: Application, context: Context, isMainProcess: Boolean)

    /** Deferred start-up work, after the application has been created. */
    fun init(application: Application, isMainProcess: Boolean)

    fun onLowMemory(application: Application)

    fun onTrimMemory(application: Application, level: Int)

    /** The application releases its caches and ends. */
    fun onTerminate(application: Application)
}
