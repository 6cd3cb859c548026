/*
 * Coordinates app start-up in one object. Callers either run the full init at once through
 * initialize or doInit, or call initAsync to register the AppInfo and lifecycle callbacks and
 * store a deferred action that runPendingInit runs later. doInit holds the object lock and an
 * initialized flag so that its sequence runs only once. That sequence installs the AppInfo, starts
 * tracking, the device id, state and SDK modules and background work, checks the launch-time
 * record, then posts true to readyLiveData. Most read-only properties read the current config on
 * each access, but appName, appVersion and the test-mode flag are computed once and kept, and the
 * nested ActivityHandler counts activities and remembers the last resumed one.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import java.util.Locale
import com.bellanix.device.DeviceInfo
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import app.base.lib.app.AppForegroundState
import app.ads.service.ConfigManager
import app.page.base.SessionConfig
import app.filter.model.FilterSet
import app.sync.backoff.DelegatingWorker
import app.codec.builder.cipher.impl.BuilderStringDecryptor
import app.codec.text.cipher.impl.TextDecoder
import app.common.kit.core.base.context.ContextHolder
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.CacheManager
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.KvEntry
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore
import app.core.BaseActivity
import app.device.provider.DeviceIdProvider
import app.util.log.Logger2 as Logger
import app.core.sdk.activity.ActivitySettings
import app.info2.AppInfo
import app.info2.InstanceHolder
import app.refresh.control.RefreshController
import app.data.repo.DataRepository
import app.core.sdk.bootstrap.info.defaults.DefaultAppInfo
import app.core.sdk.bootstrap.observer.ActivityObserver
import app.core.sdk.bootstrap.reflect.ReflectHelper
import app.core.sdk.bootstrap.refresh.ConfigSync
import app.network.model.RemoteConfigReader
import app.cache.prefs.CacheSettings
import app.session.bridge.SessionBridge
import app.state.monitor.StateManager
import app.core.limit.EventTracker
import app.sync.work2.UniqueWorkScheduler
import app.core.sdk.bootstrap.work.sync.SyncCounter
import app.background.sync.SyncTask
import app.background.sync.SyncTimestamp
import app.databinding.base.NavigationRouter
import app.module.provider.CacheProvider
import app.core.sdk.module.secondary.SecondaryProvider
import app.module.settings.SettingsProvider
import com.qq.e.base.IInApp
import com.stringkit.codec.core.StringDecoder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用引导协调器
 */
object AppBootstrap {

    /** 待执行的初始化 Action；[doInit] 入口处清空 */
    private var pendingStartAction: Runnable? = null

    /**
     * Volatile so isInitialized sees the latest value outside the lock; it is set only inside
     * doInit's synchronized block and never reset.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * Optional hook whose init() doInit calls after logging the package source and before
     * StateManager starts, so it must be set before doInit runs to have any effect.
     */
    private var initCallback: Initializer? = null

    /** 业务配置访问门面；在初始化入口由调用方传入 */
    @JvmStatic
    var config: AppInfo = DefaultAppInfo()
        /**
         * Holds a DefaultAppInfo until initAsync or doInit replaces it, so anything read earlier
         * sees default values.
         */
        private set

    /** 延迟获取的 [RefreshController] 单例 */
    private val configLazy: RefreshController by lazy { RefreshController }

    /** 延迟初始化的 Activity 追踪器 */
    private val activityTrackerLazy: ActivityHandler by lazy { ActivityHandler() }

    /**
     * Holds the observers from addObserver and removeObserver and applies the secure-screen state
     * for setSecureScreen.
     */
    private var privacyController: RecentTasksHider = RecentTasksHider()

    /**
     * Starts false, and doInit posts true once; postValue delivers it to observers later on the
     * main thread, not during the call.
     */
    val readyLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Read from config on first access and then kept, so a read made before doInit replaces config
     * keeps the DefaultAppInfo value for good.
     */
    private val appNameLazy: String by lazy { config.appName }

    /** 同上但用于 versionName */
    private val appVersionLazy: String by lazy { config.appVersion }

    /** 渠道后缀判定结果的缓存，-1 表示尚未计算 */
    private var cachedDebugFlag: Int = -1

