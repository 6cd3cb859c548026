/*
 * Keeps the history page's lists and reloads them whenever DatabaseHolder.appLiveData emits an
 * AlmanacSummary. Each emission launches HistoryQueryCoroutine in viewModelScope with this view
 * model and that day. The observer is attached forever in init and detached in onCleared, so it
 * doesn't outlive the view model.
 */
package data.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.ui.viewmodel.BaseViewModel
import app.db.DatabaseHolder
import app.model.day.DayEntity
import app.model3.AlmanacSummary
import app.model3.TextPair
import kotlinx.coroutines.launch

/** Today-in-history page: the stored days, and the events of the day the almanac has chosen. */
class PageViewModel : BaseViewModel() {
    val items = mutableListOf<DayEntity>()
    val loadedNames = mutableListOf<TextPair>()
    val liveData = MutableLiveData<List<TextPair>>()

    private val dayObserver = Observer<AlmanacSummary> { day ->
        viewModelScope.launch { HistoryQueryCoroutine(this@PageViewModel, day) }
    }

    init {
        DatabaseHolder.appLiveData.observeForever(dayObserver)
    }

    override fun onCleared() {
        DatabaseHolder.appLiveData.removeObserver(dayObserver)
    }
}
