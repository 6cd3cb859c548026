/*
 * Clears the fragment's searching flag on each forecast result, then loads the city off the main
 * thread when daily and meta data are both present.
 */
package app.city.viewmodel

import airquality.model.ForecastWrapper
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

class SearchResultObserver(private val fragment: SelectionFragment) : Observer<ForecastWrapper?> {
    override fun onChanged(wrapper: ForecastWrapper?) {
        fragment.isSearching = false
        val viewModel = fragment.viewModel as CityViewModel
        Objects.requireNonNull(viewModel)
        // A null result or one missing either part ends here, with the flag reset as its only
        // effect.
        if (wrapper?.daily == null || wrapper.meta == null) {
            return
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadCity(wrapper) }
    }
}
