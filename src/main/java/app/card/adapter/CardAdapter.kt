/*
 * Binds a PageState into one list row. The title text is always set, while two text views and two
 * images are shown or hidden based on the state's fields. Each view is looked up by id, and the
 * step is skipped when the row layout lacks that view.
 */
package app.card.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.gradient.adapter.item.BaseItemAdapter
import app.ui.page.state.PageState
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R

class CardAdapter(layoutResId: Int): BaseItemAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        item as PageState
        helper.itemView.apply {
            findViewById<TextView>(R.id.title)?.text = item.title
            findViewById<TextView>(R.id.o1t)?.apply {
                visibility = if (item.source.isNotEmpty()) View.VISIBLE else View.GONE
                text = item.source
            }
            findViewById<TextView>(R.id.o5t)?.apply {
                visibility = if (item.label.isNotEmpty()) View.VISIBLE else View.GONE
                text = item.label
            }
            findViewById<ImageView>(R.id.kla)?.apply {
                // A pageNumber of 0 hides the image; any other value is passed to setImageResource
                // as a drawable id.
                visibility = if (item.pageNumber != 0) View.VISIBLE else View.GONE
                setImageResource(item.pageNumber)
            }
            findViewById<ImageView>(R.id.yrk)?.apply {
                visibility = if (item.isPlayDeliveringFlag) View.VISIBLE else View.GONE
            }
        }
    }
}
