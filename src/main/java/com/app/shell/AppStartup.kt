/*
 * Sets up the main process at startup. During attachBaseContext it puts a new SessionStore into
 * TabManager.holder. During init it adds AppLifecycleTracker to ActivityTracker's callbacks and
 * then wires the ad SDK: it logs a warning through ConfigStore, sets an EventLogger as the ad
 * parameter callback, and registers a ParamCallback that turns SDK stage changes into SyncManager
 * requests.
 */
package com.app.shell

import android.app.Application
import android.content.Context
import app.ads.manager.AdManager
import app.ads.core.AdsSdkManager
import app.ads.sdk.state.core.Stage
import app.ads.sdk.state.core.Status
import app.codec.text.cipher.impl.StringCipher
import app.binding.AppLifecycleTracker
import app.binding.SessionStore
import app.log.events.EventLogger
import app.sync.worker.SyncManager
import app.activity.ActivityTracker
import app.init.loader.InitPriority
import app.init.loader.ModuleInitializer
import app.ads.service.TabManager
import app.log.config.ConfigStore
import app.permission2.Marker
import com.common.text.codec.StringDecoder

class AppStartup : ModuleInitializer, Marker {

    companion object {
        @JvmField
        val tag = StringCipher.decodeAndDecrypt(byteArrayOf(), 68)
    }

    override val priority: Int get() = InitPriority.powerConnected.value

    override fun onLowMemory(app: Application) {}

    override fun attachBaseContext(app: Application, base: Context, isMainProcess: Boolean) {
        // Other processes return before touching the holder, and init likewise skips them.
        if (!isMainProcess) return
        TabManager.holder.value = SessionStore()
    }

    override fun init(app: Application, isMainProcess: Boolean) {
        if (!isMainProcess) return
        ActivityTracker.instance.callbacks += AppLifecycleTracker.instance
        initSdk(app)
    }

    override fun onTerminate(app: Application) {}

    override fun onTrimMemory(app: Application, level: Int) {}

    private fun initSdk(context: Application) {
        ConfigStore.instance.warn(
            StringCipher.decodeAndDecrypt(byteArrayOf(), 64),
            StringCipher.decodeAndDecrypt(byteArrayOf(), 178))
        AdManager.getInstance().setADParamCallback(EventLogger())
        AdsSdkManager.sharedInstance().addStateListener(ParamCallback())
    }

    inner class ParamCallback : AdsSdkManager.StateListener {
        override fun onStateChanged(stage: Stage?, status: Status?) {
            // Each state change is logged first, with stage and status joined into the message; a
            // null stage or status prints as "null".
            ConfigStore.instance.warn(
                StringDecoder.decode(byteArrayOf(), 71),
                StringDecoder.decode(byteArrayOf(), 162) + stage + StringCipher.decodeAndDecrypt(byteArrayOf(), 184) + status
            )
            when (stage) {
                // SDK_INIT goes to requestSync and FETCH_PARAMS to requestRefresh, each passing
                // true only for Status.SUCCESS, so a null or failed status passes false; any other
                // or null stage does nothing.
                Stage.SDK_INIT -> SyncManager.requestSync(status == Status.SUCCESS)
                Stage.FETCH_PARAMS -> SyncManager.requestRefresh(status == Status.SUCCESS)
                else -> {}
            }
        }
    }
}
