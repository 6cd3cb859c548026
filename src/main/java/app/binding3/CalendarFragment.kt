/*
 * Hosts a horizontal list of forecast entries driven by a view model shared at activity scope.
 * View setup starts that view model and attaches the lazily created adapter. Listener setup
 * observes settingsState with CalendarDataObserver, which fills the adapter and calls
 * findTodayIndex to choose today's position.
 */
package app.binding3

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.layout3.ListLayoutBinding
import app.ui.base2.BaseFragment
import app.core.ui.viewmodel.BaseViewModel
import weather.forecast.daily.ForecastStamp
import viewmodel.SpeechViewModel
import app.location.geo.Compass
import com.cxt.bdjyyb.R
import com.protect.strings.codec.StringDecoder
import java.util.Date

class CalendarFragment : BaseFragment<ListLayoutBinding, BaseViewModel>(
    layoutId = R.layout.kqz
) {

    val adapter by lazy { DayAdapter() }

    override fun initViews() {
        (viewModel as SpeechViewModel).start(viewLifecycleOwner)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        (viewModel as SpeechViewModel).settingsState.observe(viewLifecycleOwner, CalendarDataObserver(this))
    }

    override fun createViewModel(): BaseViewModel {
        // Scoped to the activity, so each fragment of that activity receives the same
        // SpeechViewModel instance.
        return ViewModelProvider(requireActivity())
            .get(SpeechViewModel::class.java)
    }

    /**
     * Returns the first index whose recordedAt, run through Compass.formatDateAsInt, equals
     * today's date formatted and parsed to Int; a match on the third item gives 2, and no match or
     * an empty list gives 0.
     */
    fun findTodayIndex(forecasts: List<ForecastStamp>): Int {
        for ((index, forecast) in forecasts.withIndex()) {
            val today = Compass.formatDate(
                Date(System.currentTimeMillis()),
                StringDecoder.decode(byteArrayOf(), 199)
            ).toInt()
            if (today == Compass.formatDateAsInt(forecast.recordedAt)) {
                return index
            }
        }
        return defaultIndex  // 兜底返回 0
    }

    companion object {
        const val defaultIndex: Int = 0

    }


}
