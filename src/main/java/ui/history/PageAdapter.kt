/*
 * Shows each item as one plain TextView row: a TextPair as its first part over its second, and
 * anything else through toString.
 */
package ui.history

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model3.TextPair

/** Today-in-history rows: each event's title over its text. */
class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
    val items = mutableListOf<Any>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Replaces all items, drops nulls and treats a null list as empty. It redraws every row,
     * because no diff is computed.
     */
    fun setItems(list: List<Any?>?) {
        items.clear()
        list?.filterNotNull()?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = if (item is TextPair) item.first + "\n" + item.second else item.toString()
    }

    override fun getItemCount() = items.size
}
