/*
 * On click, sets the activity's view model loading flag to true; the cast throws if that view
 * model is not a CityViewModel.
 */
package app.ui.search.listeners

import android.view.View
import app.city.viewmodel2.CityViewModel
import com.ixdetec.PlaceSearchActivity

class EnableFlagClickListener(
    private val viewModel: PlaceSearchActivity,
) : View.OnClickListener {
    override fun onClick(v: View) = viewModel.run { (this.viewModel as CityViewModel).setLoading(true) }
}
