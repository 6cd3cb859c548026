/*
 * Asks the home screen to pin one of the app's widgets and relays the outcome to registered
 * listeners through a single shared singleton. init must run first: it stores the application
 * context and starts a launcher service, and only the first call does this. requestPinWithIntent
 * returns false if the widget already has an instance, the API level is below 26, the launcher
 * refuses pinning, or any step throws. Otherwise it hands the widget's RemoteViews and an optional
 * PendingIntent to AppWidgetManager. The broadcaster object lets outside code fan out the accept,
 * dismiss and failure outcomes to every listener.
 */
package app.widget.pin

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.activity.launch.LaunchGate
import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import app.widget.WidgetProvider
import com.shared.strings.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * 小组件自动添加请求管理器。
 * 支持 Android 8.0+ 的 requestPinAppWidget()。
 *
 * 使用方式.
 * ```
 *   val manager = WidgetPinManager.getInstance()
 *   manager.addListener(object : WidgetPinManager.PinRequestListener {
 *       override fun onRequestSent(providerId: String) { ... }
 *       override fun onPinAccepted(providerId: String) { ... }
 *       override fun onPinDismissed(providerId: String) { ... }
 *       override fun onRequestFailed(providerId: String) { ... }
 *   })
 *   manager.init(context)
 *   manager.requestPin(context, widget)
 * ```
 */
class WidgetPinManager private constructor() {

    /**
     * 请求流程回调.
     */
    interface PinRequestListener {
        /**
         * Inside this class only onRequestSent is called directly, from the branch for an already
         * placed widget; the other three callbacks are reached through broadcaster.
         */
        fun onRequestSent(providerId: String)
        fun onPinAccepted(providerId: String)
        fun onPinDismissed(providerId: String)
        fun onRequestFailed(providerId: String)
    }

    // ==================== 回调广播 ====================

    private val listeners = mutableListOf<PinRequestListener>()

    /**
     * Stays null until the first init call and is never reassigned after that.
     */
    private var appContext: Context? = null
    /**
     * Makes init run once even when several threads call it at the same time.
     */
    private val initialized = AtomicBoolean(false)
    /** PendingIntent 的递增请求码. */
    private var requestCode = 10086

    /**
     * Calling this before init throws a NullPointerException, because appContext is still null.
     */
    fun getAppContext(): Context = appContext!!

    /** 添加监听器. */
    fun addListener(listener: PinRequestListener) {
        // Duplicates are kept, so a listener added twice receives every callback twice.
        listeners.add(listener)
    }

    /** 移除监听器. */
    fun removeListener(listener: PinRequestListener) {
        // Removes only the first matching entry, so a listener added twice needs two calls.
        listeners.remove(listener)
    }

    /** 广播器 — 将回调分发给所有监听器并记录日志. */
    val broadcaster = object : PinRequestListener {
        // Listeners run before the log line, so a listener that throws stops both the remaining
        // listeners and the log line.
        override fun onRequestSent(providerId: String) {
            for (l in listeners) l.onRequestSent(providerId)
            Logger2.info(decodeAndDecrypt(byteArrayOf(), 65),
                decodeAndDecrypt(byteArrayOf(), 50) + providerId + "]"
            )
        }
        override fun onPinAccepted(providerId: String) {
            for (l in listeners) l.onPinAccepted(providerId)
            Logger2.info(decodeAndDecrypt(byteArrayOf(), 125),
                StringDecoder.decode(byteArrayOf(), 153) + providerId + "]"
            )
        }
        override fun onPinDismissed(providerId: String) {
            for (l in listeners) l.onPinDismissed(providerId)
            Logger2.info(StringDecoder.decode(byteArrayOf(), 222),
                decodeAndDecrypt(byteArrayOf(), 43) + providerId + "]"
            )
        }
        override fun onRequestFailed(providerId: String) {
            for (l in listeners) l.onRequestFailed(providerId)
            Logger2.info(StringDecoder.decode(byteArrayOf(), 173),
                StringDecoder.decode(byteArrayOf(), 35) + providerId + "]"
            )
        }
    }

    // ==================== 初始化 ====================

