package app.user.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bootstrap.AnalyticsBridge
import app.bootstrap.AppBootstrap
import app.codec.text.cipher.core.decodeAndDecrypt
import app.core.AppHolder
import app.util.log.Logger2
import app.pkginfo.MetaDataReader
import app.user.session.device.DeviceIdSource
import app.user.session.request.AbstractLogger
import app.user.session.request.ApiErrorHandler
import app.user.session.request.RequestConfigProvider
import app.user.session.request.info.SessionInfo
import com.google.gson.Gson
import com.strings.codec.runtime.StringDecoder
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiException

/**
 * 会话仓库 -- 负责会话的读取、请求与缓存
 *
 * 这是一个单例对象，全局唯一
 *
 * 核心职责：
 *  1. 从服务器请求 session
 *  2. 将 session 序列化后存入 MMKV 持久化缓存
 *  3. 提供 getSession() 供业务层获取会话，并通过 LiveData 通知观察者
 *
 * 数据流向：
 *   MMKV缓存 / 服务器 → getSession() → LiveData → 业务层
 */
object SessionStore {

    // 会话请求接口
    private val requestConfig: AbstractLogger
        get() = RequestConfigProvider.requestConfig

    // MMKV 存储引擎 -- 极速键值对存储，用于持久化 session JSON
    val storage: MMKV by lazy { MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), 67)) }

    // 类初始化时解码的字符串，本类中未被使用
    private val storageKey: String = decodeAndDecrypt(byteArrayOf(), 121)

    // Gson 序列化器 -- 将 SessionInfo 对象与 JSON 字符串互转
    private val gson: Gson by lazy { AppHolder.contextProvider.gson }

    /**
     * 获取当前会话数据
     *
     * 调用流程：尝试从缓存读取 → 缓存为空则请求服务器 → 在主线程把结果发布到 LiveData
     *
     * @return 会话数据对象，获取失败时为 null
     */
    suspend fun getSession(): SessionInfo? {
        val session = readCachedSession() ?: requestSession()
        withContext(Dispatchers.Main) { sessionLiveData.value = session }
        return session
    }

    /**
     * 请求服务器获取最新会话
     *
     * 网络请求在 Dispatchers.Default 线程池执行，不阻塞主线程
     */
    private suspend fun requestSession(): SessionInfo? = withContext(Dispatchers.Default) {
        try {
            // 从 AndroidManifest 的 meta-data 读取配置值
            val metaValue = MetaDataReader.getMetaData(
                AppHolder.application,
                decodeAndDecrypt(byteArrayOf(), 11),
                ""
            )

            // 设备标识：secondary 取 deviceId，为空时回退到 model；
            // primary 在 oaid 为空时取 model，否则取 deviceId（deviceId 为空时回退到 oaid）
            val deviceId = DeviceIdSource.deviceId
            val oaid = AppBootstrap.oaid
            val model = AppBootstrap.model
            val primaryDeviceId = if (oaid.isEmpty()) model else deviceId.ifEmpty { oaid }
            val secondaryDeviceId = deviceId.ifEmpty { model }

            // 请求服务器获取会话
            val session = requestConfig.fetchSession(
                metaValue,
                decodeAndDecrypt(byteArrayOf(), 48),
                primaryDeviceId.uppercase(Locale.ROOT),
                secondaryDeviceId.uppercase(Locale.ROOT),
                if (oaid.isEmpty()) null else oaid.uppercase(Locale.ROOT)
            )
            // 账号标识不是这两个值之一时直接返回，不上报也不缓存
            val identity = session.account?.userId
            if (identity != decodeAndDecrypt(byteArrayOf(), 171) &&
                identity != decodeAndDecrypt(byteArrayOf(), 191)
            ) {
                return@withContext session
            }
            AnalyticsBridge.trackEvent(
                StringDecoder.decode(
                    byteArrayOf(),
                    214
                ),
                mapOf(
                    StringDecoder.decode(byteArrayOf(), 169) to
                        if (session.account?.userId == decodeAndDecrypt(byteArrayOf(), 134)) StringDecoder.decode(
                            byteArrayOf(),
                            14
                        )
                        else StringDecoder.decode(
                            byteArrayOf(),
                            8
                        )
                )
            )
            // 持久化到 MMKV 磁盘
            storage.putString(
                decodeAndDecrypt(byteArrayOf(), 195),
                gson.toJson(session)
            )
            session
        } catch (ex: Exception) {
            // 接口异常交给错误处理器统一处理
            if (ex is ApiException) {
                ApiErrorHandler.handle(ex.code)
            }
            null
        }
    }

    // 监听 session 变化的响应式通道，供 UI 层监听会话变化
    private val sessionLiveData: MutableLiveData<SessionInfo?> = MutableLiveData()

    // 主线程协程作用域，子任务失败互不影响
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 获取会话观察者 -- 供业务层 UI 层使用
     *
     * 用法：
     *   SessionStore.observeSession().observe(this) { session -> ... }
     *
     * @return 会话的 LiveData，session 变化时自动回调
     */
    fun observeSession(): LiveData<SessionInfo?> = sessionLiveData

    /**
     * 日志输出对象
     */
    fun logSink(): Logger2.LogSink = Logger2.create(StringDecoder.decode(byteArrayOf(), 56))

    /**
     * 尝试从缓存恢复会话
     *
     * 缓存中有 session 时在主线程把它发布到 LiveData
     *
     * @return true 缓存中有 session，false 无缓存
     */
    fun restoreSession(): Boolean {
        val cached = readCachedSession() ?: return false
        scope.launch { sessionLiveData.value = cached }
        return true
    }

    /**
     * 判断会话的账号标识是否为特定值
     *
     * @param session 会话数据，可为 null
     * @return true 表示账号标识与该值相同
     */
    fun isSpecialAccount(session: SessionInfo?): Boolean =
        session?.account?.userId == StringDecoder.decode(byteArrayOf(), 224)

    /**
     * 从 MMKV 缓存中读取 session
     * 缓存为空或反序列化失败时返回 null
     */
    private fun readCachedSession(): SessionInfo? {
        val raw = storage.getString(
            decodeAndDecrypt(byteArrayOf(), 164),
            ""
        )
        if (raw.isNullOrEmpty()) return null
        return try {
            gson.fromJson(raw, SessionInfo::class.java)
        } catch (e: Exception) {
            null  // JSON 格式损坏，当作无缓存处理
        }
    }
}
