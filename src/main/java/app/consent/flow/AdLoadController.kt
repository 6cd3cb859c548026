/*
 * Makes a caller wait until either a message-bus value is present or a timer runs out, then
 * reports true through a ResultCallback. startAdLoad stores the callback, registers a LiveData
 * observer and starts a delayed coroutine, then runs pending init synchronously and logs its
 * duration. Both the observer and the coroutine call finishLoad, which completes only when forced
 * or when the bus holds a value. pendingCallback and pendingJob are shared between these paths:
 * finishLoad clears them, so a later completion finds no callback to invoke.
 */
package app.consent.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AppBootstrap
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.core.AppHolder
import app.log.LogHelper
import app.data.repo.DataRepository
import app.info.ResultCallback
import app.pkginfo.NetworkUtils
import app.session.bridge.SessionBridge
import app.settings2.Settings2
import app.util.log.Logger2
import com.shared.text.codec.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 广告初始化控制器 (Ad Loading Controller)
 *
 * 等待广告配置就绪或延时结束后回调结果，延时任务绑定在 Activity 的生命周期上。
 */
class AdLoadController private constructor() {

    // 当前被持有的异步结果回调
    private var pendingCallback: ResultCallback<Boolean>? = null

    // 延时协程任务
    private var pendingJob: Job? = null

    companion object {
        private val TAG = StringDecoder.decode(
            byteArrayOf(),
            108
        )
        /**
         * The first access creates the controller through the lazy delegate, and later accesses
         * return that same object.
         */
        val instance: AdLoadController get() = instanceLazy.value

        // 懒加载单例
        private val instanceLazy = lazy { AdLoadController() }
    }

    // 广告配置是否已就绪
    private fun hasAdConfig(): Boolean {
        // Reads only the bus's current value without waiting, so a value posted later is seen only
        // through the observer in startAdLoad.
        val config = DataRepository.MessageBus.getInstance().messages().value
        if (config == null) {
            LogHelper.logInfo(
                decodeAndDecrypt(byteArrayOf(), 146),
                StringDecoder.decode(byteArrayOf(), 51)
            )
            return false
        }
        return true
    }

    // 计算等待时长：网络不可用时为 0，否则为 3000ms
    fun getRemainingDelay(): Long {
        val app = AppHolder.application
        val isNetAvailable = NetworkUtils.isNetworkAvailable(app)

        // 如果网络不可用，不需要等待
        if (!isNetAvailable) return 0

        val lastCheckTime = Settings2.getInstance().readTimestampThree()
        val cycle = 1000L

        // 比较结果不影响返回值
        lastCheckTime.compareTo(cycle)
        // When the network is available the wait is always 3000 ms, whatever timestamp was read.
        return 3000
    }

    /**
     * 启动异步广告初始化与等待逻辑
     */
    fun startAdLoad(
        activity: FragmentActivity,
        callback: ResultCallback<Boolean>
    ) {
        // A second call replaces any callback still pending, and the replaced one is never called.
        this.pendingCallback = callback

        SessionBridge.restart()

        // 监听配置变化，非空时结束等待
        DataRepository.MessageBus.getInstance().messages()
            .observe(activity) { token ->
                if (token != null) {
                    finishLoad(StringDecoder.decode(byteArrayOf(), 175))
                }
            }

        // 延时结束后强制完成等待
        pendingJob = activity.lifecycleScope.launch {
            // Runs in the activity's lifecycleScope, so destroying the activity cancels the wait
            // before the forced finish.
            val delay = getRemainingDelay()
            LogHelper.logInfo(
                StringDecoder.decode(
                    byteArrayOf(),
                    16
                ),
                decodeAndDecrypt(
                    byteArrayOf(),
                    38
                ) + delay
            )
            delay(delay)
            // force = true skips the config check, so the callback fires after the delay even if
            // the bus is still empty.
            finishLoad(StringDecoder.decode(byteArrayOf(), 217), true)
        }

        // 执行待处理的初始化并记录耗时
        val label = StringDecoder.decode(byteArrayOf(), 141)
        // The timing covers only runPendingInit, which runs on the calling thread after the
        // observer and timer are set up.
        val startTime = System.currentTimeMillis()
        AppBootstrap.runPendingInit()
        val cost = System.currentTimeMillis() - startTime
        val tag = decodeAndDecrypt(
            byteArrayOf(),
            101
        )
        val builder = StringBuilder()
        builder.append('[')
        builder.append(label)
        BuilderStringDecryptor.appendDecodedLong(byteArrayOf(), 13, builder, cost)
        Logger2.log(
            tag, builder.append(
                StringDecoder.decode(
                    byteArrayOf(),
                    88
                )
            ).toString()
        )
    }

    private fun finishLoad(status: String, force: Boolean = false): Boolean {
        val zh = 234
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecodedString(byteArrayOf(), zh, builder, status)
        LogHelper.logInfo(
            decodeAndDecrypt(
                byteArrayOf(),
                zh
            ),
            builder
                .append(
                    StringDecoder.decode(
                        byteArrayOf(),
                        132
                    )
                )
                .append(force).toString()
        )

        // 非强制完成时，配置未就绪则继续等待
        if (!force && !hasAdConfig()) {
            // The callback and timer stay in place, so the timer can still force completion later.
            return false
        }

        LogHelper.logInfo(
            decodeAndDecrypt(
                byteArrayOf(),
                173
            ),
            StringDecoder.decode(
                byteArrayOf(),
                91
            )
        )

        // 记录当前时间戳
        Settings2.getInstance().writeTimestampFive(System.currentTimeMillis())

        // The result passed to the callback is always true, whether completion came from the bus
        // value or from the timer.
        pendingCallback?.accept(true)
        pendingCallback = null

        // 取消任务
        pendingJob?.cancel()
        // Clearing the job makes a later call see nothing left to cancel.
        pendingJob = null

        return true
    }
}
