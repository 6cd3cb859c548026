/*
 * Answers the BaseAppInfo queries with fixed values: several string getters return decoded
 * constants, the version code is -1, the other text getters return an empty string, and the theme,
 * token, logout, refresh and activity hooks do nothing. init is the only method with side effects.
 * It publishes a status result into ConfigManager's settings and then starts an AppStateHolder
 * session with a new CachedDeviceInfo.
 */
package app.device.provider

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.AppStateHolder
import app.ads.service.ConfigManager
import app.auth.model.ApiResponse
import app.info.StatusResult
import app.info3.BaseAppInfo
import app.info3.CachedDeviceInfo
import app.network.model.PrivacyConfig
import com.protection.strings.codec.StringDecoder

class DeviceIdProvider : BaseAppInfo() {
    /**
     * Nothing in this class sets ready, and getLoadingState returns this same instance on every
     * call, so all observers share one LiveData.
     */
    private val ready = MutableLiveData<Boolean>()

    /**
     * Each call builds a new LiveData that already holds true, so separate callers get separate
     * objects.
     */
    override fun getNetworkState(): LiveData<Boolean> = MutableLiveData(true)

    override fun getDeviceId(): String = StringDecoder.decode(byteArrayOf(), 42)

    override fun getOaid(): String = StringDecoder.decode(byteArrayOf(), 74)

    override fun getVersionCode(): Int = -1

    override fun getBuildType(): String = ""

    override fun getManufacturer(): String = ""

    override fun signParams(params: String): String = ""

    override fun getSource(): String = StringDecoder.decode(byteArrayOf(), 194)

    override fun getUserId(): String = StringDecoder.decode(byteArrayOf(), 112)

    override fun getLoadingState(): MutableLiveData<Boolean> = ready

    override fun init(context: Context) {
        // Assigning value is a synchronous setValue, which LiveData allows only on the main
        // thread, so init must be called there.
        ConfigManager.instance.settingsLiveData.value =
            StatusResult.FACTORY.create(message = StringDecoder.decode(byteArrayOf(), 49))
        AppStateHolder.instance.startSession(CachedDeviceInfo())
    }

    override fun setTheme(theme: Int) {}
    override fun logout() {}
    override fun setToken(token: String) {}
    override fun refreshConfig() {}
    /**
     * Builds a new LiveData that already holds a success response with a default PrivacyConfig, so
     * observers get a result as soon as they subscribe.
     */
    override fun getCertificateStatus(): LiveData<ApiResponse<PrivacyConfig>> =
        MutableLiveData<ApiResponse<PrivacyConfig>>().apply {
            value = ApiResponse.success(PrivacyConfig())
        }
    override fun onActivityCreated(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
}