    /**
     * Computed once when the object is first loaded and exposed to Java as a static field.
     */
    @JvmField
    val TAG: String = StringDecoder.decode(byteArrayOf(), 105)

    val isInitialized: Boolean
        get() = initialized

    fun setInitCallback(cb: Initializer) { initCallback = cb }

    /**
     * Unlike readyLiveData, this comes from config's readyFlag, so it follows whichever AppInfo is
     * current.
     */
    val stateLiveData: LiveData<Boolean>
        get() = config.readyFlag

    /**
     * A LiveData with no value yet counts as not ready.
     */
    val isReady: Boolean
        get() = stateLiveData.value ?: false

    // ======================== 只读业务数据 ========================
    val appName: String
        get() = appNameLazy

    val appVersion: String
        get() = appVersionLazy

    /**
     * These forward to config on every access and are not cached.
     */
    val deviceId: String get() = config.deviceId

    val channel: String get() = config.channel

    val packageName: String get() = config.packageName

    val appId: String get() = config.appId

    val brand: String get() = config.brand
    val manufacturer: String get() = config.manufacturer
    val model: String get() = config.model
    val oaid: String get() = config.oaid

    val buildNumber: Int
        get() = config.buildNumber

    val versionCode: Int
        get() = config.versionCode

    /**
     * True only when debugFlag returns 1, that is, when the channel ends with a fixed suffix,
     * ignoring case.
     */
    val isTestMode: Boolean get() = debugFlag() == 1

    val osVersion: String get() = config.osVersion
    val installerName: String get() = config.installerName

    // ======================== 委托方法 ====================

    fun getConfigValue(s: String): String = config.getRawValue(s)

    /** Base address of the app's servers: the configuration's "baseUrl". */
    val baseUrl: String get() = config.getRawValue("baseUrl")

    fun getStoredValue(): String =
        config.getRawValue(TextDecoder.decode(byteArrayOf(), 16))

    fun getExtraValue(): String =
        config.getRawValue(StringDecoder.decode(byteArrayOf(), 61))

    /**
     * Synchronous read of the launch time that recordLaunchEvent stores under storageKey; returns
     * 0 when nothing is stored.
     */
    fun getStoredTimestamp(): Long {
        val k = storageKey
        return PreferenceStore.getLong(k, 0L)
    }

    /**
     * Same key read through CacheManager's Rx store; recordLaunchEvent writes both stores with the
     * same value.
     */
    fun loadStoredTimestamp(): Single<Long> {
        val k = storageKey
        return CacheManager.rx().getLong(k, 0L)
    }

    /**
     * Returns the key last saved by syncLaunchRecord: the one given to initAsync or doInit, or ""
     * when initialize was used.
     */
    fun getRemoteConfigKey(): String =
        PreferenceStore.getString(storedKey)

    fun logger(): Logger.LogSink =
        Logger.tag(TextDecoder.decode(byteArrayOf(), 245))

    /**
     * Both of these may return null; they read the ConfigManager singleton as it stands at call
     * time.
     */
    fun sessionConfig(): SessionConfig? = ConfigManager.getInstance().session

    fun remoteSettings(): FilterSet? = ConfigManager.getInstance().settings

    fun addObserver(o: ActivityObserver) { privacyController.addListener(o) }
    fun removeObserver(o: ActivityObserver) { privacyController.removeListener(o) }

    /**
     * Does nothing when no activity has been resumed yet or the last resumed one has been
     * garbage-collected.
     */
    fun setSecureScreen(z: Boolean) {
        val act = activityTracker.activity ?: return
        privacyController.applyState(act, z)
    }

    /**
     * This is the same lazily created ActivityHandler that registerActivityCallbacks registers.
     */
    val activityTracker: ActivityMonitor get() = activityTrackerLazy

    fun ensureLoaded() {}

    /** The app information in force. */
    @JvmStatic
    fun getConfigProvider(): AppInfo = config

    /** The log the background work writes to. */
    @JvmStatic
    fun getDataStore(): WorkLog = WorkLog

