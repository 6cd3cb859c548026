/*
 * Runs the app's staged startup on top of AppStartupBase and keeps its stages in one place.
 * attachContext, prefetch, onSessionChanged, initModules, warmUp and runDeferredInit each override
 * a base hook. prefetch copies settings into the privacy and logging state. onSessionChanged picks
 * the WebView data directory, then initializes the bootstrap, MMKV, HTTP, the activity tracker and
 * a one-time report. initModules settles the channel before ARouter starts, and runDeferredInit
 * wires the settings listener and WorkManager. Most stages are wrapped by a start/stop timer whose
 * elapsed milliseconds go into a bracketed debug log line.
 */
package app.prefs.lifecycle

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.WorkTaskExecutor
import app.activity.AppStateHolder
import app.bootstrap.AppBootstrap
import app.bootstrap.CacheFlagManager
import app.bootstrap.StartupSettings
import app.core.AppStartupBase
import app.databinding.base.NavigationRouter
import app.gate.config.LaunchOptions
import app.gate.config.RequestBuilder
import app.gate.routing.ActivityRouter
import app.gate.routing.FeatureFlags
import app.gate.routing.ModuleHolder
import app.info2.AppInfo
import app.log.core.Logger2 as LogCenter
import app.module.settings.SettingsProvider
import app.network.HttpManager
import app.pkginfo.ProcessNameHelper
import app.prefs.AdReport.getBoolean2
import app.prefs.AdReport.putBoolean
import app.log.transport.RemoteLogger
import app.flow.bridge.launchInContext
import app.text.StringAppender
import com.secure.strings.codec.StringCipher
import com.alibaba.android.arouter.launcher.ARouter
import com.cxt.bdjyyb.R
import com.tencent.mmkv.MMKV
import app.codec.StringDecoder
import app.util.log.Logger2
import errors.handling.core.ErrorCallback
import errors.handling.core.ErrorReporting

/**
 * 统一应用 Application 基类。
 *
 * 此类内置了框架内部需要的功能：
 * - ARouter模块初始化
 * - MMKV 兜底初始化
 * - WorkManager 初始化
 * - ErrorLogger配置
 */
abstract class BaseApplication(application: Application) : AppStartupBase(application), ModuleHolder {

    // 应用渠道标识
    open var channel: String = ""

    // 初始化配置到项目中
    abstract val settings: LaunchOptions

    // 初始化注册信息到项目中
    abstract val registry: AppInfo

    /**
     * Set in prefetch from settings.isAutoStart, then passed straight to
     * CacheFlagManager.setMuted.
     */
    open var privacyAccepted: Boolean = false

    /**
     * Used in prefetch as the prefix of the LogCenter singleton.
     */
    open val cacheKey: String = StringCipher.decode(byteArrayOf(), 201)
    companion object {
        @JvmField
        val tag: String = StringCipher.decode(byteArrayOf(), 222)
    }
    /**
     * Returns the shared FeatureFlags singleton rather than a per-call instance.
     */
    override fun getLiveHolder(): FeatureFlags {
        return FeatureFlags.getInstance()
    }

    /**
     * Unlike getLiveHolder, this builds a new DefaultActivityRouter on every call.
     */
    override fun getConfigHolder(): ActivityRouter {
        return ActivityRouter.DefaultActivityRouter()
    }

    /**
     * A getter, so it reads application each time, including when invoked later through the
     * provider lambda set in prefetch.
     */
    private val contextOf: Context get() = application

    /**
     * 绑定上下文并记录耗时
     */
    override fun attachContext(context: Context?) {
        val label = StringDecoder.decode(byteArrayOf(), 95)
        // Times only the base attach. For example, a start at 1000 ms and an end at 1012 ms give
        // attachTime 12, which is appended to the bracketed log line.
        val startTime = System.currentTimeMillis()
        super.attachContext(context)
        val attachTime = System.currentTimeMillis() - startTime
        val logTag = StringDecoder.decode(byteArrayOf(), 237)
        val builder = StringBuilder()
        builder.append('[')
        builder.append(label)
        StringAppender.appendElapsed(byteArrayOf(), 94, builder, attachTime)
        Logger2.debug(logTag, builder.append(StringCipher.decode(byteArrayOf(), 185)).toString())
    }

    /**
     * 当前缓存名称
     */
    override val releaseCaches: String
        get() = AppBootstrap.getCacheName()

    /**
     * 缓存上下文切换
     */
    override fun onSessionChanged(toContext: String, afterBoot: Boolean) {
        // 设置 WebView 数据目录
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // On API 28+ only a context name that differs from the package name gets a WebView
            // data directory suffix. WebView requires the suffix before its first use in the
            // process, so this runs before any other setup here.
            val processName = AppBootstrap.packageName
            if (processName != toContext) {
                android.webkit.WebView.setDataDirectorySuffix(toContext)
            }
        }

