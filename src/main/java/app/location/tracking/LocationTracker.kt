/*
 * Requests GPS location updates for a caller-supplied listener, gated by a remote config flag, an
 * hourly throttle and a permission check. The tracker registers itself as a lifecycle observer on
 * construction. The throttle time lives in AdReport.lastRequestTime, so it is shared with any
 * other code that reads or writes it. A listener passed to requestLocation keeps receiving fixes
 * until the same listener is given to stopUpdates.
 */
package app.location.tracking

import android.annotation.SuppressLint
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.codec.decodeAndDecrypt
import app.fragment.FragmentLoader
import app.fragment.Log2
import app.permission.request.PermissionChecker2
import app.router.core.ServiceRouter
import app.main.common.media.state.Checkable
import app.storage.kv2.KvStore
import app.text.builder.BuilderStringDecryptor
import com.codec.runtime.text.StringDecoder

class LocationTracker(
    owner: LifecycleOwner
) : DefaultLifecycleObserver {

    interface Listener : LocationListenerCompat {

    }

    val providerLazy = lazy {
        KvStore.get()
    }

    /**
     * The navigation result is cast to a nullable Checkable, so an absent service yields null.
     */
    val configLazy = lazy {
        val request = ServiceRouter.build(Checkable::class.java)
        if ("".isNotEmpty()) {
            request.options.path = ""
        }
        request.navigation() as Checkable?
    }

    /**
     * Fetched at construction; a null system service throws, so the tracker cannot be created
     * without it.
     */
    val locationManager =
        (FragmentLoader.application.getSystemService(decodeAndDecrypt(byteArrayOf(), 78))
            ?: throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 33))) as LocationManager

    var listener: Listener? = null



    init {
        owner.lifecycle.addObserver(this)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(listener: Listener) {
        val config = configLazy.value
        // A null config counts as cache enabled.
        val useLocationCache = config?.isEnabled ?: true
        // 60 * 60 * 1000 is 3,600,000 ms, so this is true once more than one hour has passed since
        // the last request.
        val isTimeLimitReceived =
            System.currentTimeMillis() - AdReport.lastRequestTime > 60 * 60 * 1000
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecoded(byteArrayOf(), 191, builder, useLocationCache)
        Log2.logWarning(
            builder.append(StringDecoder.decode(byteArrayOf(), 107)).append(isTimeLimitReceived).toString()
        )

        // E.g. with the cache enabled and a request 30 minutes ago, nothing is requested and the
        // listener is not stored.
        if (!useLocationCache || isTimeLimitReceived) {
            val isGpsLive =
                PermissionChecker2.hasPermission(FragmentLoader.application, decodeAndDecrypt(byteArrayOf(), 44))
            if (isGpsLive) {
                // The timestamp moves only when permission is held, so a denied attempt does not
                // restart the hour.
                AdReport.lastRequestTime = System.currentTimeMillis()
                this.listener = listener
                // A minimum time of 0 and a distance of 0 deliver every fix the provider reports.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener)
            }
        }
    }


    /**
     * Removes only that listener's registration; the stored listener field is left as it is.
     */
    fun stopUpdates(listener: Listener) {
        locationManager.removeUpdates(listener)
    }


}