    /**
     * Both methods write through logger(), so they share its tag.
     */
    object WorkLog {
        fun logInfo(msg: String) = logger().info(msg)
        fun logWarning(msg: String) = logger().warn(msg)
    }

    /** Whether this is the app's first launch (none recorded before this one). */
    @JvmStatic
    fun isFirstRun(): Boolean = LaunchRecorder.state().count <= 1

    /** The device's country code (from its locale). */
    fun getCountryCode(): String = Locale.getDefault().country

    /** The device token the app's requests carry. */
    fun getSdkToken(): String = DeviceInfo.getDeviceToken()

    private val preferredAction = MutableLiveData<Boolean>()

    /** Whether the user holds the paid option; unset until the account reports it. */
    fun getPreferredAction(): LiveData<Boolean> = preferredAction

    /** The name of the key-value store the launch records go to. */
    @JvmStatic
    fun getCacheName(): String = CacheManager.storeName

    /** Starts the user's session ahead of the first screen. */
    @JvmStatic
    fun warmUp() {
        SessionBridge.start()
    }

    // ======================== 初始化编排 ========================

    /**
     * 公开同步入口，内部统一走 [doInit]。
     */
    @JvmStatic
    fun initialize(context: Context, info: AppInfo) {
        // Passes an empty key, so syncLaunchRecord stores "" as the remote-config key.
        doInit(context, info, "")
    }

    /**
     * 延迟初始化入口：先登记配置并注册生命周期回调，
     * 完整初始化留待 [runPendingInit] 触发。
     */
    @JvmStatic
    fun initAsync(context: Context, info: AppInfo, key: String) {
        // The cast throws ClassCastException if the application context is not an Application.
        val app = context.applicationContext as Application
        logger().info(TextDecoder.decode(byteArrayOf(), 92))
        synchronized(this) {
            config = info
            InstanceHolder.setIfAbsent(config)
            // Registers the callbacks early so activity counting starts before full init; doInit
            // registers again, and the unregister-first step keeps a single registration.
            registerActivityCallbacks(app)
            // Captures the application and the key; runPendingInit runs this action, and it still
            // goes through doInit's once-only guard.
            pendingStartAction = Runnable { doInit(app, info, key) }
        }
    }

    /**
     * 完整的业务初始化，只执行一次。
     */
    @JvmStatic
    fun doInit(context: Context, info: AppInfo, key: String) {
        val app = context.applicationContext as Application
        // Cleared before the lock is taken, so a later runPendingInit logs an error and returns
        // instead of running the action a second time.
        pendingStartAction = null
        synchronized(this) {
            // Second and later calls return here with no effect, even if they pass a different
            // info or key.
            if (initialized) return
            // Set before the steps below run, so if one of them throws, later calls still skip
            // init.
            initialized = true
            config = info
            // trackStop before config.init and trackStart after attachConfig bracket the
            // configuration setup.
            EventTracker.trackStop()
            config.init(app)
            InstanceHolder.setIfAbsent(config)
            attachConfig()
            EventTracker.trackStart()
            DeviceIdProvider().init(context)
            // The log line ends with resolvePackageSource's result, which falls back to fixed text
            // when the reflective call fails.
            logger().info(TextDecoder.decode(byteArrayOf(), 48) + resolvePackageSource())
            initCallback?.init()
            StateManager.start()
            initSdkModules()
            registerActivityCallbacks(app)
            // Starts the Rx check of the stored launch time without waiting for it, then saves the
            // key synchronously.
            syncLaunchRecord(context, key)
            // Posted once the steps above have been started; the Rx chain and the queued work may
            // not have finished yet.
            readyLiveData.postValue(true)
            ConfigSync.start()
            SessionBridge.start()
            clearPendingState()
            LaunchRecorder.record()
        }
    }

    private fun attachConfig() {
        ConfigSync.attach(config)
    }

    /**
     * 先注销再注册，避免同一 application 上重复注册。
     */
    fun registerActivityCallbacks(application: Application) {
        // Touching activityTrackerLazy creates the ActivityHandler on first use, and its init
        // calls observeForever, which LiveData only allows on the main thread.
        application.unregisterActivityLifecycleCallbacks(activityTrackerLazy)
        application.registerActivityLifecycleCallbacks(activityTrackerLazy)
    }

