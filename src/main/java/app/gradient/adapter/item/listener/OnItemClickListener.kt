package app.gradient.adapter.item.listener

import android.view.View
import app.gradient.adapter.item.BaseItemAdapter

/** Told when a row of a [BaseItemAdapter] is clicked. */
interface OnItemClickListener {
    fun onItemClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int)
}
