/*
 * ListAdapter base that runs diffing through either an item callback or a full AsyncDifferConfig
 * and keeps a LayoutInflater built from the given context for subclasses.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class RouteFactory<T : Any, VH  : RecyclerView.ViewHolder> :
    ListAdapter<T, VH> {
    lateinit var inflater: LayoutInflater

    constructor(context: Context, diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback) {
        inflater = LayoutInflater.from(context)
    }

    constructor(context: Context, config: AsyncDifferConfig<T>) : super(config) {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Without a callback, DefaultItemCallback is used.
     */
    constructor(context: Context) : this(context, DefaultItemCallback<T>())

    val isEmpty: Boolean get() = itemCount == 0

    /**
     * Uses equals for both identity and contents. A changed item therefore never counts as the
     * same item, and the diff reports it as a removal plus an insertion instead of an in-place
     * change.
     */
    class DefaultItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }
    }
}
