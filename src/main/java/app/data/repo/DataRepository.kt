package app.data.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth.model.ApiResponse
import app.bootstrap.AppBootstrap
import app.info3.BaseAppInfo
import app.network.model.PrivacyConfig
import app.network.model.RouteFactory
import com.google.gson.Gson

/**
 * The app's remote config as the app information delivers it: the last answer is kept and handed on to
 * every observer of [MessageBus].
 */
class DataRepository private constructor() {

    private var source: LiveData<ApiResponse<PrivacyConfig>>? = null
    private val relay = Observer<ApiResponse<PrivacyConfig>> { MessageBus.getInstance().post(it) }

    /** Follows the config answers of the app information in force. */
    fun start() {
        val info = AppBootstrap.config as? BaseAppInfo ?: return
        val status = info.getCertificateStatus()
        if (status === source) {
            return
        }
        source?.removeObserver(relay)
        source = status
        status.observeForever(relay)
    }

    /** Asks the app information for a new config; [force] also hands the current answer on again. */
    fun refresh(force: Boolean) {
        AppBootstrap.config.refreshConfig()
        if (force) {
            source?.value?.let { MessageBus.getInstance().post(it) }
        }
    }

    fun getConfigResponse(): ApiResponse<PrivacyConfig>? = MessageBus.getInstance().messages().value

    /** The privacy switches the config answer's settings carry (each one not given keeps its default). */
    val privacyConfig: RouteFactory?
        get() = getConfigResponse()?.data?.config?.let { Gson().run { fromJson(toJsonTree(it), RouteFactory::class.java) } }

    class MessageBus private constructor() {
        private val data = MutableLiveData<ApiResponse<PrivacyConfig>>()

        fun messages(): LiveData<ApiResponse<PrivacyConfig>> = data

        fun post(response: ApiResponse<PrivacyConfig>) {
            data.postValue(response)
        }

        companion object {
            private val holder by lazy { MessageBus() }

            @JvmStatic
            fun getInstance(): MessageBus = holder
        }
    }

    companion object {
        private val holder by lazy { DataRepository() }

        @JvmStatic
        fun getInstance(): DataRepository = holder
    }
}
