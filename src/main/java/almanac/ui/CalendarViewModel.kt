/*
 * Holds the AlmanacInfo LiveData that CalendarFragment's SubtitleObserver watches, plus a stub
 * built on first access.
 */
package almanac.ui

import androidx.lifecycle.MutableLiveData
import app.core.ui.viewmodel.BaseViewModel
import app.calendar.almanac.model.AlmanacInfo
import app.core.service.stub.EmptyServiceStub

class CalendarViewModel : BaseViewModel() {

    val rangeLiveData = MutableLiveData<AlmanacInfo>()

    val lazyHelper by lazy {
        EmptyServiceStub()
    }
}
