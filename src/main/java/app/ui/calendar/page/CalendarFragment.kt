package app.ui.calendar.page

import app.calendar.empty.EmptyCalendarBinding
import app.ui.base2.BaseFragment
import app.core.ui.viewmodel.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import com.cxt.bdjyyb.R

class CalendarFragment : BaseFragment(R.layout.fu7) {
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            EmptyCalendarBinding::class.java)
    }

    override fun initViews() {
    }
}
