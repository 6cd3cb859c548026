/*
 * Binds each forecast entry to a data-binding card, with an icon and description from label and a
 * temperature from code. The one position held in selectedPosition, set by CalendarDataObserver,
 * gets its own title text, background and colours. Every other card shows its recordedAt date in a
 * second style.
 */
package app.binding3

import android.graphics.Color
import app.gradient.adapter.item.BaseItemAdapter
import app.binding.layout3.ItemLayoutBinding
import app.codec.strings.cipher.impl.StringCipher
import app.ui.util.SpanBuilder
import weather.forecast.daily.ForecastStamp
import app.weather.core.feature.sky.WeatherCodeMapper
import app.location.geo.Compass
import app.weather.binding.DrawableLoader.loadDrawable
import app.weather.binding.WeatherIconBindings.setWeatherIcon
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R
import com.protect.strings.codec.StringDecoder

class DayAdapter : BaseItemAdapter<ForecastStamp, BaseViewHolder>(R.layout.vn1) {
    /**
     * Compared with each holder's adapterPosition during binding; it starts at 0, so the first row
     * is styled as selected until the observer sets it.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: ForecastStamp) {
        // Holders without a data binding are skipped and keep whatever content they already had.
        val binding = (holder as BaseDataBindingHolder<ItemLayoutBinding>).dataBinding ?: return

        // 加载天气图标
        binding.iconView.setWeatherIcon(item.label)

        // 设置天气描述
        binding.timeView.text = WeatherCodeMapper.describe(item.label)

        // 设置温度
        val temperature = "${item.code}℃"
        binding.subtitleView.text = SpanBuilder().apply {
            this.setText(temperature)
            this.applyAbsoluteSize(12, StringDecoder.decode(byteArrayOf(), 250))
        }.text

        // 根据选中状态设置样式
        if (selectedPosition == holder.adapterPosition) {
            binding.titleView.text = StringCipher.decrypt(byteArrayOf(), 149)
            binding.container.background = loadDrawable(R.drawable.z0v)
            binding.titleView.setTextColor(Color.parseColor(StringCipher.decrypt(byteArrayOf(), 119)))
            binding.subtitleView.setTextColor(Color.WHITE)
            binding.timeView.setTextColor(Color.parseColor(StringCipher.decrypt(byteArrayOf(), 142)))
        } else {
            // When recordedAt is null, the title text is not set in this branch.
            item.recordedAt?.let {
                binding.titleView.text = Compass.formatDateAsInt(it).toString()
            }
            binding.titleView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 22)))
            binding.subtitleView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 236)))
            binding.timeView.setTextColor(Color.parseColor(StringCipher.decrypt(byteArrayOf(), 144)))
            binding.container.background = loadDrawable(R.drawable.ayp)
        }

    }
}
