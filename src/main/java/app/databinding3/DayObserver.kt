/*
 * Turns each ForecastResult into DayItems and pushes them into the fragment's adapter. onChanged
 * maps the hourly data to records and builds one item per record. It then marks today's record as
 * selected and scrolls the list to it.
 */
package app.databinding3

import androidx.lifecycle.Observer
import app.databinding.layout4.RecyclerBinding
import app.location.tracking.HistoryMapper
import app.weather.forecast.hourly.ForecastResult
import app.location.geo.Compass

class DayObserver(
    private val fragment: CalendarFragment
) : Observer<ForecastResult?> {

    override fun onChanged(result: ForecastResult?) {
        // A null result or null hourly data leaves the adapter and scroll position unchanged.
        result?.hourly?.let { weatherData ->
            val records = HistoryMapper.mapRecords(weatherData)

            val dayItems = records.map { record ->
                DayItem(
                    date = record.recordedAt,
                    label = Compass.getCategoryLabel(record.counter)
                )
            }

            fragment.adapter.addAll(dayItems)
            val todayIndex = fragment.findTodayPosition(records)
            fragment.adapter.selectedPosition = fragment.findTodayPosition(records)
            fragment.adapter.notifyItemChanged(fragment.adapter.selectedPosition)

            (fragment.binding as RecyclerBinding).recyclerView.scrollToPosition(todayIndex)
        }
    }
}
