/*
 * Turns a realtime air-quality update into the six grid cells' subtitles. Each pollutant reading
 * is rounded to a whole number and written in a fixed order: PM2.5, PM10, SO2, NO2, CO, then O3.
 * The list is then passed to the adapter again.
 */
package app.binding.mapper2

import air.quality.model.PrimaryRealtime
import app.binding.mapper2.StatsFragment.Companion.INITIAL_INDEX
import androidx.lifecycle.Observer
import kotlin.math.roundToInt

class StatsObserver(val fragment: StatsFragment) : Observer<PrimaryRealtime?> {
    override fun onChanged(value: PrimaryRealtime?) {
        fragment.run {
            // If the update, its realtime part or its air-quality part is null, nothing changes
            // and the old subtitles stay.
            value?.realtime?.airQuality?.apply {
                // roundToInt rounds halves up, so 35.5 becomes 36. It throws on NaN.
                val pm25 = this.pm25.roundToInt()
                val pm10 = this.pm10.roundToInt()
                val so2 = this.so2.roundToInt()
                val no2 = this.no2.roundToInt()
                val co = this.co.roundToInt()
                val o3 = this.o3.roundToInt()
                // Only subtitles are written here, so each title and value keeps whatever the item
                // already held.
                items[INITIAL_INDEX].subtitle = "$pm25"
                items[INITIAL_INDEX + 1].subtitle = "$pm10"
                items[INITIAL_INDEX + 2].subtitle = "$so2"
                items[INITIAL_INDEX + 3].subtitle = "$no2"
                items[INITIAL_INDEX + 4].subtitle = "$co"
                items[INITIAL_INDEX + 5].subtitle = "$o3"
                adapter.setList(items)
            }
        }
    }

}
