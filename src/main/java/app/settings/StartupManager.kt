package app.settings

import app.activity.AppStateHolder
import app.ads.core.AdsSdkManager
import app.ads.core.ReportOptions
import app.ads.core.SdkBootstrap
import app.bootstrap.AnalyticsBridge
import app.bootstrap.AppBootstrap
import app.core.AppHolder
import app.info3.CachedDeviceInfo
import app.log.transport.ExtraInfoProvider
import app.log.transport.HeaderBuilder
import app.permission2.PermissionPolicy
import app.prefs.PrefsStore
import app.settings.startup.StartupTaskRunner
import app.sync.SyncManager
import app.threading.task.ExecutorManager
import app.util.log.Logger2
import app.countdown.CountdownTimer
import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.text.crypt.codec.StringDecoder
import com.app.bridge.RemoteConfig
import com.bellanix.device.DeviceInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 启动管理器：负责初始化广告SDK、统计服务、权限检查和隐私协议
 */
class StartupManager private constructor() {
    // 是否已完成初始化
    private val initialized = AtomicBoolean(false)
    
    // 同意状态
    private val consentState = MutableLiveData<Boolean>()

    /**
     * Read-only view of consentState. It is set from initSdks and, on the main thread, from
     * initConsentTask. Observers may see a value more than once, because each stage-1 event runs
     * initConsentTask again.
     */
    val consentLiveData: LiveData<Boolean>
        get() = consentState

    // 初始化SDK组件
    private fun initSdks(context: Context) {
        Logger2.log(app.codec.decodeAndDecrypt(byteArrayOf(), 170), StringDecoder.decode(byteArrayOf(), 190))
        // Ads are switched on before SdkBootstrap is configured, so the SDK starts with ads
        // enabled.
        AdsSdkManager.sharedInstance().setAdsEnabled(true)
        SdkBootstrap.initWithConfig(context, ReportOptions.Builder()
            .disableCookies()
            .disableValidation()
            .disableFollowRedirects()
            .build()
        )
        // readConsentFlag returns true when its key is absent. Only a stored false is pushed here,
        // and it is pushed right away, so observers learn of a false flag before any remote lookup
        // runs. A true flag is not posted at this point. Because setValue is used, callers of
        // initialize and initWithApplication must be on the main thread.
        if (!readConsentFlag()) {
            consentState.value = readConsentFlag()
        }
        // Every stage-1 report schedules initConsentTask 100 ms later, so repeated stage-1 events
        // rerun the lookup. Any other stage value is ignored.
        AdsSdkManager.sharedInstance().addStageListener { stage ->
            if (stage == 1) {
                // 阶段为1时，延迟100毫秒执行同意检查
                ExecutorManager.getInstance().executeDelayed({
                    initConsentTask()
                }, 100L)
            }
        }
        // postValue is used here, so this signal can be sent from any thread, unlike the
        // consentState update above.
        AppStateHolder.instance.startedLiveData.postValue(true)
        Logger2.log(app.codec.decodeAndDecrypt(byteArrayOf(), 33), app.codec.decodeAndDecrypt(byteArrayOf(), 62))
    }

    // 读取远程配置值，在主线程更新标志和同意状态
    private fun initConsentTask() {
        // The remote config lookup runs on the executor thread that called this method, before the
        // work switches to the main thread.
        val adHit = this.decodeString(StringDecoder.decode(byteArrayOf(), 9))
        // MainScope dispatches to the main thread, which consentState.value requires.
        MainScope().launch {
            Logger2.log(app.codec.decodeAndDecrypt(byteArrayOf(), 204), StringDecoder.decode(byteArrayOf(), 9) + adHit)
            storeConsentFlag(adHit != StringDecoder.decode(byteArrayOf(), 165))
            // The event is tracked only when readConsentFlag returns true after the write above.
            if (readConsentFlag()) {
                AnalyticsBridge.trackEvent(app.codec.decodeAndDecrypt(byteArrayOf(), 42), mapOf(
                    app.codec.decodeAndDecrypt(byteArrayOf(), 53) to AppBootstrap.getConfigProvider().appVersion,
                    app.codec.decodeAndDecrypt(byteArrayOf(), 143) to app.codec.decodeAndDecrypt(byteArrayOf(), 3)
                ))
            }
            consentState.value = adHit != StringDecoder.decode(byteArrayOf(), 10)
        }
    }

