/*
 * Plugs the activity module into the app's startup sequence at default priority: attachBaseContext
 * stores the Application in ApplicationHolder, and init uses it only when debugMode is true.
 */
package app.activity

import android.app.Application
import android.content.Context
import app.init.loader.InitPriority
import app.init.loader.ModuleInitializer
import app.sync.SyncManager
import app.crypto.support.ApplicationHolder

class AppInitializer : ModuleInitializer {

    override val priority: Int
        get() = InitPriority.DEFAULT.value
    override fun attachBaseContext(application: Application, context: Context, debugMode: Boolean) {
        ApplicationHolder.init(application)
    }

    override fun onLowMemory(application: Application) { }

    override fun init(application: Application, debugMode: Boolean) {
        if (!debugMode) return
        // Uses the application saved by attachBaseContext, so that hook must run before init.
        ActivityTracker.instance.register(ApplicationHolder.application)
        SyncManager.getInstance().ensureLastEntry()
    }

    override fun onTerminate(application: Application) { }

    override fun onTrimMemory(application: Application, level: Int) { }
}
