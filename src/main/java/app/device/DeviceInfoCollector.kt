/*
 * Builds a fresh string map of device details on each call. It starts with cached build values,
 * adds the headers and any extra info from RouteFactory, then adds a device id and a Wi-Fi-based
 * value from AppStateHolder. Later putAll calls overwrite earlier keys, so route headers can
 * replace build values. An exception stops the filling and returns whatever was gathered so far.
 */
package app.device

import android.os.Build
import app.activity.AppStateHolder
import app.codec.decodeAndDecrypt
import app.crypto.support.NetworkUtils
import app.log.transport.HeaderBuilder as RouteFactory
import com.common.text.codec.StringDecoder

@Suppress("DEPRECATION")
object DeviceInfoCollector {

    /**
     * Computed on first access and then reused; the insertion order of the LinkedHashMap is lost
     * once it is copied into the HashMap.
     */
    private val lazyBuildInfo: Map<String, String> by lazy {
        AppStateHolder.getInstance().dataSource
        LinkedHashMap<String, String>().apply {
            // 添加通用的设备厂商和型号信息
            this[StringDecoder.decode(byteArrayOf(), 225)] = Build.BRAND
            this[StringDecoder.decode(byteArrayOf(), 183)] = Build.MODEL
            this[decodeAndDecrypt(byteArrayOf(), 17)] = Build.VERSION.SDK_INT.toString()
        }
    }

    fun collectDeviceInfo(collect: Boolean = false): HashMap<String, String> {
        val deviceInfoMap: HashMap<String, String> = HashMap()

        try {
            // Build 信息获取
            deviceInfoMap.putAll(lazyBuildInfo)

            // 添加额外的公共信息
            val headers = RouteFactory.create().getHeaders()
            if (headers.isNotEmpty()) {
                deviceInfoMap.putAll(headers)
            }
            RouteFactory.create().getListener()?.getExtraInfo()?.let { extraInfo ->
                deviceInfoMap.putAll(extraInfo)
            }

            // 业务相关字段
            deviceInfoMap[decodeAndDecrypt(byteArrayOf(), 237)] = AppStateHolder.getInstance().dataSource.getDeviceId()
            deviceInfoMap[StringDecoder.decode(byteArrayOf(), 184)] = readUserAgent(collect)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deviceInfoMap
    }

    /**
     * Returns the lowercased SSID only when collect is true, the app state is ready and the SSID
     * contains one of two decoded substrings; in every other case it returns an empty string.
     */
    private fun readUserAgent(collect: Boolean): String {
        if (!AppStateHolder.getInstance().isReady) return ""
        if (collect) {
            val ssid: String = NetworkUtils.getWifiSsid().lowercase(java.util.Locale.getDefault())
            // 业务逻辑:判断是否是相应的 wifi ssid
            if (ssid.contains(decodeAndDecrypt(byteArrayOf(), 219)) ||
                ssid.contains(StringDecoder.decode(byteArrayOf(), 120))) return ssid
        }
        return ""
    }
}
