package app.weather.city.repository

import app.data.entity.CityInfo
import com.zalneren.database.ContentDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores a city in the saved-city table (`city_info`); run by `CityViewModel.updateCityFromWeather` on the IO dispatcher. */
class InsertCityBlock(
    private val city: CityInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Long>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Long>): Any? =
        ContentDatabase.instance!!.getDao().insertCity(city)
}