    /**
     * 初始化管理器，只生效一次，重复调用仅记录日志。
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        // The first caller flips the flag from false to true and does the setup; any later caller
        // only logs a warning.
        if (initialized.compareAndSet(false, true)) {
            // Keeps the application context rather than an Activity, so the singleton holds no
            // reference to a short-lived screen.
            appContext = if (context is Application) context else context.applicationContext
            // The service is started with the context passed in, not with appContext.
            LaunchGate.ServiceLauncher.getInstance().startService(context)
        } else {
            Logger2.warn(
                StringDecoder.decode(byteArrayOf(), 216),
                StringDecoder.decode(byteArrayOf(), 171)
            )
        }
    }

    // ==================== 请求添加小组件 ====================

    /**
     * 请求自动添加指定小组件。
     *
     * @param context 上下文
     * @param widget  要添加的小组件实例
     * @return true 表示已调用 requestPinAppWidget，false 表示小组件已存在、系统不支持或出错
     */
    fun requestPin(context: Context, widget: WidgetProvider): Boolean {
        // Passing null means no PendingIntent reaches the launcher.
        return requestPinWithIntent(context, widget, null)
    }

    /**
     * 返回下一个递增的请求码。
     */
    fun nextRequestCode(): Int = requestCode++

    /**
     * 请求自动添加指定小组件，并附带回调 Intent。
     *
     * @param context      上下文
     * @param widget       要添加的小组件实例
     * @param clickIntent  包装为 PendingIntent 传给 requestPinAppWidget 的 Intent（可为 null）
     * @return true 表示已调用 requestPinAppWidget，false 表示小组件已存在、系统不支持或出错
     */
    fun requestPinWithIntent(
        context: Context,
        widget: WidgetProvider,
        clickIntent: Intent?
    ): Boolean {
        return try {
            val awm = AppWidgetManager.getInstance(context)
            // The provider is taken from the widget's runtime class, so each subclass maps to its
            // own component.
            val provider = ComponentName(context, widget::class.java)

            // 检查是否已添加
            val existing = awm.getAppWidgetIds(provider)
            // Any existing instance of this provider means the request is skipped.
            if (existing.isNotEmpty()) {
                // 已经有实例，直接通知监听器
                for (l in listeners) l.onRequestSent(widget.providerId())
                // This branch notifies listeners directly, so broadcaster's log line is not
                // written here.
                Logger2.error(
                    decodeAndDecrypt(byteArrayOf(), 231), decodeAndDecrypt(byteArrayOf(), 70))
                return false
            }

            // requestPinAppWidget only exists from API 26 (Android 8.0).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A launcher may not support pinning even on API 26 or later.
                if (!awm.isRequestPinAppWidgetSupported) {
                    Logger2.error(
                        StringDecoder.decode(byteArrayOf(), 92),
                        StringDecoder.decode(byteArrayOf(), 213)
                    )
                    return false
                }

                // 将小组件的 RemoteViews 打包到 Bundle 中
                val extras = Bundle().apply {
                    // The Bundle carries the widget's RemoteViews under a single key next to the
                    // pin request.
                    putParcelable(
                        decodeAndDecrypt(byteArrayOf(), 231),
                        widget.createRemoteViews(context)
                    )
                }

                context.packageManager
                val success = awm.requestPinAppWidget(provider, extras,
                    clickIntent?.let {
                        // Each call takes a fresh request code, so FLAG_UPDATE_CURRENT cannot
                        // replace an earlier PendingIntent. The first code is 10086 and the next
                        // is 10087.
                        PendingIntent.getActivity(
                            context, nextRequestCode(), it,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    })

                // The launcher's boolean result is only logged; the method still returns true once
                // the request has been made.
                Logger2.info(
                    StringDecoder.decode(byteArrayOf(), 71),
                    StringDecoder.decode(byteArrayOf(), 142) + success
                )
                true
            } else {
                // Android 7.x 及以下不支持
                false
            }
        } catch (e: Throwable) {
            // Any Throwable is caught, including one from createRemoteViews, so a failed request
            // returns false and never throws to the caller.
            Logger2.error(
                StringDecoder.decode(byteArrayOf(), 202),
                decodeAndDecrypt(byteArrayOf(), 157) + e.message + "]"
            )
            false
        }
    }

    // ==================== 单例 ====================

    companion object {
        private val tag = decodeAndDecrypt(byteArrayOf(), 68)
        /**
         * The instance is created when the companion object loads, and every getInstance call
         * returns that same object.
         */
        private val sharedInstance = WidgetPinManager()

        @JvmStatic
        fun getInstance(): WidgetPinManager = sharedInstance
    }
}
