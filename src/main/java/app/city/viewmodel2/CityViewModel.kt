/*
 * Exposes the city list, search results and a loading flag as LiveData, filling them from
 * CityCache and the repository helpers on coroutines in viewModelScope, so the work is cancelled
 * when the ViewModel is cleared.
 */
package app.city.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.ui.viewmodel.BaseViewModel
import app.city.model.CityEntity
import app.city.repository.CityCache
import app.city.repository.filterSearch
import app.city.repository.refresh
import app.fragment.Log2
import com.strings.codec.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val cities = MutableLiveData<List<CityEntity>>()
    val searchResults = MutableLiveData<List<CityEntity>>()

    fun setLoading(loading: Boolean) {
        // Assigning value must happen on the main thread, so background code here uses postValue
        // instead.
        this.loading.value = loading
    }

    /**
     * 加载全部城市：先推送缓存中的城市列表；待处理列表为空时在后台刷新，否则标记为已加载
     */
    fun loadCities() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The cached list is posted before any refresh, so the UI shows whatever the cache
                // holds right away.
                cities.postValue(CityCache.cities)
                if (CityCache.pendingCities.isEmpty()) {
                    val startedAt = System.currentTimeMillis()
                    withContext(Dispatchers.IO) {
                        refresh(startedAt)
                    }
                } else {
                    CityCache.loaded.set(true)
                }
            } catch (e: Exception) {
                Log2.logError(StringDecoder.decode(byteArrayOf(), 161) + e)
            }
        }
    }

    /**
     * 在 IO 线程按关键字搜索城市
     */
    fun search(query: String) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                filterSearch(query)
            }
            // The coroutine resumes on viewModelScope's main dispatcher, so value can be assigned
            // directly.
            searchResults.value = results
        }
    }
}
