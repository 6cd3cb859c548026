/*
 * Reloads the city cache from the DAO. It replaces pendingCities with every stored city, marks the
 * cache loaded, then logs the elapsed time since startTime and the new count.
 */
package app.city.repository

import app.codec.decodeAndDecrypt
import app.fragment.Log2
import com.strings.codec.core.StringDecoder
import kotlinx.coroutines.coroutineScope

suspend fun refresh(startTime: Long) {
    coroutineScope {
        val cityList =  CityCache.dao.getAllCities()
        CityCache.pendingCities.clear()
        CityCache.pendingCities.addAll(cityList)
        // The loaded flag is set only after the list has been refilled.
        CityCache.loaded.set(true)
        Log2.logWarning(decodeAndDecrypt(byteArrayOf(), 120) + (System.currentTimeMillis() - startTime) + StringDecoder.decode(byteArrayOf(), 66) + CityCache.pendingCities.size)
    }
}
