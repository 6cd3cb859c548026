/*
 * Publishes each new place to WeatherState, then starts the realtime fetch, routeHistoryRequest
 * and routeRequest as separate coroutines on WeatherState's shared scope, so none of them waits
 * for another.
 */
package app.data.config

import androidx.lifecycle.Observer
import app.location.model.PlaceInfo
import kotlinx.coroutines.launch

object WeatherChangeObserver : Observer<PlaceInfo> {
    override fun onChanged(place: PlaceInfo) {
        WeatherState.placeInfo.postValue(place)
        WeatherState.scope.launch { WeatherFetchJob(place).fetch() }
        WeatherState.scope.launch { routeHistoryRequest(place) }
        WeatherState.scope.launch { routeRequest(place) }
    }
}