    // 保存标志到MMKV
    private fun storeConsentFlag(value: Boolean) {
        MMKV.defaultMMKV().encode(app.codec.decodeAndDecrypt(byteArrayOf(), 255), value)
    }

    // 从MMKV读取标志，默认为true
    private fun readConsentFlag(): Boolean {
        // With a default of true, a missing key is treated as set.
        return MMKV.defaultMMKV().decodeBool(app.codec.decodeAndDecrypt(byteArrayOf(), 86), true)
    }

    // 上报系统信息
    private fun reportSystemInfo() {
        // Each header value is converted with toString. This covers the installer name, build
        // type, ROM version, build dates, ABI, first install time, a shell property, the locale
        // language and the time zone ID.
        HeaderBuilder.create().putHeaders(mapOf(
            app.codec.decodeAndDecrypt(byteArrayOf(), 214) to AppBootstrap.installerName,
            StringDecoder.decode(byteArrayOf(), 98) to Build.TYPE,
            app.codec.decodeAndDecrypt(byteArrayOf(), 56) to app.device.info.DeviceInfo.instance.getRomVersion().toString(),
            app.codec.decodeAndDecrypt(byteArrayOf(), 178) to app.device.info.DeviceInfo.instance.getBuildDate().toString(),
            StringDecoder.decode(byteArrayOf(), 161) to app.device.info.DeviceInfo.instance.getPrimaryAbi().toString(),
            StringDecoder.decode(byteArrayOf(), 211) to device.info.BuildInfo.getBuildDate().toString(),
            StringDecoder.decode(byteArrayOf(), 93) to app.strings.constants.StringConstants.TertiaryStrings.tertiaryString13.toString(),
            StringDecoder.decode(byteArrayOf(), 252) to app.device.info.DeviceInfo.instance.getFirstInstallTime(AppHolder.instance.getApplication()).toString(),
            StringDecoder.decode(byteArrayOf(), 38) to device.info.ShellExecutor.instance.getDefaultProperty().toString(),
            app.codec.decodeAndDecrypt(byteArrayOf(), 166) to Locale.getDefault().language.toString(),
            app.codec.decodeAndDecrypt(byteArrayOf(), 34) to TimeZone.getDefault().id.toString()
        ))
        // Registers DeviceInfoProvider, whose map is read on demand rather than captured here.
        HeaderBuilder.create().setListener(DeviceInfoProvider())
    }

    // 通过Context初始化SDK、统计服务、权限检查和隐私协议
    fun initialize(context: Context) {
        // A true result means the policy denies this device ID, and that blocks SDK setup below.
        val ok = PermissionPolicy.instance.isDenied(context, DeviceInfo.getDeviceId2())
        val tag = StringDecoder.decode(byteArrayOf(), 72)
        val builder = StringBuilder()
        app.codec.appendDecoded(byteArrayOf(), 231, builder, ok)
        Logger2.log(tag, builder
            .append(StringDecoder.decode(byteArrayOf(), 242)).append(DeviceInfo.getDeviceId2()).append(StringDecoder.decode(byteArrayOf(), 226)).append(initialized.get()).append(']').toString())
        // SDK setup is skipped when the device is denied or once initialized is true. initialized
        // is set only after initSdks returns, so an exception leaves it false and a later call
        // tries again.
        if (!ok && !initialized.get()) {
            reportSystemInfo()
            // The SDKs receive the application context rather than the context the caller passed
            // in.
            val appContext = context.applicationContext
            initSdks(appContext)
            initialized.set(true)
        }
        // These three calls run on every call to initialize, whether or not SDK setup ran.
        AppStateHolder.instance.startSession(CachedDeviceInfo())
        CountdownTimer.getInstance().observeLifecycle()
        StartupTaskRunner.getInstance().runTasks()
    }

