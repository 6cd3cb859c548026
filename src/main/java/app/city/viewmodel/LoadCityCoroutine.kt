package app.city.viewmodel

import airquality.model.CityResult
import app.cache.sync.CacheStore
import app.cache.sync.LoadAllLambda
import app.data.entity.CityInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCityCoroutine(source: CityResult, repository: CityViewModel) {
    var entries: List<CityInfo> = CacheStore.cache
    if (entries.isEmpty()) {
        entries = withContext(Dispatchers.IO) {
            LoadAllLambda()
        }
    }
    if (entries.isEmpty()) {
        source.meta?.longitude = 1
    }
    repository.updateCityFromWeather(source)
}
