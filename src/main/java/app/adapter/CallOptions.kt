/*
 * ViewHolder base that uses a data binding's root as its item view and leaves filling each row to
 * subclasses through bind.
 */
package app.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class CallOptions<T, B : ViewDataBinding>(
    val binding: B
) : RecyclerView.ViewHolder(binding.root) {

    open fun getContext(): Context {
        return itemView.context
    }

    abstract fun bind(
        item: T,
        position: Int
    )
}