    /**
     * 已有记录值时只打日志；否则写入当前时间。
     */
    private fun recordLaunchEvent(s: String, l: Long): CompletableSource {
        // l is the stored launch time, or -1 when none is stored. For example, -1 or 0 goes to the
        // write branch and records the current time, while 5000 is above 1000, so the method only
        // logs a warning with 5000 and completes.
        val lateMs = l
        val src: CompletableSource = if (lateMs > 1000L) {
            val printer = logger()
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecoded(byteArrayOf(), 64, builder, s)
            printer.warn(builder.append(TextDecoder.decode(byteArrayOf(), 124)).append(lateMs).toString())
            Completable.complete()
        } else {
            val nowMs = System.currentTimeMillis()
            val printer = logger()
            val builder = StringBuilder()
            BuilderStringDecryptor.writeDecoded(byteArrayOf(), 171, builder, s)
            printer.info(builder.append(StringDecoder.decode(byteArrayOf(), 187)).append(nowMs).toString())
            EventTracker.trackLogin()
            PreferenceStore.putLong(s, nowMs)
            // Writes the same time to PreferenceStore at once and to the Rx store as part of the
            // returned chain; the KvEntry result is dropped.
            CacheManager.rx().putLong(s, nowMs).flatMapCompletable { ignoreResult(it) }
        }
        return src
    }

    private fun ignoreResult(kv: KvEntry): CompletableSource = Completable.complete()

    private fun syncLaunchRecord(context: Context, s: String) {
        val key = storageKey
        // A default of -1 sends a missing entry to the write branch of recordLaunchEvent.
        val lastObs = CacheManager.rx().getLong(key, -1L)
            .flatMapCompletable { recordLaunchEvent(key, it) }
        // The returned Disposable is not kept, so the chain cannot be cancelled from here; no
        // scheduler is set here.
        lastObs.subscribeBy(onComplete = {})
        val stored = storedKey
        // Writes only when the stored key differs from s.
        if (PreferenceStore.getString(stored) != s) {
            PreferenceStore.putString(stored, s)
        }
    }

    private fun initSdkModules() {
        // The scheduler is initialised before the two enqueue calls below use DelegatingWorker.
        UniqueWorkScheduler.initialize()
        DataRepository.getInstance().start()
        // SyncTimestamp gets a 60 000 ms delay; SyncTask gets 30 000 ms as its second argument and
        // a builder callback that requires a network.
        DelegatingWorker.enqueueWithDelay(SyncTimestamp::class.java, TimeUnit.SECONDS.toMillis(60))
        DelegatingWorker.enqueue(SyncTask::class.java, TimeUnit.SECONDS.toMillis(30)) { builder ->
            configureNetworkConstraint(builder)
        }
        EventTracker.trackSessionEnd()
    }

    /**
     * CONNECTED lets the work run on any working network connection.
     */
    private fun configureNetworkConstraint(builder: Constraints.Builder) {
        builder.setRequiredNetworkType(NetworkType.CONNECTED)
    }

    /** 同步块末尾重置各模块状态 */
    private fun clearPendingState() {
        (NavigationRouter.navigate(StringDecoder.decode(byteArrayOf(), 26)) as SettingsProvider?)?.reset()
        (NavigationRouter.navigate(StringDecoder.decode(byteArrayOf(), 213)) as SecondaryProvider?)?.reset()
        (NavigationRouter.navigate(TextDecoder.decode(byteArrayOf(), 46)) as CacheProvider?)?.clear()
    }

    /**
     * Built on each access, not cached; this key holds the launch time read and written by
     * syncLaunchRecord and the timestamp getters.
     */
    private val storageKey: String
        get() = CacheManager.buildKey(
            TextDecoder.decode(byteArrayOf(), 179),
            TextDecoder.decode(byteArrayOf(), 88),
            StringDecoder.decode(byteArrayOf(), 249),
        )

    /**
     * Built on each access; this key holds the key string passed into doInit.
     */
    private val storedKey: String
        get() = CacheManager.buildKey(
            TextDecoder.decode(byteArrayOf(), 247),
            StringDecoder.decode(byteArrayOf(), 138),
            TextDecoder.decode(byteArrayOf(), 97),
        )

