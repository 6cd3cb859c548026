package app.data.config

import androidx.lifecycle.MutableLiveData
import app.location.model.PlaceInfo
import app.storage.kv2.KvStore
import app.util.crypto.text.cipher.StringCipher
import com.google.gson.GsonBuilder
import com.stringcodec.core.runtime.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus

object ConfigRepository {
    val scope by lazy { MainScope() + Job() }
    private val kvStore by lazy { KvStore.get() }
    val instance: ConfigRepository
        get() = this

    val liveData = MutableLiveData<PlaceInfo>()
    var enabled = true

    var cachedConfig: PlaceInfo? = null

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
        jsonString?.let {
            kvStore.putString(StringCipher.decrypt(byteArrayOf(), 21), it)
        }
        cachedConfig = config
        liveData.postValue(config)
    }

    fun loadConfig(): PlaceInfo? {
        val config = kvStore.getString(StringDecoder.decode(byteArrayOf(), 68), "")
        return try {
            val gson = GsonBuilder().create()
            gson.fromJson(config, PlaceInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
