/*
 * Sets up Xlog as the process log sink during attachBaseContext, but only in the main process. On
 * terminate it logs one line and closes the appender. Its init, low-memory and trim callbacks do
 * nothing.
 */
package app.log.init

import android.app.Application
import android.content.Context
import app.init.loader.InitPriority
import app.init.loader.ModuleInitializer
import app.log.core.Logger2
import app.log.core.Logger3
import app.crypto.support.TokenStore
import com.tencent.mars.xlog.Log

/**
 * Xlog 日志模块初始化器。
 * 负责在启动阶段初始化日志系统。
 */
class XlogModule : ModuleInitializer {
    /**
     * Ordering comes from the LOG entry of InitPriority.
     */
    override val priority: Int
        get() = InitPriority.LOG.value

    override fun init(app: Application, isMainProcess: Boolean) {
    }

    override fun attachBaseContext(app: Application, context: Context, isMainProcess: Boolean) {
        // Other processes keep Logger2's existing sink and never load the Xlog libraries.
        if (!isMainProcess) return

        val logInitializer = XlogInitializer()
        // The appender is opened before the sink is swapped, so the first message routed here
        // already has files to write to.
        logInitializer.start()
        // 替换默认日志输出源
        Logger2.getInstance().setLogSink(logInitializer)
    }

    override fun onLowMemory(app: Application) {
    }

    override fun onTrimMemory(app: Application, level: Int) {
    }

    override fun onTerminate(app: Application) {
        Logger3.log(
            TokenStore,
            com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 66),
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 92)
        )
        // The message above is logged before the appender closes, so it can still be written.
        Log.appenderClose()
    }

    companion object {
        @JvmField
        val logTag: String = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 251)
    }
}
