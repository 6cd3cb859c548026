package app.cache.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.entity.CityInfo
import com.zalneren.database.ContentDatabase

/** The saved cities (table `city_info`) as the screens show them: the last list read or written, and its live data. */
object CacheStore {
    @JvmField
    val cache: MutableList<CityInfo> = mutableListOf()

    @JvmField
    val loadedNames = CityList()

    class CityList {
        private val data = MutableLiveData<List<CityInfo>>()
        fun liveData(): LiveData<List<CityInfo>> = data
        internal fun publish() = data.postValue(synchronized(cache) { ArrayList(cache) })
    }
}

/** Reads every saved city from the database into [CacheStore]. */
fun loadAllCities(): List<CityInfo> {
    val all = ContentDatabase.instance!!.getDao().getAllCities()
    synchronized(CacheStore.cache) {
        CacheStore.cache.clear()
        CacheStore.cache.addAll(all)
    }
    CacheStore.loadedNames.publish()
    return all
}

/** Deletes a saved city; answers how many rows went. */
fun removeCity(item: CityInfo): Int {
    val removed = ContentDatabase.instance!!.getDao().deleteCity(item)
    if (removed > 0) {
        synchronized(CacheStore.cache) { CacheStore.cache.removeAll { it.cityId == item.cityId } }
        CacheStore.loadedNames.publish()
    }
    return removed
}
