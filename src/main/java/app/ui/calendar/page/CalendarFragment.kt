/*
 * Fragment for the fu7 layout, using BaseCalendarBinding, whose view model is an
 * EmptyCalendarBinding created through a plain NewInstanceFactory; initViews adds nothing.
 */
package app.ui.calendar.page

import app.calendar.empty.EmptyCalendarBinding
import app.ui.base2.BaseFragment
import app.databinding.calendar.BaseCalendarBinding
import androidx.lifecycle.ViewModelProvider
import com.cxt.bdjyyb.R

class CalendarFragment : BaseFragment<BaseCalendarBinding, EmptyCalendarBinding>(R.layout.fu7) {
    /**
     * NewInstanceFactory needs a no-argument constructor. The provider is scoped to this fragment,
     * so repeated calls return the same instance.
     */
    override fun createViewModel(): EmptyCalendarBinding {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            EmptyCalendarBinding::class.java)
    }

    override fun initViews() {
    }
}
