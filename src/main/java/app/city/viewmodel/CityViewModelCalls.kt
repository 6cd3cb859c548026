package app.city.viewmodel

import airquality.model.ForecastWrapper
import app.data.entity.CityInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** [CityViewModel.updateCityFromWeather] as the Kotlin callers call it. */
suspend fun CityViewModel.updateCityFromWeather(weather: ForecastWrapper): Any? =
    suspendCoroutineUninterceptedOrReturn { CityViewModel.updateCityFromWeather(this, weather, it) }

/** Saves the city a forecast is for (see [loadCityCoroutine]). */
suspend fun CityViewModel.loadCity(weather: ForecastWrapper) = loadCityCoroutine(weather, this)

/** Removes a saved city at [index] of the list (see [updateResult]). */
suspend fun CityViewModel.updateItem(item: CityInfo, index: Int) = updateResult(item, index, this)
