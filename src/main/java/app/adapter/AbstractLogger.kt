/*
 * Base RecyclerView adapter that keeps its own mutable copy of the given list, stored as Any?
 * elements, and sends the matching RecyclerView notify call after each edit so only the changed
 * rows are redrawn. A null list counts as empty. addAll, addAllAt and insertAll create the backing
 * list from their argument when it is null. getItem reads back elements as T.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractLogger<VH : RecyclerView.ViewHolder, T>(_context: Context, items: List<T>?) :
    RecyclerView.Adapter<VH>() {
    val context = _context
    /**
     * toMutableList copies the list, so later edits here leave the caller's list unchanged.
     */
    var items: MutableList<Any?>? = items?.toMutableList()
        private set
    var layoutInflater: LayoutInflater = LayoutInflater.from(_context)

    open fun add(item: Any?) {
        items?.let {
            it.add(item)
            notifyItemInserted(it.size - 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getItem(position: Int): T? {
        return items?.let {
            // An out-of-range position returns null instead of throwing.
            if (position < 0 || position >= it.size) {
                return null
            }
            // Because of type erasure this cast is not checked here, so an element that is not a T
            // only fails where the caller uses it.
            return it[position] as T?
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    open fun clear() {
        items?.clear()
        notifyDataSetChanged()
    }

    open fun addAllAt(index: Int, newItems: List<Any?>) {
        items?.let {
            var position = index
            // An index at or past the end is clamped so the items are appended. For example, with
            // size 3 and index 10, the items go in at 3 and the notified range starts at 3.
            if (position >= it.size) {
                position = it.size
                it.addAll(newItems)
            } else {
                it.addAll(position, newItems)
            }
            notifyItemRangeInserted(position, newItems.size)
        } ?: run {
            items = newItems.toMutableList()
            notifyItemRangeInserted(0, items!!.size)
        }
    }

    open fun addAll(newItems: List<Any?>) {
        items?.let {
            var position = it.size
            it.addAll(newItems)
            notifyItemRangeInserted(position, newItems.size)
        } ?: run {
            items = newItems.toMutableList()
            notifyItemRangeInserted(0, items!!.size)
        }
    }

    open fun remove(item: Any?): Any? {
        items?.let {
            // Only the first equal element is removed. The argument is returned whether or not a
            // match was found.
            val indexOf = it.indexOf(item)
            if (indexOf >= 0) {
                it.removeAt(indexOf)
                notifyItemRemoved(indexOf)
            }
        }
        return item
    }

    val isEmpty: Boolean get() = itemCount == 0

    open fun add(index: Int, item: Any?) {
        items?.let { it.add(index, item) }
        notifyItemInserted(index)
    }

    fun insertAll(index: Int, newItems: List<Any?>) {
        items?.let {
            var position = it.size
            it.addAll(index, newItems)
            notifyItemRangeInserted(index, newItems.size)
        }
        ?: run {
            items = newItems.toMutableList()
            notifyItemRangeInserted(0, items!!.size)
        }
    }

    open fun replaceItems(newItems: MutableList<Any?>?) {
        // The lists are compared with equals, so a list with equal contents is not swapped in, but
        // a full refresh is still sent.
        if (items != newItems) {
            items?.clear()
            items = null
            items = newItems
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the removed element, or null when the position is out of range.
     */
    open fun removeAt(position: Int): Any? {
        items?.let {
            if (position >= 0 && position in it.indices) {
                val item = it[position]
                it.removeAt(position)
                notifyItemRemoved(position)
                return item
            }
        }
        return null

    }
}
