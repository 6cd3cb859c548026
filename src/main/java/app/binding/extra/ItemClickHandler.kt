package app.binding.extra

import android.view.View
import app.gradient.adapter.item.BaseItemAdapter
import app.gradient.adapter.item.listener.OnItemClickListener
import app.ui.page.state.PageState

/**
 * Runs the onClick of the PageState at the clicked position. An item of any other type there makes
 * the cast throw ClassCastException.
 */
internal object ItemClickHandler : OnItemClickListener {
    override fun onItemClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int) {
        (adapter.items[position] as PageState).onClick.invoke()
    }
}
