/*
 * Saves the city at the clicked row of the adapter as the location search activity's choice.
 */
package app.ui.search.listeners

import android.view.View
import app.gradient.adapter.item.BaseItemAdapter
import app.gradient.adapter.item.listener.OnItemClickListener
import app.city.model.CityEntity
import com.ixdetec.LocationSearchActivity

class ItemClickListener(
    private val activity: LocationSearchActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int) {
        val city = adapter.items[position]
        // The cast throws if the item at this position is not a CityEntity.
        activity.saveLocationChoice(city as CityEntity)
    }
}
