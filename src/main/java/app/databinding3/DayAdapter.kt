/*
 * Binds each DayItem to a text cell. convert gives the item at selectedPosition a fixed title, a
 * highlighted background and white text, and gives the others their date as an Int. It then shows
 * the label as the subtitle over an icon chosen by matching that label.
 */
package app.databinding3

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import app.fragment.ApplicationHolder
import app.gradient.adapter.item.BaseItemAdapter
import app.databinding.layout4.LinearTextBinding
import app.location.geo.Compass
import app.weather.binding.DrawableLoader
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cxt.bdjyyb.R
import com.protect.strings.decoder.StringDecoder

class DayAdapter : BaseItemAdapter<DayItem, BaseDataBindingHolder<*>>(R.layout.wv0) {
    // Position of the item drawn as highlighted
    var selectedPosition = 0

    override fun convert(
        holder: BaseDataBindingHolder<*>,
        item: DayItem
    ) {
        val binding = holder.dataBinding as LinearTextBinding?
        binding?.let {
            if (selectedPosition == holder.adapterPosition) {
                binding.titleView.text = StringDecoder.decode(byteArrayOf(), 148)
                binding.rootLayout.background = DrawableLoader.loadDrawable(R.drawable.x1g)
                binding.titleView.setTextColor(Color.WHITE)
            } else {
                // Without a date, the title keeps whatever text the recycled view last had.
                item.date?.let {
                    binding.titleView.text = Compass.formatDateAsInt(it).toString()
                }
                binding.rootLayout.background = DrawableLoader.loadDrawable(R.drawable.y2p)
                binding.titleView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 198)))
            }

            // Labels that match none of the three decoded values fall back to the same icon as the
            // first case.
            val iconResId = when (item.label) {
                 StringDecoder.decode(byteArrayOf(), 44) -> R.drawable.ux5
                 StringDecoder.decode(byteArrayOf(), 17) -> R.drawable.xu4
                 StringDecoder.decode(byteArrayOf(), 82) -> R.drawable.of5
                else -> R.drawable.ux5
            }
            binding.subtitleView.text = item.label
            binding.subtitleView.background = ResourcesCompat.getDrawable(
                ApplicationHolder.application.resources,
                iconResId,
                null
            )
        }
    }
}
