/*
 * Puts each observed value, cast to a list of CityEntity, into the activity's favorites adapter,
 * replacing the shown items.
 */
package app.ui.search.listeners

import androidx.lifecycle.Observer
import app.city.model.CityEntity
import com.ixdetec.LocationSearchActivity

class ListUpdateObserver(
    private val fragment: LocationSearchActivity,
) : Observer<Any> {
    override fun onChanged(t: Any) =
        fragment.run {
            favoritesAdapter.setItems(t as List<CityEntity>)
        }
}
