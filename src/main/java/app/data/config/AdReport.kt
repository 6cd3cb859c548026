/*
 * Fetches the IP-based location on the IO dispatcher, then switches to the main dispatcher. When
 * nothing comes back it logs an error and shows a toast. Otherwise it builds a PlaceInfo of type 1
 * from the city and coordinates and saves it through ConfigRepository.
 */
package app.data.config

import app.fragment.Log2
import app.base.util.UiUtils
import app.codec.string.cipher.core.decodeAndDecrypt
import app.location.model.PlaceInfo
import ip.location.fetch.IpLocationFetcher
import com.strings.guard.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取IP归属地, 并将其保存为当前位置.
 */
suspend fun reportAd() {
    val ipLocation = withContext(Dispatchers.IO) { IpLocationFetcher().fetch() }
    withContext(Dispatchers.Main) {
        if (ipLocation == null) {
            Log2.logError(StringDecoder.decode(byteArrayOf(), 229))
            UiUtils.showToast(decodeAndDecrypt(byteArrayOf(), 77))
        } else {
            // The district is appended directly after the city with no separator, and a null
            // district adds nothing.
            val city = ipLocation.city + (ipLocation.district ?: "")
            val province = ipLocation.province
            val locationString = ipLocation.parseLocation().longitude.toString() + "," + ipLocation.parseLocation().latitude
            try {
                Log2.logWarning(StringDecoder.decode(byteArrayOf(), 149) + city + StringDecoder.decode(byteArrayOf(), 244) + locationString)
                // Longitude comes first, so for 116.4 and 39.9 the string "116.4,39.9" splits back
                // into those two values.
                val temp = locationString.split(",")
                if (temp.size >= 2) {
                    val longitude = temp[0].toDouble()
                    val latitude = temp[1].toDouble()
                    val ipPlace = PlaceInfo(city, province, "", "", longitude, latitude)
                    ipPlace.type = 1
                    ConfigRepository.saveConfig(ipPlace)
                }
            } catch (e: Exception) {
                Log2.logError(decodeAndDecrypt(byteArrayOf(), 209) + e)
            }
        }
    }
}
