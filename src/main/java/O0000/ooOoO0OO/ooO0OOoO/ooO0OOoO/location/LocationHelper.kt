/*
 * Reads a provider's cached last fix through a LocationManager, returning null instead of throwing
 * when the provider is off or the lookup fails; AdReport uses its locationManager to unregister.
 */
package O0000.ooOoO0OO.ooO0OOoO.ooO0OOoO.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.annotation.RequiresPermission
import app.util.log.Logger2
import com.common.strings.codec.StringDecoder

class LocationHelper(
        val context: Context,
        val locationManager: LocationManager
) {

    companion object {

        /**
         * Shared static slot; nothing here assigns it, so callers set it before use.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: LocationHelper? = null

        // Decoded once when the class is loaded; the value is never read.
        private val text = StringDecoder.decode(byteArrayOf(), 18)

    }

    @RequiresPermission(anyOf = [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION])
    fun getLastKnownLocation(provider: String): Location? {
        Logger2.debug(StringDecoder.decode(byteArrayOf(), 0x0c), StringDecoder.decode(byteArrayOf(), 0xe0))
        try {
            // Null comes back for a disabled provider, for no cached fix, or after any logged
            // exception such as a SecurityException when permission is missing.
            return if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.error(StringDecoder.decode(byteArrayOf(), 0x5b), StringDecoder.decode(byteArrayOf(), 0x47), e)
            return null
        }
    }

}
