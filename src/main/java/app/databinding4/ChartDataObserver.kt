/*
 * Fills the report page from live realtime data: it sets the header icon, description and rounded
 * temperature, then rewrites the fragment's six shared items by fixed position and hands the list
 * back to the adapter.
 */
package app.databinding4

import air.quality.model.PrimaryRealtime
import androidx.lifecycle.Observer
import app.codec.text.decode.impl.TextDecoder
import app.databinding.layout5.ListPageBinding
import app.location.geo.Compass
import app.weather.core.feature.sky.WeatherCodeMapper
import app.ui.util.SpanBuilder
import app.weather.binding.WeatherIconBindings
import kotlin.math.roundToInt

/**
 * 实况数据观察者，把数据填充到页面和指标列表
 * @property fragment ReportFragment
 * @constructor
 */
class ChartDataObserver(    val fragment: ReportFragment
) : Observer<Any?> {

    /**
     * A null value, or one with a null realtime part, leaves the page unchanged; a non-null value
     * of another type throws on the cast.
     */
    override fun onChanged(t: Any?) {
        ReportFragment.INITIAL_INDEX
        (t as PrimaryRealtime?)?.realtime?.let { realtimeResult ->
            with(WeatherIconBindings) {
                (fragment.binding as ListPageBinding).imageView.setWeatherIconSafe(realtimeResult.skycon)
            }
            val temperatureInteger = realtimeResult.temperature.roundToInt()
            (fragment.binding as ListPageBinding).titleText.text =
                WeatherCodeMapper.describe(realtimeResult.skycon)
            (fragment.binding as ListPageBinding).subtitleText.text = temperatureInteger.toString()

            // Indices 0 to 5 match the six items the fragment creates.
            fragment.items[0].value = Compass.getCompassName(realtimeResult.wind.direction.toFloat())
            fragment.items[1].value = realtimeResult.apparentTemperature.roundToInt().toString()
            // Humidity is scaled by 100, so 0.634 becomes 63.4, rounds to 63 and reads 63%.
            fragment.items[2].value = "${(realtimeResult.humidity * 100).roundToInt()}%"
            fragment.items[3].styledValue = SpanBuilder().apply {
                // Pressure is divided by 100 before rounding, so 101325 shows as 1013, followed by
                // decoded text.
                setText(
                    (realtimeResult.pressure / 100).roundToInt().toString() +
                        TextDecoder.decode(byteArrayOf(), 179)
                )
                applyAbsoluteSize(12, TextDecoder.decode(byteArrayOf(), 71))
            }.text
            fragment.items[4].value = realtimeResult.lifeIndex.comfort.description
            // The adapter prefers a styled value over a plain one, so items 3 and 5 show only this
            // text.
            fragment.items[5].styledValue = SpanBuilder().apply {
                setText(
                    realtimeResult.visibility.toString() + TextDecoder.decode(byteArrayOf(), 206)
                )
                applyAbsoluteSize(12, TextDecoder.decode(byteArrayOf(), 240))
            }.text

            // Items were changed in place, so the list is passed back for the rows to show the new
            // values.
            fragment.adapter.setItems(fragment.items)
        }

    }
}