    /**
     * Returns the RemoteConfig string for the given key without changing it. initConsentTask uses
     * it for its lookup.
     */
    fun decodeString(string: String): String {
        return RemoteConfig.getConfigString(string)
    }

    /**
     * Returns RemoteConfig.getConfigValue for the key unchanged.
     */
    fun encodeString(key: String): String {
        return RemoteConfig.getConfigValue(key)
    }

    // 使用Application初始化
    fun initWithApplication(application: Application) {
        // init3 runs on every call, before the deny check, so it runs even for denied devices.
        // Unlike initialize, this path does not start a session or run startup tasks.
        app.ads.core.SdkBootstrap.init3(application)
        val ok = PermissionPolicy.instance.isDenied(application, DeviceInfo.getDeviceId2())
        val tag = StringDecoder.decode(byteArrayOf(), 66)
        val builder = StringBuilder()
        app.codec.appendDecodedAlt(byteArrayOf(), 55, builder, ok)
        Logger2.log(tag, builder
            .append(app.codec.decodeAndDecrypt(byteArrayOf(), 127)).append(DeviceInfo.getDeviceId2()).append(StringDecoder.decode(byteArrayOf(), 95)).append(initialized.get()).append(']').toString())
        if (!ok && !initialized.get()) {
            reportSystemInfo()
            initSdks(application)
            initialized.set(true)
        }
    }

    // 附加Context到SDK
    fun attachContext(application: android.app.Application, context: android.content.Context) {
        // Forwards both arguments to SdkBootstrap.attachBaseContext unchanged.
        SdkBootstrap.attachBaseContext(application, context)
    }

    // 附加上报信息提供者
    class DeviceInfoProvider : ExtraInfoProvider {
        override fun getExtraInfo(): Map<String, String> {
            // decodeLong yields 0 for a missing key, giving "false". A missing sync entry reports
            // 0. wallpaperInfo is null for a static wallpaper, which selects the second string.
            // The first string is chosen only when the live wallpaper belongs to this app's
            // package.
            return mapOf(
                StringDecoder.decode(byteArrayOf(), 114) to (MMKV.defaultMMKV().decodeLong(StringDecoder.decode(byteArrayOf(), 36)) > 1000L).toString(),
                app.codec.decodeAndDecrypt(byteArrayOf(), 243) to (SyncManager.getInstance().getCachedEntry()?.localTime ?: 0L).toString(),
                app.codec.decodeAndDecrypt(byteArrayOf(), 164) to (if (WallpaperManager.getInstance(AppHolder.instance.getApplication()).wallpaperInfo?.packageName == AppHolder.instance.getApplication().packageName) StringDecoder.decode(byteArrayOf(), 16) else StringDecoder.decode(byteArrayOf(), 153)),
                app.codec.decodeAndDecrypt(byteArrayOf(), 50) to PrefsStore.default.getLong(app.codec.decodeAndDecrypt(byteArrayOf(), 236), 0L).toString()
            )
        }
    }

    // 启动管理器单例
    companion object {
        @JvmField
        val keyString: String = StringDecoder.decode(byteArrayOf(), 53)

        /**
         * lazy uses synchronized initialization by default, so concurrent first accesses still
         * create a single StartupManager.
         */
        private val instanceLazy = lazy { StartupManager() }

        @JvmStatic
        val instance: StartupManager
            get() = instanceLazy.value

        /**
         * Has no body. A call does nothing beyond the class initialization that a first access
         * triggers, such as computing keyString.
         */
        @JvmStatic
        fun preload() {
            // 空实现
        }
    }
}
