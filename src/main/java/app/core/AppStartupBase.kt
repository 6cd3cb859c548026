/*
 * Runs the app's startup sequence and reports how long each step took. initialize registers an
 * ActivityLifecycleTracker, wraps it in ForegroundState, and hands that to AppProvider, which is
 * stored through AppHolder. It then runs prefetch, warmUp and initModules in that order, and
 * finally attaches ModuleLoader if a context was passed. runDeferredInit is a separate later pass:
 * it installs the RxJava error handler, runs the loader's deferred init, and may call
 * onSessionChanged. The memory and cache callbacks forward to the same ModuleLoader singleton,
 * using the current application.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.init.loader.ModuleLoader
import app.pkginfo.ProcessNameHelper
import app.provider.AppProvider
import app.provider.ProviderHub
import app.util.log.Logger2
import com.codec.strings.text.StringDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * 应用启动基类。
 *
 * 统一封装 App 初始化流程，包括：
 * - Application 获取
 * - Activity 生命周期追踪与前台状态判断
 * - AppProvider 组件初始化
 * - 各初始化阶段的耗时日志
 *
 * 子类实现抽象方法 [initModules] 提供具体模块初始化逻辑。
 *
 * @param baseApplication 应用 Application 实例
 */
abstract class AppStartupBase(
    baseApplication: Application
) {

    /** 应用 Application 实例 */
    var baseApplication: Application? = baseApplication

    /** 可覆写 application，优先于 baseApplication 使用 */
    var overrideApplication: Application? = null

    /** 获取当前有效 Application（优先 overrideApplication，回退 baseApplication） */
    val application: Application
        get() = (overrideApplication ?: baseApplication)!!

    /** 子类提供：进程名，传给 [ModuleLoader] */
    abstract val processName: String

    // ─────────────────────── 状态管理 ───────────────────────

    /** 前台状态提供者 */
    private lateinit var foregroundProvider: AppConfig

    /**
     * Activity 生命周期追踪器。
     *
     * 追踪已创建和已 resumed 的 Activity 数量，并记录最后一个 Activity 销毁的时间。
     * 通过判断 resumedCount 是否为 0 来决定应用是否在前台。
     */
    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Goes up in onActivityCreated and down in onActivityDestroyed, so it counts activities
         * created and not yet destroyed.
         */
        var startedCount = 0
        var resumedCount = 0
        /**
         * Stays 0 until the live-activity count first falls to zero in onActivityDestroyed.
         */
        var stoppedAtMillis = 0L

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            ++startedCount
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            ++resumedCount
        }

        /**
         * Pairs with the increment in onActivityResumed, so a positive value means at least one
         * activity is currently resumed.
         */
        override fun onActivityPaused(activity: Activity) {
            --resumedCount
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {}

        override fun onActivityDestroyed(activity: Activity) {
            // The pre-decrement checks the new value, so the timestamp is taken on the destroy
            // that drops the count from 1 to 0.
            if (--startedCount == 0) {
                stoppedAtMillis = System.currentTimeMillis()
            }
        }
    }

    /** 默认前台提供者 —— 根据 Activity 可见性判断前/后台 */
    class ForegroundState(
        val tracker: ActivityLifecycleTracker
    ) : AppConfig {
        override fun hasActivities() = tracker.startedCount > 0
        /**
         * Reads the tracker's live counters, so the answer changes as lifecycle callbacks arrive;
         * it never uses a cached value.
         */
        override fun isForeground() = tracker.resumedCount > 0
    }

    // ─────────────────────── 初始化流程 ───────────────────────

    /**
     * App initialization entry.
     * Registers the activity tracker, builds the provider component and runs the init phases,
     * logging the time of each phase. The module loader runs only when a context is given.
     */
    open fun initialize(availableContext: Context?) {
        // Each label is decoded before its start timestamp is taken, so decoding time is not
        // counted in the measured phase.
        val providerLabel = StringDecoder.decode(byteArrayOf(), 252)
        val providerStart = System.currentTimeMillis()
        val tracker = ActivityLifecycleTracker()
        // The application getter throws a NullPointerException if both overrideApplication and
        // baseApplication are null, so one must be set before initialize runs.
        application.registerActivityLifecycleCallbacks(tracker)
        // foregroundProvider is lateinit and is only assigned here, so nothing may read it before
        // initialize has run.
        foregroundProvider = ForegroundState(tracker)

        // The provider is registered before prefetch, warmUp and initModules, so it already exists
        // while those phases run.
        AppHolder.setProvider(
            ProviderHub.builder()
                .appProvider(AppProvider(this, foregroundProvider))
                .build()
        )
        // Elapsed time is wall-clock milliseconds; for example, a start of 1000 and an end of 1042
        // gives 42.
        val providerElapsed = System.currentTimeMillis() - providerStart
        val providerTag = StringDecoder.decode(byteArrayOf(), 117)
        // Every log line uses the same shape: '[', then the label, then the duration text appended
        // by BuilderStringDecryptor, then a decoded suffix. The line is logged under its own
        // decoded tag.
        val providerMessage = StringBuilder()
        providerMessage.append('[')
        providerMessage.append(providerLabel)
        BuilderStringDecryptor.appendWithDuration(byteArrayOf(), 72, providerMessage, providerElapsed)
        Logger2.log(providerTag, providerMessage.append(decodeAndDecrypt(byteArrayOf(), 174)).toString())

        val prefetchLabel = StringDecoder.decode(byteArrayOf(), 168)
        val prefetchStart = System.currentTimeMillis()
        // The phases run in a fixed order (prefetch, warmUp, initModules) and each is timed on its
        // own.
        prefetch()
        val prefetchElapsed = System.currentTimeMillis() - prefetchStart
        val prefetchTag = decodeAndDecrypt(byteArrayOf(), 233)
        val prefetchMessage = StringBuilder()
        prefetchMessage.append('[')
        prefetchMessage.append(prefetchLabel)
        BuilderStringDecryptor.appendWithDuration(byteArrayOf(), 31, prefetchMessage, prefetchElapsed)
        Logger2.log(prefetchTag, prefetchMessage.append(decodeAndDecrypt(byteArrayOf(), 181)).toString())

        val warmUpLabel = decodeAndDecrypt(byteArrayOf(), 92)
        val warmUpStart = System.currentTimeMillis()
        warmUp()
        val warmUpElapsed = System.currentTimeMillis() - warmUpStart
        val warmUpTag = StringDecoder.decode(byteArrayOf(), 138)
        val warmUpMessage = StringBuilder()
        warmUpMessage.append('[')
        warmUpMessage.append(warmUpLabel)
        BuilderStringDecryptor.appendWithElapsed(byteArrayOf(), 45, warmUpMessage, warmUpElapsed)
        Logger2.log(warmUpTag, warmUpMessage.append(StringDecoder.decode(byteArrayOf(), 158)).toString())

        val initModulesLabel = decodeAndDecrypt(byteArrayOf(), 13)
        val initModulesStart = System.currentTimeMillis()
        initModules()
        val initModulesElapsed = System.currentTimeMillis() - initModulesStart
        val initModulesTag = StringDecoder.decode(byteArrayOf(), 187)
        val initModulesMessage = StringBuilder()
        initModulesMessage.append('[')
        initModulesMessage.append(initModulesLabel)
        BuilderStringDecryptor.appendWithElapsed(byteArrayOf(), 25, initModulesMessage, initModulesElapsed)
        Logger2.log(initModulesTag, initModulesMessage.append(decodeAndDecrypt(byteArrayOf(), 91)).toString())

        // The loader phase is skipped entirely when no context is given, and no timing line is
        // logged for it.
        if (availableContext != null) {
            val loaderLabel = decodeAndDecrypt(byteArrayOf(), 69)
            val loaderStart = System.currentTimeMillis()
            // Receives the subclass's abstract processName, not the name that runDeferredInit
            // looks up at runtime.
            ModuleLoader.getInstance().attach(application, availableContext, processName)
            val loaderElapsed = System.currentTimeMillis() - loaderStart
            val loaderTag = StringDecoder.decode(byteArrayOf(), 177)
            val loaderMessage = StringBuilder()
            loaderMessage.append('[')
            loaderMessage.append(loaderLabel)
            BuilderStringDecryptor.appendWithElapsed(byteArrayOf(), 66, loaderMessage, loaderElapsed)
            Logger2.log(loaderTag, loaderMessage.append(decodeAndDecrypt(byteArrayOf(), 228)).toString())
        }
    }

    /** 绑定 base context（Application.attachBaseContext 时调用） */
    open fun attachContext(context: Context?) {
    }

    /** 当前缓存名称 */
    open val releaseCaches: String
        get() = ""

    /** 释放缓存 */
    open fun releaseCaches() {
        // Releases the loader's caches for whichever application the getter currently returns.
        ModuleLoader.getInstance().releaseCaches(application)
    }

    /** 内存修剪回调 */
    open fun onTrimMemory(level: Int) {
        ModuleLoader.getInstance().onTrimMemory(application, level)
    }

    /** 内存警告回调 */
    open fun onMemoryWarning() {
        ModuleLoader.getInstance().onMemoryWarning(application)
    }

    /**
     * 子类覆写：初始化模块。
     *
     * 在 [prefetch] 和 [warmUp] 之后调用。
     */
    abstract fun initModules()

    /**
     * 子类覆写：初始化的第一个阶段，在 [warmUp] 之前执行。
     */
    open fun prefetch() {
        // 默认空实现
    }

    /**
     * 子类覆写：预热阶段，在 [initModules] 之前执行。
     */
    open fun warmUp() {
        // 默认空实现
    }

    /**
     * 延迟初始化。
     *
     * 子类可覆写 [onSessionChanged] 以在会话变化时执行额外动作。
     */
    open fun runDeferredInit() {
        val deferredLabel = decodeAndDecrypt(byteArrayOf(), 26)
        val deferredStart = System.currentTimeMillis()
        // This local shadows the abstract processName property; its value comes from
        // ProcessNameHelper at runtime.
        val processName = ProcessNameHelper.getCurrentProcessName()
        val isSwitchSession = ProcessNameHelper.isOtherProcess(application, processName)
        // Sets a global RxJava error handler on every call, replacing any handler set before.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())

        val loaderLabel = StringDecoder.decode(byteArrayOf(), 230)
        val loaderStart = System.currentTimeMillis()
        // Runs before the session check, so deferred loader init happens in every process.
        ModuleLoader.getInstance().deferredInit(application)
        val loaderElapsed = System.currentTimeMillis() - loaderStart
        val loaderTag = decodeAndDecrypt(byteArrayOf(), 103)
        val loaderMessage = StringBuilder()
        loaderMessage.append('[')
        loaderMessage.append(loaderLabel)
        BuilderStringDecryptor.appendWithDuration(byteArrayOf(), 127, loaderMessage, loaderElapsed)
        Logger2.log(loaderTag, loaderMessage.append(StringDecoder.decode(byteArrayOf(), 172)).toString())

        // The callback runs only when isOtherProcess returns false, so the recreate argument it
        // receives here is always false.
        if (!isSwitchSession) {
            val sessionLabel = decodeAndDecrypt(byteArrayOf(), 100)
            val sessionStart = System.currentTimeMillis()
            onSessionChanged(processName, isSwitchSession)
            val sessionElapsed = System.currentTimeMillis() - sessionStart
            val sessionTag = StringDecoder.decode(byteArrayOf(), 171)
            val sessionMessage = StringBuilder()
            sessionMessage.append('[')
            sessionMessage.append(sessionLabel)
            BuilderStringDecryptor.appendWithElapsed(byteArrayOf(), 161, sessionMessage, sessionElapsed)
            Logger2.log(sessionTag, sessionMessage.append(StringDecoder.decode(byteArrayOf(), 30)).toString())
        }

        // Measured from deferredStart, so this total includes handler setup, the loader's deferred
        // init, the optional session callback, and the logging of those steps.
        val deferredElapsed = System.currentTimeMillis() - deferredStart
        val deferredTag = StringDecoder.decode(byteArrayOf(), 69)
        val deferredMessage = StringBuilder()
        deferredMessage.append('[')
        deferredMessage.append(deferredLabel)
        BuilderStringDecryptor.appendWithElapsed(byteArrayOf(), 144, deferredMessage, deferredElapsed)
        Logger2.log(deferredTag, deferredMessage.append(StringDecoder.decode(byteArrayOf(), 165)).toString())
    }

    /**
     * 会话变更回调。
     *
     * 在 [runDeferredInit] 中、[ProcessNameHelper.isOtherProcess] 返回 false 时调用。
     *
     * @param sessionId 会话标识（进程名）
     * @param recreate [ProcessNameHelper.isOtherProcess] 的结果
     */
    open fun onSessionChanged(sessionId: String, recreate: Boolean) {
        // 默认空实现
    }
}
