/*
 * Clicking sets the loading flag of the activity's view model, cast to CityViewModel, to true.
 */
package app.ui.search.listeners

import android.view.View
import app.city.viewmodel2.CityViewModel
import com.ixdetec.LocationSearchActivity

class ShowPanelClickListener(
    private val fragment: LocationSearchActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.viewModel as CityViewModel).setLoading(true)
    }
}
