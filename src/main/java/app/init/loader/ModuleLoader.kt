package app.init.loader

import android.app.Application
import android.content.Context

/**
 * Creates the application's start-up modules and runs them in priority order at each stage.
 */
class ModuleLoader private constructor() {

    private var modules: List<ModuleInitializer> = emptyList()
    private var mainProcess = true

    /** Loads the modules and runs their first stage; [processName] tells the main process apart. */
    fun attach(application: Application, context: Context, processName: String) {
        mainProcess = processName.isEmpty() || processName == application.packageName
        modules = MODULES.mapNotNull { create(it) }.sortedByDescending { it.priority }
        modules.forEach { it.attachBaseContext(application, context, mainProcess) }
    }

    fun deferredInit(application: Application) {
        modules.forEach { it.init(application, mainProcess) }
    }

    fun releaseCaches(application: Application) {
        modules.forEach { it.onTerminate(application) }
    }

    fun onTrimMemory(application: Application, level: Int) {
        modules.forEach { it.onTrimMemory(application, level) }
    }

    fun onMemoryWarning(application: Application) {
        modules.forEach { it.onLowMemory(application) }
    }

    private fun create(className: String): ModuleInitializer? = try {
        val constructor = Class.forName(className).getDeclaredConstructor()
        constructor.isAccessible = true
        constructor.newInstance() as ModuleInitializer
    } catch (e: ReflectiveOperationException) {
        null
    }

    companion object {
        /** The modules of the app, by class name (some are internal to their package). */
        private val MODULES = listOf(
            "app.log.init.XlogModule",
            "app.activity.AppInitializer",
            "app.storage.kv.MmkvInitializer",
            "app.image.glide.LifecycleInitializer",
            "com.app.shell.AppStartup",
            "com.boot.app.startup.StartupInitializer",
            "com.boot.feature.startup.ModuleStartup"
        )

        private val INSTANCE = ModuleLoader()

        @JvmStatic
        fun getInstance(): ModuleLoader = INSTANCE
    }
}
