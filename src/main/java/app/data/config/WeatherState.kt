/*
 * Holds process-wide weather state as a singleton: LiveData for the current place and weather
 * results, which WeatherChangeObserver and WeatherFetchJob post to, plus a coroutine scope, a
 * fetching flag and a lazily created refresher.
 */
package app.data.config

import air.quality.model.PrimaryRealtime
import airquality.model.ForecastWrapper
import androidx.lifecycle.MutableLiveData
import app.location.model.PlaceInfo
import app.weather.forecast.PrecipitationResult
import app.weather.forecast.hourly.ForecastResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object WeatherState {
    val placeInfo = MutableLiveData<PlaceInfo?>()
    val realtime = MutableLiveData<PrimaryRealtime?>()
    val forecastWrapper = MutableLiveData<ForecastWrapper?>()
    val hourlyForecast = MutableLiveData<ForecastResult?>()
    val minutelyForecast = MutableLiveData<PrecipitationResult?>()
    /**
     * Dispatchers.IO keeps the network calls launched on this scope off the main thread.
     */
    var scope = CoroutineScope(Dispatchers.IO)
    var fetching = AtomicBoolean(false)
    val refresher = lazy { WeatherRefresher() }
}
