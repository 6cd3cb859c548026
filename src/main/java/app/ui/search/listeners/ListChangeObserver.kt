/*
 * Passes each new city list the observed data emits into the place search activity's result
 * adapter.
 */
package app.ui.search.listeners

import androidx.lifecycle.Observer
import app.city.model.CityEntity
import com.ixdetec.PlaceSearchActivity

class ListChangeObserver(
    private val activity: PlaceSearchActivity
) : Observer<List<CityEntity>> {
    override fun onChanged(t: List<CityEntity>) {
        activity.resultAdapter.submitList(t)
    }
}
