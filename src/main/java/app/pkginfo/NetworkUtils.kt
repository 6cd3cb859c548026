/*
 * Reports the device's connectivity from ConnectivityManager, TelephonyManager and WifiManager
 * services, looked up from the given Context on every call. The transport checks use
 * NetworkCapabilities on API 29 and above and NetworkInfo below it. They catch exceptions and
 * answer false. getNetworkType3 chains them in a fixed order and returns a NETWORK_ code. No state
 * is kept between calls.
 */
package app.pkginfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder

/**
 * 网络工具类
 * 用于检查网络连接状态
 */
object NetworkUtils {
    /**
     * Codes returned by getNetworkType3. They start at 1, so 0 is never a result.
     */
    const val NETWORK_NONE = 1
    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_5G = 5
    const val NETWORK_WIFI = 6
    const val NETWORK_UNKNOWN = 7

    /**
     * 检查是否有网络连接
     * @param context 上下文
     * @return true表示有网络连接，false表示无网络连接
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // The ContextCompat lookup yields null when the service is absent, and the safe calls turn
        // that into false.
        val connectivityManager = ContextCompat
            .getSystemService(context, ConnectivityManager::class.java)
        val networkInfo = connectivityManager?.activeNetworkInfo
        return networkInfo?.isConnected ?: false
    }

    fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        try {
            val manager = getConnectivityManager(context)
            // On API 29 and above, transports 0, 1 and 3 are cellular, Wi-Fi and Ethernet, so a
            // network offering only another transport, such as Bluetooth, counts as unavailable.
            if (Build.VERSION.SDK_INT >= 29) {
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(0) || capabilities.hasTransport(1) || capabilities.hasTransport(3)) {
                        result = true
                    }
                }
            } else {
                // Below API 29 the NetworkInfo path is used, and a null active network means
                // nothing is connected.
                val activeNetwork = manager.activeNetworkInfo
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected) {
                        result = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun isMobileConnected(context: Context): Boolean {
        var result = false
        try {
            val manager = getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= 29) {
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (capabilities != null) {
                    // Transport 0 is cellular, and on older releases NetworkInfo type 0 is the
                    // mobile type, so both branches ask the same question. isWifiConnected does
                    // the same with 1 for Wi-Fi.
                    if (capabilities.hasTransport(0)) {
                        result = true
                    }
                }
            } else {
                val activeNetwork = manager.activeNetworkInfo
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected && activeNetwork.type == 0) {
                        result = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun isWifiConnected(context: Context): Boolean {
        var result = false
        try {
            val manager = getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= 29) {
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(1)) {
                        result = true
                    }
                }
            } else {
                val activeNetwork = manager.activeNetworkInfo
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected && activeNetwork.type == 1) {
                        result = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun getNetworkType3(context: Context): Int {
        var result = NETWORK_UNKNOWN
        // Availability is checked first so that NETWORK_NONE wins. Wi-Fi is checked before the
        // radio, so a Wi-Fi connection is reported as NETWORK_WIFI whatever the cellular type is.
        if (!isNetworkAvailable(context)) {
            result = NETWORK_NONE
        } else if (isWifiConnected(context)) {
            result = NETWORK_WIFI
        } else {
            // Reached for any available non-Wi-Fi network, including Ethernet. This lookup and
            // cast are not inside a try, so a failure propagates to the caller.
            val telephonyManager =
                context.getSystemService(decodeAndDecrypt(byteArrayOf(), 180)) as TelephonyManager
            // Maps TelephonyManager network types to a generation. For example, 13 (LTE) gives
            // NETWORK_4G, 20 (NR) gives NETWORK_5G and 8 (HSDPA) gives NETWORK_3G. Any unlisted
            // value, such as 0, leaves NETWORK_UNKNOWN.
            when (telephonyManager.networkType) {
                1 -> {
                    result = NETWORK_2G
                }
                2 -> {
                    result = NETWORK_2G
                }
                3 -> {
                    result = NETWORK_3G
                }
                4 -> {
                    result = NETWORK_2G
                }
                5 -> {
                    result = NETWORK_3G
                }
                6 -> {
                    result = NETWORK_3G
                }
                7 -> {
                    result = NETWORK_2G
                }
                8 -> {
                    result = NETWORK_3G
                }
                9 -> {
                    result = NETWORK_3G
                }
                10 -> {
                    result = NETWORK_3G
                }
                11 -> {
                    result = NETWORK_2G
                }
                12 -> {
                    result = NETWORK_3G
                }
                13 -> {
                    result = NETWORK_4G
                }
                14 -> {
                    result = NETWORK_3G
                }
                15 -> {
                    result = NETWORK_3G
                }
                20 -> {
                    result = NETWORK_5G
                }
                else -> {
                    result = NETWORK_UNKNOWN
                }
            }
        }
        return result
    }

    /**
     * Reads the int least significant byte first, e.g. 0x0100A8C0 gives 192.168.0.1. Masking each
     * shifted value with 255 keeps a negative int's sign bits out of the last octet.
     */
    fun formatIpAddress(ipInt: Int): String {
        return "${ipInt and 255}.${ipInt shr 8 and 255}.${ipInt shr 16 and 255}.${ipInt shr 24 and 255}"
    }

    fun getWifiSsid(context: Context): String {
        // The result is an empty string when Wi-Fi is not connected, the manager is null, no
        // configured network matches, or anything throws.
        if (!isWifiConnected(context)) {
            return ""
        }
        val wifiManager =
            context.applicationContext.getSystemService(decodeAndDecrypt(byteArrayOf(), 180)) as WifiManager?
        if (wifiManager != null) {
            try {
                val info = wifiManager.connectionInfo
                if (info != null) {
                    val config = wifiManager.configuredNetworks
                    if (config != null) {
                        for (i in 0 until config.size) {
                            if (config[i] != null) {
                                // The SSID is taken from the configured network whose networkId
                                // equals the current connection's, and every occurrence of a
                                // decoded substring is then stripped from it.
                                if (config[i].networkId == info.networkId) {
                                    val ssid = config[i].SSID
                                    if (ssid != null) {
                                        return ssid.replace(StringDecoder.decode(byteArrayOf(), 169), "")
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // 出错时返回空字符串
            }
        }
        return ""
    }

    fun hasNetworkCapability(context: Context): Boolean {
        var result = false
        try {
            val manager = context.getSystemService(StringDecoder.decode(byteArrayOf(), 220)) as ConnectivityManager
            // With no active network the method returns false before any capability is read.
            val activeNetwork = manager.activeNetwork ?: return false
            // The capabilities are inspected only through their string form, which becomes "null"
            // if none are reported.
            val readyString = "${manager.getNetworkCapabilities(activeNetwork)}"

            val capabilityParts = readyString.split(*emptyArray<String>())
            // The result is true only when splitting yields more than one part and the first part,
            // lowercased, contains a decoded token.
            if (capabilityParts.size > 1 && capabilityParts[0].lowercase()
                    .contains(decodeAndDecrypt(byteArrayOf(), 22))
            ) {
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun getActiveNetworkInfo3(context: Context): NetworkInfo? {
        // Nothing is caught here, so a failing service lookup throws to the caller. A null result
        // means there is no active network.
        return getConnectivityManager(context).activeNetworkInfo
    }

    fun getConnectivityManager(context: Context): ConnectivityManager {
        // The cast to a non-null ConnectivityManager throws if the lookup returns null or another
        // type. The check methods above catch that and report false.
        return context.getSystemService(StringDecoder.decode(byteArrayOf(), 88)) as ConnectivityManager
    }
}