    /**
     * -1 means not yet computed. If this first runs before doInit replaces config, the default
     * channel's result is the one that stays cached.
     */
    private fun debugFlag(): Int {
        if (cachedDebugFlag == -1) {
            cachedDebugFlag = if (channel.endsWith(StringDecoder.decode(byteArrayOf(), 204), ignoreCase = true)) 1 else 0
        }
        return cachedDebugFlag
    }

    @JvmStatic
    fun runPendingInit() {
        // Holds an action only between initAsync and doInit; at any other time this logs an error
        // and returns.
        val action = pendingStartAction
        if (action == null) {
            logger().error(StringDecoder.decode(byteArrayOf(), 35))
            return
        }
        logger().info(TextDecoder.decode(byteArrayOf(), 249))
        // Runs doInit on the caller's thread.
        action.run()
    }

    fun logEvent(s: String) {
        // Reports only when the remote boolean is true; a missing flag counts as false.
        if (RemoteConfigReader.getBoolean(TextDecoder.decode(byteArrayOf(), 202), false)) {
            EventReporter.report(s)
        }
    }

    fun isStateEnabled(): Boolean {
        val s = TextDecoder.decode(byteArrayOf(), 168)
        Logger.debug(s + StateManager.enabledState.value)
        // A null value counts as disabled; both the raw value and the result are logged.
        val result = StateManager.enabledState.value == true
        Logger.debug(StringDecoder.decode(byteArrayOf(), 84) + result)
        return result
    }

    fun launchBackgroundRefresh() {
        // GlobalScope ties this work to no lifecycle. The refresh and the counter step run as two
        // child jobs at the same time on the IO dispatcher, and the outer coroutine waits for
        // both.
        GlobalScope.launch {
            val refreshJob = launch {
                withContext(Dispatchers.IO) {
                    DataRepository.getInstance().refresh(true)
                }
            }
            val countJob = launch {
                withContext(Dispatchers.IO) {
                    if (LaunchRecorder.state().isActive()) {
                        SyncCounter.count = SyncCounter.count + 1
                    }
                }
            }
            refreshJob.join()
            countJob.join()
        }
    }

    /** 通过反射读取字符串结果，失败时返回空串 */
    fun readViaReflection(): String {
        // Starts empty and stays empty when the call throws or returns something that is not a
        // String.
        var s = ""
        try {
            val o = ReflectHelper.forName(StringDecoder.decode(byteArrayOf(), 120))
                .call(
                    StringDecoder.decode(byteArrayOf(), 1),
                    arrayOf<Class<*>>(Context::class.java),
                    arrayOf<Any?>(ContextHolder.appContext()),
                )
                .get()
            val s1 = o as? String
            if (s1 != null) {
                s = s1
            }
        } catch (e: Exception) {
            Logger.debug(TextDecoder.decode(byteArrayOf(), 174) + e.message)
        }
        Logger.debug(TextDecoder.decode(byteArrayOf(), 132) + s)
        return s
    }

