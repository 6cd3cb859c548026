/*
 * Sends app log calls to Xlog, which writes them to files asynchronously. Constructing the class
 * loads two native libraries, so this must happen before any Xlog call. start opens the appender
 * and then watches foreground state, forcing a synchronous flush each time the app goes to the
 * background. log adds the stack trace to the message and picks an Xlog method from the numeric
 * level.
 */
package app.log.init

import app.activity.ActivityTracker
import app.info.EventObserver
import app.log.core.LogSink
import app.log.core.Logger2
import app.crypto.support.ApplicationHolder
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File

/**
 * Xlog 初始化实现类。
 * 基于 Tencent Xlog 实现异步日志落盘，并在退到后台时刷盘。
 */
class XlogInitializer : LogSink {
    /**
     * Runs on construction, before start or log can touch the Xlog classes.
     */
    init {
        // 预加载原生库
        System.loadLibrary(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 204)); System.loadLibrary(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 225))
    }

    private fun configureXlog() {
        val config = Xlog.XLogConfig()
        val context = ApplicationHolder.context

        // 优先使用外部缓存目录，如果没有则使用内部缓存目录
        val basePath = context.externalCacheDir ?: context.cacheDir
        // Logs go to a fixed-name subdirectory under the cache directory chosen above.
        val logDirectory = File(basePath, com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 67))

        // File names take Logger2's configured prefix.
        val namePrefix = Logger2.getInstance().prefix

        // 异步模式
        config.mode = Xlog.AppednerModeAsync
        config.logdir = logDirectory.absolutePath
        config.nameprefix = namePrefix
        config.compressmode = Xlog.ZLIB_MODE
        config.compresslevel = 0
        config.cachedir = ""
        config.cachedays = 0
        config.level = Xlog.LEVEL_ALL

        // The maximum age is 60 × 60 × 24 × 7 = 604800 seconds.
        val xlogInstance = Xlog()
        // 限制日志存活时间为 7 天（秒）
        xlogInstance.setMaxAliveTime(0L, 60L * 60 * 24 * 7)

        Log.setLogImp(xlogInstance)
        // Console echo follows Logger2's enabled flag.
        Log.setConsoleLogOpen(Logger2.getInstance().enabled)

        // Opens the appender with the level, mode, directories, prefix and cache days set on
        // config above.
        Log.appenderOpen(
            config.level,
            config.mode,
            config.cachedir,
            config.logdir,
            config.nameprefix,
            config.cachedays
        )
    }

    /**
     * A non-null throwable is appended after a fixed separator. Levels 2, 3, 5 and 6 map to v, d,
     * w and e, and every other level falls to info, so 4 and 7 both go to Log.i.
     */
    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        var logMessage = message

        // 将异常堆栈拼接到日志正文中
        if (throwable != null) {
            logMessage += O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 232) + app.util.common.debug.log.trace.Throwables.stackTraceString(throwable)
        }

        // 映射业务日志级别到实现层级别
        when (level) {
            2 -> Log.v(tag, logMessage)
            3 -> Log.d(tag, logMessage)
            5 -> Log.w(tag, logMessage)
            6 -> Log.e(tag, logMessage)
            else -> Log.i(tag, logMessage)
        }
    }

    /**
     * 初始化 Xlog，并在退到后台时刷盘。
     */
    fun start() {
        configureXlog()

        val foregroundLiveData = ActivityTracker.instance.foreground
        // observeForever has no lifecycle owner, so this observer stays registered once start has
        // run.
        foregroundLiveData.observeForever(EventObserver { isForeground ->
            // 退到后台时刷盘
            if (!isForeground) Log.appenderFlushSync(false)
        })
    }

    companion object {
        @JvmField
        val logTag: String = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 14)
    }
}
