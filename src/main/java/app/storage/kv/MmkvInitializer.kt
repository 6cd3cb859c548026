/*
 * In the main process only, makes sure MMKV is initialized and then installs an MmkvStore as the
 * default PrefsStore value; every other lifecycle callback does nothing.
 */
package app.storage.kv

import android.app.Application
import android.content.Context
import app.crypto.support.ApplicationHolder
import app.init.loader.InitPriority
import app.init.loader.ModuleInitializer
import app.prefs.PrefsStore
import com.tencent.mmkv.MMKV

class MmkvInitializer : ModuleInitializer {
    override fun onLowMemory(application: Application) = Unit

    override fun attachBaseContext(application: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return
        
        // Initialization is skipped when MMKV already has a root directory, so repeated calls do
        // not initialize it twice.
        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(ApplicationHolder.instance.context)
        }
        
        // This runs after initialization, because MmkvStore opens its MMKV instance on first use.
        PrefsStore.default.setValue(MmkvStore())
    }

    override fun init(application: Application, isMainProcess: Boolean) = Unit

    override fun onTerminate(application: Application) = Unit

    override fun onTrimMemory(application: Application, level: Int) = Unit

    override val priority: Int get() = InitPriority.STORAGE.value
}
