/*
 * Passes each emitted value, cast to a list of CityEntity, into PlaceSearchActivity's
 * searchAdapter.
 */
package app.ui.search.listeners

import androidx.lifecycle.Observer
import app.city.model.CityEntity
import com.ixdetec.PlaceSearchActivity

class BottomListObserver(
    private val viewModel: PlaceSearchActivity
): Observer<Any> {

    override fun onChanged(data: Any) {
        viewModel.searchAdapter.setItems(data as List<CityEntity>)
    }
}
