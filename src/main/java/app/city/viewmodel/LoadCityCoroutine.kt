/*
 * Loads cities from the cache, or on the IO dispatcher if the cache is empty. If none exist, it
 * sets the forecast's meta type to 1 before passing it to updateCityFromWeather.
 */
package app.city.viewmodel

import airquality.model.ForecastWrapper
import app.cache.sync.CacheStore
import app.cache.sync.loadAllCities
import app.data.entity.CityInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCityCoroutine(source: ForecastWrapper, repository: CityViewModel) {
    var entries: List<CityInfo> = CacheStore.cache
    if (entries.isEmpty()) {
        entries = withContext(Dispatchers.IO) {
            loadAllCities()
        }
    }
    if (entries.isEmpty()) {
        source.meta.type = 1
    }
    repository.updateCityFromWeather(source)
}
