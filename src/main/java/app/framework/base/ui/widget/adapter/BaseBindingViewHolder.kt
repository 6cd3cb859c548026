package app.framework.base.ui.widget.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list row held by its binding; [bind] shows one item in it. */
abstract class BaseBindingViewHolder<T, B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T, position: Int)
}
