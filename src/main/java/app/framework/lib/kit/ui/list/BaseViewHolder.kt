package app.framework.lib.kit.ui.list

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row held by its binding; [bind] shows one item. */
abstract class BaseViewHolder<T, B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T, position: Int)
}
