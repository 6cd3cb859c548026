/*
 * Sets up app-wide services at startup, as a module initializer with priority 1, and only in debug
 * builds. Init saves the Application in AppHolder and ApplicationHolder and registers routes. It
 * then gives the Application to every RouteFactory and ApplicationListener that AppFacade returns.
 * It starts MMKV if needed and hooks ActivityTracker into activity and process lifecycle events.
 * The other callbacks are empty.
 */
package com.boot.app.startup

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.init.loader.ModuleInitializer
import app.codec.decodeAndDecrypt
import app.core.cache.AppHolder
import app.core.context.AppFacade
import app.fragment.ApplicationHolder
import app.navigation.model.RouteRegistry
import app.ui.util.ActivityTracker
import app.main.common.api.lifecycle.ApplicationListener
import app.routing.RouteFactory
import com.tencent.mmkv.MMKV

/**
 * Application启动器
 */
class StartupInitializer : ModuleInitializer {

    override val priority = 1
    
    override fun init(application: Application, isDebug: Boolean) {
        // Non-debug builds return here, so none of the holders, routes, listeners or trackers
        // below are set up.
        if (!isDebug) return
        AppHolder.init(application)
        RouteRegistry.register(decodeAndDecrypt(byteArrayOf(),68),true)
        // 通知所有 RouteFactory 实例绑定 Application
        AppFacade.forClass(RouteFactory::class.java)
            .getAll().forEach { it.attach(application) }
        // The holder is filled before listeners are notified, so onApplicationAttached code can
        // already read it.
        ApplicationHolder.initialized = true
        ApplicationHolder.application = application
        // 通知所有 ApplicationListener
        AppFacade.forClass(ApplicationListener::class.java)
            .getAll().forEach { it.onApplicationAttached(application) }
        // MMKV 尚未初始化时进行初始化
        val rootDir = MMKV.getRootDir()
        // MMKV is only initialized when it has no root directory yet, so a second call from
        // elsewhere does not set it up again.
        if (rootDir.isNullOrEmpty()) {
            MMKV.initialize(application)
        }
        // 注册 ActivityTracker 到 Activity 回调和进程生命周期
        ActivityTracker.instance.also {
            // The same tracker instance receives per-activity callbacks and process-wide
            // foreground and background events.
            application.registerActivityLifecycleCallbacks(it)
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    override fun onTerminate(application: Application) {
    }

    override fun attachBaseContext(application: Application, context: Context, isDebug: Boolean) {
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

}
