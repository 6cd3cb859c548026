package com.cxt.bdjyyb

import android.app.Application
import android.content.Context
import android.os.Build
import app.device.provider.DeviceIdProvider
import app.gate.config.LaunchOptions
import app.info2.AppInfo
import app.prefs.lifecycle.BaseApplication

/**
 * The application the manifest names: creates the start-up delegate and forwards its lifecycle to it.
 */
class App : Application() {

    private lateinit var startup: Startup

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        startup = Startup(this)
        startup.attachContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        startup.initialize(this)
        startup.runDeferredInit()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        startup.onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        startup.onMemoryWarning()
    }

    override fun onTerminate() {
        startup.releaseCaches()
        super.onTerminate()
    }

    /** The app's start-up: its launch options and the app information the modules read. */
    class Startup(application: Application) : BaseApplication(application) {
        override val settings: LaunchOptions = LaunchOptions()

        override val registry: AppInfo = DeviceIdProvider()

        override val processName: String
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else application.packageName
    }
}
