/*
 * Reports the device's connectivity state through the connectivity, Wi-Fi and telephony system
 * services, each fetched from the application that ApplicationHolder holds. getNetworkType2 builds
 * on isNetworkAvailable and isWifiConnected, which read the active network's transport
 * capabilities on API 29 and later and the older NetworkInfo below that. Most queries catch
 * exceptions, print them and answer false or null, while the service getters throw
 * NullPointerException when a service is missing.
 */
package app.crypto.support

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import app.codec.decodeAndDecrypt
import com.text.codec.decode.StringDecoder
import java.net.NetworkInterface
import java.util.Collections

/**
 * 网络相关
 */
object NetworkUtils {
    /**
     * Codes returned by getNetworkType2, which writes them as bare literals, so these values and
     * its when branches must stay in step.
     */
    const val NETWORK_NONE = 1
    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_5G = 5
    const val NETWORK_WIFI = 6
    const val NETWORK_UNKNOWN = 7

    /**
     * Returns 1 (NETWORK_NONE) when nothing is connected and NETWORK_WIFI before the telephony
     * service is touched; a missing telephony service throws NullPointerException.
     */
    @RequiresPermission("android.permission.READ_PHONE_STATE")
    fun getNetworkType2(): Int {
        var netType = 1
        if (!isNetworkAvailable()) {
            return netType
        }
        if (isWifiConnected()) {
            return NETWORK_WIFI
        }
        val telManager: TelephonyManager = ApplicationHolder.instance.application
            .getSystemService(decodeAndDecrypt(byteArrayOf(), 46)) as TelephonyManager? ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 244))
        val networkType: Int = telManager.networkType
        // Groups the raw telephony network-type codes into this object's constants: a code of 13
        // yields 4 (NETWORK_4G), 20 yields 5, and any unlisted code, 0 included, yields 7
        // (NETWORK_UNKNOWN).
        netType = when (networkType) {
            4, 7, 2, 11, 1 -> 2
            6, 14, 5, 8, 3, 9, 10, 12, 15 -> 3
            13 -> 4
            20 -> 5
            else -> 7
        }
        return netType
    }


    /**
     * Strips one pair of surrounding double quotes; a string quoted on only one side comes back
     * unchanged.
     */
    fun trimQuotes(str: String): String {
        var str = str
        if (str.startsWith('"') && str.endsWith('"')) {
            str = str.substring(1, str.length - 1)
        }
        return str
    }

    /**
     * Throws NullPointerException when the service named by the decoded string cannot be obtained;
     * getWifiInfo turns that into null.
     */
    fun getWifiManager(): WifiManager {
        return ApplicationHolder.instance.application.applicationContext
            .getSystemService(decodeAndDecrypt(byteArrayOf(), 104)) as WifiManager? ?: throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 68))
    }

    fun getWifiInfo(): WifiInfo? {
        return try {
            getWifiManager().connectionInfo
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isWifiConnected(): Boolean {
        try {
            val connectivityManager = getConnectivityManager()
            // On API 29 and later only the active network's transport is checked; a null network
            // or null capabilities makes the comparison with true fail, giving false.
            if (Build.VERSION.SDK_INT >= 29) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                return activeNetworkInfo != null && activeNetworkInfo.isConnected
                        && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Counts a network only when its transport is cellular, Wi-Fi or Ethernet on API 29 and later,
     * or when the active NetworkInfo is connected on older releases.
     */
    fun isNetworkAvailable(): Boolean {
        try {
            val connectivityManager = getConnectivityManager()
            if (Build.VERSION.SDK_INT >= 29) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                return networkCapabilities?.let {
                    when {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                } ?: false
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
                return activeNetworkInfo.isConnected
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads the int low byte first, so 0x0100A8C0 yields 192, 168, 0 and 1 in that order, joined
     * by the decoded separators.
     */
    fun intToIp(i: Int): String {
        return ((i and 0xFF).toString() + decodeAndDecrypt(byteArrayOf(), 10) +
                (i shr 8 and 0xFF) + decodeAndDecrypt(byteArrayOf(), 104) +
                (i shr 16 and 0xFF) + StringDecoder.decode(byteArrayOf(), 94) +
                (i shr 24 and 0xFF))
    }

    fun getWifiSsid(): String {
        val wifiInfo = getWifiInfo() ?: return ""
        return trimQuotes(wifiInfo.ssid ?: "")
    }

    fun getConnectivityManager(): ConnectivityManager {
        return ApplicationHolder.instance.application.getSystemService(decodeAndDecrypt(byteArrayOf(), 242)) as ConnectivityManager?
            ?: throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 45))
    }

    /**
     * Unlike the checks around it, this catches nothing and returns null when there is no active
     * network.
     */
    fun getActiveNetworkInfo2(): NetworkInfo? {
        return getConnectivityManager().activeNetworkInfo
    }


    fun isMobileConnected(): Boolean {
        try {
            val connectivityManager = getConnectivityManager()
            if (Build.VERSION.SDK_INT >= 29) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                return activeNetworkInfo != null && activeNetworkInfo.isConnected
                        && activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns true at the first interface that is up, has at least one address and whose name
     * matches one of the two decoded names; a null enumeration or any Throwable gives false.
     */
    fun isInterfaceUp(): Boolean {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces() ?: return false
            val networkInterfaceArrayList =
                Collections.list<NetworkInterface>(networkInterfaces)
            for (networkInterface in networkInterfaceArrayList) {
                if (networkInterface.isUp && networkInterface.interfaceAddresses.size != 0) {
                    if (decodeAndDecrypt(byteArrayOf(), 232) == networkInterface.name || StringDecoder.decode(byteArrayOf(), 230) == networkInterface.name) {
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
}