    /** 以当前包名反射调用 PackageManager 上的方法 */
    fun resolvePackageSource(): String {
        // A null or non-String result maps to one fixed fallback and an exception maps to another,
        // so the log can tell the two cases apart.
        val s: String = try {
            val o = ReflectHelper.of(ContextHolder.appContext().packageManager)
                .call(StringDecoder.decode(byteArrayOf(), 98), arrayOf<Any?>(packageName))
                .get()
            (o as? String) ?: TextDecoder.decode(byteArrayOf(), 169)
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), 178)
        }
        return s
    }

    // ======================== 内嵌实现类 ========================

    interface Initializer { fun init() }

    /**
     * Lifecycle callbacks arrive on the main thread; the counters use AtomicInteger so reads
     * through ActivityMonitor from other threads see current values.
     */
    class ActivityHandler : Application.ActivityLifecycleCallbacks, ActivityMonitor {

        /**
         * Wall-clock ms of the latest pause, 0 until the first pause; exposed as startTime.
         */
        private var lastPausedTime = 0L

        /** 最近一次 resume 的 Activity 的弱引用 */
        private var currentActivityRef: WeakReference<Activity>? = null

        /**
         * Created minus destroyed activities; customActivityCount counts only the BaseActivity
         * ones among them.
         */
        private val createdCount = AtomicInteger()
        private val customActivityCount = AtomicInteger()
        private val resumedCount = AtomicInteger()
        private val startedCount = AtomicInteger()

        /**
         * Holds no value until the first resume or pause.
         */
        private val resumedCountLiveData = MutableLiveData<Int>()

        /**
         * The observer is never removed, so it lives as long as this handler.
         */
        init {
            AppForegroundState.getInstance().foregroundLiveData.observeForever { newState ->
                onReadyChanged(newState)
            }
        }

        private fun onReadyChanged(isReady: Boolean) {
            // Logs an event only when the state turns true, not when it turns false.
            if (isReady) {
                logEvent(TextDecoder.decode(byteArrayOf(), 177))
            }
        }

        /** 当前处于 resumed 的 Activity 数量 */
        override val count: Int get() = resumedCount.get()
        override val level: Int get() = createdCount.get()
        override val mode: Int get() = customActivityCount.get()
        /**
         * In the foreground while at least one activity has been started and not yet stopped.
         */
        override val isForeground: Boolean get() = startedCount.get() > 0
        override val liveState: LiveData<Int> get() = resumedCountLiveData
        override val startTime: Long get() = lastPausedTime
        override val activity: Activity? get() = currentActivityRef?.get()

        /**
         * FLAG_SECURE is added only when this activity's int setting equals 1, and before any
         * counting.
         */
        override fun onActivityCreated(p0: Activity, p1: Bundle?) {
            // 按配置为该 Activity 开启 FLAG_SECURE
            if (ActivitySettings.getIntValue(p0,
                        TextDecoder.decode(byteArrayOf(), 36)) == 1
            ) {
                p0.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
            }
            createdCount.incrementAndGet()
            if (p0 is BaseActivity) {
                val s = TextDecoder.decode(byteArrayOf(), 187)
                val s1 = TextDecoder.decode(byteArrayOf(), 175)
                BuilderStringDecryptor.combineDecoded(byteArrayOf(), 128, s1, s)
                customActivityCount.incrementAndGet()
                CacheSettings.recordActivity()
            }
            config.onActivityCreated(p0)
            Logger.trace(TextDecoder.decode(byteArrayOf(), 72) + createdCount.get())
            // Bumps CacheSettings.launchCount once for each created activity of the IInApp type.
            if (p0 is IInApp) CacheSettings.launchCount = CacheSettings.launchCount + 1
            logEvent(StringDecoder.decode(byteArrayOf(), 200))
        }

        override fun onActivityStarted(p0: Activity) {
            startedCount.incrementAndGet()
        }

        override fun onActivityResumed(newActivity: Activity) {
            config.onActivityResumed(newActivity)
            // Replaces the reference, so activity returns the most recently resumed one, even
            // after it pauses.
            currentActivityRef = WeakReference(newActivity)
            val currentCount = resumedCount.incrementAndGet()
            // setValue is allowed here because lifecycle callbacks run on the main thread.
            resumedCountLiveData.value = currentCount
        }

        override fun onActivityPaused(newActivity: Activity) {
            config.onActivityPaused(newActivity)
            lastPausedTime = System.currentTimeMillis()
            // In a switch from A to B, A pauses first (1 to 0) and then B resumes (0 to 1), so
            // observers briefly see 0.
            val currentCount = resumedCount.decrementAndGet()
            resumedCountLiveData.value = currentCount
        }

        override fun onActivityStopped(p0: Activity) {
            startedCount.decrementAndGet()
        }

        override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

        override fun onActivityDestroyed(p0: Activity) {
            createdCount.decrementAndGet()
            // Mirrors onActivityCreated, which increments customActivityCount only for
            // BaseActivity instances.
            if (p0 is BaseActivity) customActivityCount.decrementAndGet()
            Logger.trace(StringDecoder.decode(byteArrayOf(), 70) + createdCount.get())
        }
    }
}