        // When afterBoot is true, everything below is skipped: the bootstrap, MMKV, HTTP, the
        // tracker and the first-run report.
        if (afterBoot) {
            return
        }

        // 初始化核心模块
        val moduleLabel = StringCipher.decode(byteArrayOf(), 115)
        val moduleStartTime = System.currentTimeMillis()
        // For the async path, the measured time covers only the initAsync call itself.
        if (StartupSettings.getInstance().isAsyncInit()) {
            // 异步初始化配置
            AppBootstrap.initAsync(application, registry, channel)
        } else {
            // 同步初始化配置
            AppBootstrap.doInit(application, registry, channel)
        }
        val moduleTime = System.currentTimeMillis() - moduleStartTime
        val moduleTag = StringCipher.decode(byteArrayOf(), 25)
        val moduleBuilder = StringBuilder()
        moduleBuilder.append('[')
        moduleBuilder.append(moduleLabel)
        StringAppender.appendElapsedMillis(byteArrayOf(), 83, moduleBuilder, moduleTime)
        Logger2.debug(moduleTag, moduleBuilder.append(StringDecoder.decode(byteArrayOf(), 14)).toString())

        // MMKV 策略：检测到 MMKV 未初始化时再初始化（兜底）
        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(application)
            Logger2.info(StringCipher.decode(byteArrayOf(), 44))
        } else {
            Logger2.info(StringDecoder.decode(byteArrayOf(), 143))
        }

        // 初始化网络配置
        HttpManager.init(application)
        // The HTTP debug switch follows the cache lock flag read at this moment.
        HttpManager.debugMode = CacheFlagManager.isCacheLocked()

        // 记录首次启动时间
        if (!afterBoot) {
            // Any stored value below 1000 counts as unset, such as a default of 0. The first
            // launch writes the current time, and later launches keep that value.
            if (MmkvStore.instance.loadTimestamp() < 1000L) {
                MmkvStore.instance.saveTimestamp(System.currentTimeMillis())
            }

            NavigationRouter.navigate<Any?>(StringDecoder.decode(byteArrayOf(), 252))

            // 预加载会话
            val preloadLabel = StringDecoder.decode(byteArrayOf(), 181)
            val preloadStartTime = System.currentTimeMillis()
            AppBootstrap.warmUp()
            val preloadTime = System.currentTimeMillis() - preloadStartTime
            val preloadTag = StringCipher.decode(byteArrayOf(), 91)
            val preloadBuilder = StringBuilder()
            preloadBuilder.append('[')
            preloadBuilder.append(preloadLabel)
            StringAppender.appendElapsed(byteArrayOf(), 100, preloadBuilder, preloadTime)
            Logger2.debug(preloadTag, preloadBuilder.append(StringDecoder.decode(byteArrayOf(), 199)).toString())
        }

        // 注册 ActivityTracker 生命周期回调
        ActivityTracker.instance.register(application)

        // 首次运行时发送一次上报并记录标记
        launchInContext {
            // The read and the write of the flag both happen inside the launched block. The report
            // is sent on the first run, and the flag set right after it stops any resend.
            val hasInit = getBoolean2(StringDecoder.decode(byteArrayOf(), 120), false)
            if (!hasInit) {
                RemoteLogger.instance.send(StringCipher.decode(byteArrayOf(), 150))
                putBoolean(StringDecoder.decode(byteArrayOf(), 176), true)
            }
        }
    }

    /**
     * 初始化模块和服务
     */
    override fun initModules() {
        // 仅在主进程中初始化 ARouter
        val processNameHelper = ProcessNameHelper
        // Secondary processes return here, so they skip the channel lookup, the config reset and
        // ARouter.
        if (processNameHelper.isOtherProcess(application, processNameHelper.getCurrentProcessName())) {
            return
        }

        // 1. 确定渠道标识
        if (channel.isEmpty()) {
            // The channel is chosen in order: a value already set, then the string resource, then
            // a decoded default if the resource is empty too.
            val channelName = application.getString(R.string.kes)
            channel = channelName
        }
        if (channel.isEmpty()) {
            channel = StringDecoder.decode(byteArrayOf(), 0)
        }

        // 2. 渠道变化时清空已保存的配置
        val configLabel = StringCipher.decode(byteArrayOf(), 16)
        val start1 = System.currentTimeMillis()
        val savedKey = AppBootstrap.getRemoteConfigKey()
        // A saved key that differs from the current channel wipes the preferences file.
        // SharedPreferences applies clear() before the puts in the same editor, so the file ends
        // up holding only the empty string and the 0.
        if (savedKey != channel) {
            val messageBuilder = StringBuilder()
            StringAppender.appendValue(byteArrayOf(), 186, messageBuilder, savedKey)
            Logger2.info(messageBuilder.append(StringDecoder.decode(byteArrayOf(), 6)).append(channel).toString())
            application.getSharedPreferences(
                StringDecoder.decode(byteArrayOf(), 255), Context.MODE_PRIVATE
            ).edit()
                .putString(StringCipher.decode(byteArrayOf(), 246), "")
                .putInt(StringCipher.decode(byteArrayOf(), 155), 0).clear().apply()
        }
        val configTime1 = System.currentTimeMillis() - start1
        val configTag = StringDecoder.decode(byteArrayOf(), 252)
        val configBuilder = StringBuilder()
        configBuilder.append('[')
        configBuilder.append(configLabel)
        StringAppender.appendElapsed(byteArrayOf(), 165, configBuilder, configTime1)
        Logger2.debug(configTag, configBuilder.append(StringDecoder.decode(byteArrayOf(), 76)).toString())

        // 3. 初始化 ARouter
        val routerLabel = StringDecoder.decode(byteArrayOf(), 223)
        val startTime = System.currentTimeMillis()
        val app: Application = application
        // ARouter.init: context, route tables (LogisticsCenter), main handler, then the interceptor service
        ARouter.init(app)
        val routerTime = System.currentTimeMillis() - startTime
        val routerTag = StringDecoder.decode(byteArrayOf(), 152)
        val routerBuilder = StringBuilder()
        routerBuilder.append('[')
        routerBuilder.append(routerLabel)
        StringAppender.appendElapsedMillis(byteArrayOf(), 181, routerBuilder, routerTime)
        Logger2.debug(routerTag, routerBuilder.append(StringCipher.decode(byteArrayOf(), 93)).toString())
    }

    /**
     * 绑定请求配置
     */
    override fun warmUp() {
        // Hands the concrete settings to the RequestBuilder singleton. Subclasses must have
        // settings ready by the time this runs.
        val config = this@BaseApplication.settings
        RequestBuilder.getInstance().bindSource(config)
    }

    /**
     * 初始化全局状态与日志
     */
    override fun prefetch() {
        // The base prefetch runs first, and the state below is set after it.
        super.prefetch()

        // 初始化隐私状态
        privacyAccepted = this@BaseApplication.settings.isAutoStart

        // 设置全局 Application 提供者
        CacheFlagManager.setContextProvider { contextOf }

        CacheFlagManager.setMuted(privacyAccepted)

        // 同步隐私状态到 CacheManager
        AppStateHolder.getInstance().enabled = CacheFlagManager.isCacheLocked()

        // 设置统一日志系统的全局上下文
        LogCenter.getInstance().prefix = cacheKey
        Logger2.setTag(StringDecoder.decode(byteArrayOf(), 115))

        // 配置错误日志处理器
        ErrorReporting.callback = ErrorLogger()
    }

    /**
     * 延迟初始化
     */
    override fun runDeferredInit() {
        // 注册设置监听
        val processNameHelper = ProcessNameHelper
        // Secondary processes take the override path. In the main process, a resolved
        // SettingsProvider gets this object as its listener and baseApplication is cleared. If
        // none resolves, the override path is taken instead.
        if (processNameHelper.isOtherProcess(application, processNameHelper.getCurrentProcessName())) {
            overrideApplication = baseApplication
        } else {
            val netInfoListener = NavigationRouter.navigate(StringCipher.decode(byteArrayOf(), 139)) as SettingsProvider?
            if (netInfoListener != null) {
                netInfoListener.setListener(this)
                baseApplication = null
            } else {
                overrideApplication = baseApplication
            }
        }

        //  初始化WorkManager配置
        try {
            // WorkManager.initialize throws IllegalStateException if it was already initialized.
            // That exception is caught, so startup continues with the existing instance.
            WorkManager.initialize(
                application, Configuration.Builder()
                    .setTaskExecutor(WorkTaskExecutor())
                    .build()
            )
        } catch (e: Exception) {
        }

        // 调用父类初始化并记录耗时
        val apiLabel = StringDecoder.decode(byteArrayOf(), 209)
        val startTime = System.currentTimeMillis()
        // The base deferred work runs only after the listener and WorkManager setup above, and
        // only that call is timed.
        super.runDeferredInit()
        val apiTime = System.currentTimeMillis() - startTime
        val apiTag = StringCipher.decode(byteArrayOf(), 111)
        val apiBuilder = StringBuilder()
        apiBuilder.append('[')
        apiBuilder.append(apiLabel)
        StringAppender.appendElapsedMillis(byteArrayOf(), 95, apiBuilder, apiTime)
        Logger2.debug(apiTag, apiBuilder.append(StringCipher.decode(byteArrayOf(), 112)).toString())
    }

    /**
     * 捕获错误日志
     */
    class ErrorLogger : ErrorCallback {
        /**
         * Logs the tag, or a decoded fallback when it is null, then logs the exception with a
         * fixed decoded message.
         */
        override fun e(tag: String?, throwable: Exception?) {
            Logger2.error(tag ?: StringDecoder.decode(byteArrayOf(), 249))
            Logger2.exception(throwable, StringDecoder.decode(byteArrayOf(), 92))
        }
    }
}
