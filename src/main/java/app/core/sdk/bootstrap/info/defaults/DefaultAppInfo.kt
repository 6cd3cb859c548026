/*
 * Answers every app-information call with an inert value: empty strings for the ids and source,
 * no-ops for the lifecycle, session, token, theme and refresh calls, and live data that hold false
 * or nothing. signParams hands its input back unchanged.
 */
package app.core.sdk.bootstrap.info.defaults

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.model.ApiResponse
import app.info3.BaseAppInfo
import app.network.model.PrivacyConfig

/** The app information in force before the app hands its own to the start-up: not ready, no session. */
class DefaultAppInfo : BaseAppInfo() {
    /**
     * Kept in a field so every caller of getLoadingState gets the same live data and sees any
     * value set on it.
     */
    private val loading = MutableLiveData(false)
    /**
     * Created without a value, so observers of getCertificateStatus, such as the DataRepository
     * relay, get no answer until something sets it.
     */
    private val status = MutableLiveData<ApiResponse<PrivacyConfig>>()

    override fun init(context: Context) {}
    override fun getDeviceId(): String = ""
    override fun getOaid(): String = ""
    override fun logout() {}
    override fun getUserId(): String = ""
    override fun getLoadingState(): MutableLiveData<Boolean> = loading
    /**
     * A new live data on each call, holding false; two calls never share one instance.
     */
    override fun getNetworkState(): LiveData<Boolean> = MutableLiveData(false)
    override fun signParams(params: String): String = params
    override fun onActivityCreated(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun setToken(newToken: String) {}
    override fun refreshConfig() {}
    override fun getSource(): String = ""
    override fun setTheme(theme: Int) {}
    override fun getCertificateStatus(): LiveData<ApiResponse<PrivacyConfig>> = status
}
