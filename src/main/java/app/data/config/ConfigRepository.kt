/*
 * Keeps one PlaceInfo configuration as JSON in a key-value store, with an in-memory copy and a
 * LiveData for observers, and turns the device's last known location into an Address2. saveConfig
 * serializes the config with Gson, writes the string, then updates the cache and posts it to
 * liveData. getConfig returns the cache, or reads and parses the stored JSON when the cache is
 * empty. requestLocation runs on the IO dispatcher, and the caller must already hold location
 * permission.
 */
package app.data.config

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import app.feature.data.remote.location.api.model.Address2
import app.feature.data.remote.location.api.model.Address2.AddressComponent
import app.location.model.PlaceInfo
import app.storage.kv2.KvStore
import app.util.crypto.text.cipher.StringCipher
import com.google.gson.GsonBuilder
import com.stringcodec.core.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

object ConfigRepository {
    /**
     * Adding Job() replaces MainScope's SupervisorJob, so one failing child cancels the whole
     * scope.
     */
    val scope by lazy { MainScope() + Job() }
    private val kvStore by lazy { KvStore.get() }
    val instance: ConfigRepository
        get() = this

    val liveData = MutableLiveData<PlaceInfo>()
    var enabled = true

    var cachedConfig: PlaceInfo? = null

    /**
     * loadConfig does not fill cachedConfig, so until saveConfig runs, each call reads and parses
     * storage again.
     */
    fun getConfig(): PlaceInfo? = cachedConfig ?: run {
        loadConfig()
    }

    fun saveConfig(config: PlaceInfo) {
        val jsonString = try {
            val gson = GsonBuilder().create()
            gson.toJson(config)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // When serialization fails nothing is written, yet the cache and liveData below still take
        // the new config.
        jsonString?.let {
            kvStore.putString(StringCipher.decrypt(byteArrayOf(), 21), it)
        }
        cachedConfig = config
        // postValue lets saveConfig be called from any thread, and observers get the value on the
        // main thread.
        liveData.postValue(config)
    }

    fun loadConfig(): PlaceInfo? {
        val config = kvStore.getString(StringDecoder.decode(byteArrayOf(), 68), "")
        // Stored text that can't be parsed yields null instead of an exception.
        return try {
            val gson = GsonBuilder().create()
            gson.fromJson(config, PlaceInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The device's last known place as an address (district, city, province; its location as "longitude,latitude"),
     * or null when no provider knows one or it can't be named.
     */
    @SuppressLint("MissingPermission")
    suspend fun requestLocation(context: Context): Address2? = withContext(Dispatchers.IO) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Enabled providers are tried in the order returned, and the first one with a cached fix
        // wins; no fresh fix is requested.
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            ?: return@withContext null
        // Geocoder can throw, for example without a network, and that case and an empty result
        // both give null.
        val address = try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        } ?: return@withContext null
        // For longitude 116.4 and latitude 39.9 the location string is "116.4,39.9".
        val street = AddressComponent.StreetNumber("", address.thoroughfare ?: "", "${location.longitude},${location.latitude}", "", "")
        // Missing address parts become empty strings, and the district falls back to locality when
        // subLocality is null.
        val component = AddressComponent(
            address.locality ?: "", "", "", mutableListOf(), AddressComponent.Neighborhood(listOf(), listOf()),
            AddressComponent.Building(listOf(), listOf()), "", address.subLocality ?: address.locality ?: "", street, "",
            address.countryName ?: "", address.adminArea ?: ""
        )
        Address2(component, address.getAddressLine(0) ?: "")
    }
}
