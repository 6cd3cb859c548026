package app.gradient.adapter.item

import android.view.View
import androidx.databinding.ViewDataBinding
import app.gradient.adapter.item.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * List adapter of the app's screens: one layout per item, each row held by a data binding holder; item and
 * child-view clicks go to [itemClickListener] / [itemChildClickListener].
 */
abstract class BaseItemAdapter<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    var itemClickListener: OnItemClickListener? = null
    var itemChildClickListener: Any? = null

    val items: List<T>
        get() = data

    fun setItems(list: List<T>) = setList(list)

    fun addAll(list: Collection<T>) = setList(list)

    fun submitList(list: List<T>) = setList(list)

    @Suppress("UNCHECKED_CAST")
    override fun createBaseViewHolder(view: View): VH = BaseDataBindingHolder<ViewDataBinding>(view) as VH

    override fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, viewHolder))
        for (id in getChildClickViewIds()) {
            viewHolder.itemView.findViewById<View>(id)?.setOnClickListener(ChildClickListener(this, viewHolder))
        }
    }
}
