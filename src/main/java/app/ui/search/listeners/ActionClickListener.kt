/*
 * Forwards a click on any view to the place search activity's location permission check.
 */
package app.ui.search.listeners

import android.view.View
import com.ixdetec.PlaceSearchActivity

class ActionClickListener(
    private val activity: PlaceSearchActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.checkLocationPermission()
    }
}
