/*
 * Starts LaunchGate with the Application during module startup, only in debug builds; the other
 * lifecycle callbacks do nothing.
 */
package com.boot.feature.startup

import android.app.Application
import android.content.Context
import app.activity.launch.LaunchGate
import app.init.loader.ModuleInitializer
import app.permission2.Marker

class ModuleStartup: ModuleInitializer,Marker {

    /**
     * @param application 应用实例
     * @param isDebug 是否为debug模式
     */
    override fun init(application: Application, isDebug: Boolean) {
        // Release builds return here and leave LaunchGate uninitialized.
        if (!isDebug) return
        // 初始化 LaunchGate
        LaunchGate.getInstance().initialize(application)
    }

    override fun onTerminate(application: Application) {
    }

    /**
     * Uses the same priority value, 1, as StartupInitializer.
     */
    override val priority: Int = 1

    override fun attachBaseContext(application: Application, context: Context, isDebug: Boolean) {
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }
}
