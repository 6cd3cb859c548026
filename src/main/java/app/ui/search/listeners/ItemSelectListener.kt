/*
 * Handles a list item click by taking the adapter's item at the clicked position and passing it to
 * the activity's saveSelectedLocation.
 */
package app.ui.search.listeners

import android.view.View
import app.city.model.CityEntity
import app.gradient.adapter.item.BaseItemAdapter
import app.gradient.adapter.item.listener.OnItemClickListener as ItemClickListener
import com.ixdetec.PlaceSearchActivity

class ItemSelectListener(
    private val viewModel: PlaceSearchActivity,
) : ItemClickListener {
    /**
     * The item must be a CityEntity, or the cast throws.
     */
    override fun onItemClick(
        adapter: BaseItemAdapter<*, *>,
        view: View,
        position: Int,
    ) = viewModel.saveSelectedLocation(adapter.items[position] as CityEntity)
}
