package app.framework.lib.kit.ui.list

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are made with [inflater]; items are told apart by equality. */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(context: Context) :
    ListAdapter<T, VH>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }) {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)
}
