/*
 * Binds search result rows from layout rn2, showing each CityEntity's name and, if enabled, a
 * header above the first row only.
 */
package app.ui.search.listeners

import android.view.View
import app.ui.binding.list.SearchItemBinding
import app.city.model.CityEntity
import app.gradient.adapter.item.BaseItemAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R

class SearchResultAdapter(
    private val showHeader: Boolean = false,
) : BaseItemAdapter<Any?, BaseViewHolder>(R.layout.rn2) {
    /**
     * If the holder has no binding, the row is left as is; a non-CityEntity item makes the cast
     * throw.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: Any?,
    ) {
        // Configure each item view here
        val binding = (holder as BaseDataBindingHolder<*>).dataBinding as SearchItemBinding?
        binding?.run {
            loadedNames.text = (item as CityEntity).name
            // With showHeader true, position 0 gets VISIBLE and positions 1, 2 and later get GONE;
            // setting GONE each time keeps a reused view from keeping an old header.
            headerView.visibility = if (showHeader && holder.adapterPosition == 0) View.VISIBLE else View.GONE
        }
    }
}
