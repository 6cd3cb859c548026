/*
 * Binds each DailyForecast to one column of a horizontal weekly chart by setting date and weekday
 * labels, a level-based badge, selection colors for the first column and the header's point
 * values. Each header also reads its neighbours' chart values from data, so lines join adjacent
 * points and the result depends on the item's adapter position.
 */
package app.binding.generated

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.binding.generated.layouts.ItemLayoutBinding
import app.codec.decodeAndDecrypt
import app.fragment.ApplicationHolder
import app.gradient.adapter.item.BaseItemAdapter
import app.weather.binding.loadDrawable
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R
import com.secure.text.codec.StringDecoder
import weather.forecast.daily.DailyForecast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeekChartAdapter : BaseItemAdapter<Any, BaseViewHolder>(R.layout.hd2) {
    /**
     * The vertical range is copied into each header when it is bound, so columns already bound
     * keep the values they received.
     */
    var maxValue = 45
    var minValue = -20

    override fun convert(holder: BaseViewHolder, item: Any) {
        val holder2 = holder as BaseDataBindingHolder<*>
        val baseHour = item as DailyForecast
        val dataBinding = holder2.dataBinding as ItemLayoutBinding?
        if (dataBinding != null) {
            // The holder is kept out of the recycled pool, so its view is not reused for another
            // position.
            holder2.setIsRecyclable(false)
            // The first item is shown highlighted
            val isSelect = holder2.adapterPosition == 0
            if (isSelect) {
                dataBinding.divider.background = loadDrawable(R.drawable.gtn)
                dataBinding.titleView.setTextColor(Color.WHITE)
                dataBinding.actionView.setTextColor(Color.parseColor(decodeAndDecrypt(byteArrayOf(), 32)))
            } else {
                dataBinding.divider.background = loadDrawable(R.drawable.wgj)
                dataBinding.titleView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 178)))
                dataBinding.actionView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 138)))
            }
            // Selection changes only the label color; the size of 14 and the bold typeface are
            // fixed.
            val pointStyle = PointStyle(
                14,
                if (isSelect) StringDecoder.decode(byteArrayOf(), 183)
                else decodeAndDecrypt(byteArrayOf(), 210),
                Typeface.DEFAULT_BOLD
            )
            dataBinding.header.pointTextSize = pointStyle.textSize
            dataBinding.header.pointTextColor = pointStyle.textColor
            dataBinding.header.pointTextStyle = pointStyle.textStyle
            val date = Date(baseHour.date.time)
            val full = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 29), Locale.getDefault()).format(date)
            // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting 1 gives 0 for
            // Sunday through 6 for Saturday, and the clamp keeps any negative index at 0.
            val dayIndex = Calendar.getInstance().apply {
                timeInMillis = baseHour.date.time
            }[Calendar.DAY_OF_WEEK] - 1
            val weekDay = listOf<String>()[if (dayIndex < 0) 0 else dayIndex]
            dataBinding.actionView.text = weekDay
            dataBinding.titleView.text = full
            dataBinding.subtitleView.text = baseHour.level
            // The badge is chosen by matching level against three strings; an unmatched level gets
            // ux5, the same drawable as the first case.
            dataBinding.subtitleView.background = ResourcesCompat.getDrawable(
                ApplicationHolder.application.resources, when (baseHour.level) {
                    decodeAndDecrypt(byteArrayOf(), 190) -> R.drawable.ux5

                    decodeAndDecrypt(byteArrayOf(), 56) -> {
                        R.drawable.xu4
                    }

                    decodeAndDecrypt(byteArrayOf(), 197) -> R.drawable.of5

                    else -> R.drawable.ux5
                }, null)
            dataBinding.header.maxValue = this.maxValue
            dataBinding.header.minValue = this.minValue
            // A left segment is drawn only when a previous item exists; position 0 has none, so
            // the line is turned off and no last value is set.
            if (holder2.adapterPosition == 0) dataBinding.header.drawLeftLine = false
            else {
                dataBinding.header.drawLeftLine = true
                dataBinding.header.setlastValue(data[holder2.adapterPosition - 1].chartValue())
            }
            dataBinding.header.currentValue = data[holder2.adapterPosition].chartValue()
            // Likewise, a right segment needs a following item, so it is off at the last position;
            // with one item, both lines are off.
            if (holder2.adapterPosition == data.size - 1) dataBinding.header.drawRightLine = false
            else {
                dataBinding.header.drawRightLine = true
                dataBinding.header.nextValue = data[holder2.adapterPosition + 1].chartValue()
            }
            dataBinding.header.pointText = baseHour.chartValue().toString()
        }
    }
}
