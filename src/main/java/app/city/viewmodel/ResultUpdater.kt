/*
 * Removes a city on the IO dispatcher and, only when removal reports a positive count, sets the
 * view model's current location to index.
 */
package app.city.viewmodel

import app.cache.sync.CacheStore
import app.cache.sync.removeCity
import app.data.config.ConfigRepository
import app.data.entity.CityInfo
import app.location.model.PlaceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateResult(item: CityInfo, index: Int, repository: CityViewModel) {
    val hit = withContext(Dispatchers.IO) {
        removeCity(item)
    }
    if (hit > 0) {
        repository.currentLocation.value = index
        val c = ConfigRepository.getConfig()
        // When the removed city matches the config's cacheKey, the config is replaced with the
        // first cached city; this requires the cache to still hold a city, since cache[0] throws
        // on an empty list.
        if (c != null && c.cacheKey == item.name) {
            val top = CacheStore.cache[0]
            ConfigRepository.saveConfig(
                PlaceInfo(
                top.name, top.code, top.province, top.country,
                top.latitude, top.longitude
            ))
        }
    }
}
