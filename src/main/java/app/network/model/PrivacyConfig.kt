package app.network.model

import com.google.gson.annotations.SerializedName

/** The app's remote config: the refresh interval in seconds and the key/value settings. */
class PrivacyConfig {
    @SerializedName("nqdt")
    var nqdt: String? = null

    @SerializedName("config")
    var config: Map<String, String>? = null

    fun getConfigMap(): Map<String, String>? = config

    /** A config that carries settings. */
    fun isValid(): Boolean = !config.isNullOrEmpty()
}
