/*
 * Binds a StatItem to one data-bound grid cell. It relies on each holder being a data-binding
 * holder whose binding is a ThreeTextBinding.
 */
package app.binding.mapper2

import app.binding.views.ThreeTextBinding
import app.gradient.adapter.item.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R

class StatItemAdapter :
    BaseItemAdapter<Any, BaseViewHolder>(R.layout.i67) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws if the holder is not a BaseDataBindingHolder. A null binding leaves the
        // cell's texts unset.
        val binding = (holder as BaseDataBindingHolder<*>).dataBinding as ThreeTextBinding?
        val obj = item as StatItem
        binding?.apply {
            // The title goes to the second text view and the value to the first, so the on-screen
            // order differs from the field order.
            secondText.text = obj.title
            firstText.text = obj.value
            thirdText.text = obj.subtitle
        }
    }
}
