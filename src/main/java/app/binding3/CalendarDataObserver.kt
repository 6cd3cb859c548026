/*
 * Reacts to each forecast update by mapping its hourly records into the calendar list, then
 * selecting and scrolling to the entry dated today. It works through the owning fragment's
 * adapter, binding and findTodayIndex directly.
 */
package app.binding3

import androidx.lifecycle.Observer
import app.location.tracking.HistoryMapper
import app.weather.forecast.hourly.ForecastResult

class CalendarDataObserver(private val fragment: CalendarFragment) : Observer<Any?> {

    override fun onChanged(forecast: Any?) {
        // 数据为 null 时直接返回
        val result = forecast as ForecastResult? ?: return

        // A missing hourly list leaves the adapter and scroll position untouched.
        val hourlyForecasts = result.hourly?.let(HistoryMapper::mapRecords) ?: return

        fragment.adapter.setList(hourlyForecasts)

        val todayIndex = fragment.findTodayIndex(hourlyForecasts)
        fragment.adapter.apply {
            selectedPosition = fragment.findTodayIndex(hourlyForecasts)
            notifyItemChanged(selectedPosition)
        }
        fragment.binding.recyclerView.scrollToPosition(todayIndex)
    }
}
