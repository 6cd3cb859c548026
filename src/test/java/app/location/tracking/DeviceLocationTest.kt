package app.location.tracking

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceLocationTest {

    @Test
    fun theTrackerStopsAtTheHiddenLocationServiceName() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.230416
            longitude = 121.473701
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The tracker asks getSystemService for the location service under a hidden (empty) name and throws on the
        // null answer, before the device's location can be read.
        val stop = runCatching { LocationTracker(activity) }.exceptionOrNull()
        assertTrue(stop is NullPointerException)
        assertTrue(stop!!.stackTrace.any { it.className == LocationTracker::class.java.name })
    }
}
