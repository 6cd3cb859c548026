/*
 * Binds each ReportItem to a grid cell through data binding, showing its label, its value and a
 * background drawable.
 */
package app.databinding4

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R
import app.databinding.layout5.HeaderBinding
import app.gradient.adapter.item.BaseItemAdapter
import app.weather.binding.DrawableLoader
import kotlin.math.roundToInt

/**
 * 实况指标列表的适配器
 */
class ReportItemAdapter : BaseItemAdapter<Any, BaseViewHolder>(R.layout.wjh) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val dataBindingHolder = holder as BaseDataBindingHolder<*>
        // A holder or item of another type throws on these casts; a null binding leaves the cell
        // unbound.
        val detailItem = item as ReportItem
        (dataBindingHolder.dataBinding as HeaderBinding?)?.apply {
            titleView.text = detailItem.label
            // A styled value, when set, replaces the plain value.
            if (detailItem.styledValue == null) {
                subtitleView.text = detailItem.value
            } else {
                subtitleView.text = detailItem.styledValue
            }

            // The second argument rounds 76.5 up to 77.
            containerLayout.background = DrawableLoader.loadDrawable(
                R.drawable.g8t,
                76.5.roundToInt()
            )
        }
    }


}
