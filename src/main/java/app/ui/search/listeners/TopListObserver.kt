/*
 * Passes each emitted value, cast to a list of CityEntity, into LocationSearchActivity's
 * resultsAdapter.
 */
package app.ui.search.listeners

import androidx.lifecycle.Observer
import app.city.model.CityEntity
import com.ixdetec.LocationSearchActivity

class TopListObserver(
    private val viewModel: LocationSearchActivity
): Observer<Any> {

    override fun onChanged(data: Any) {
        viewModel.resultsAdapter.setItems(data as List<CityEntity>)
    }
}
