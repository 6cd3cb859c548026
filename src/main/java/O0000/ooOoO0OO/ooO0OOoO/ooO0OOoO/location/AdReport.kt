package O0000.ooOoO0OO.ooO0OOoO.ooO0OOoO.location

import android.location.Location
import android.location.LocationListener

// Hands the first location update to the callback, then stops listening.
internal class AdReport(
        private val callback: (Location) -> Unit,
        private val helper: LocationHelper
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        callback(location)
        helper.locationManager.removeUpdates(this)
    }

}
