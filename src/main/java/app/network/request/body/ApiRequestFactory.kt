package app.network.request.body

import app.bootstrap.AppBootstrap
import app.feature.data.remote.location.api.model.ApiResponse2
import app.net.decrypt.BodyDecryptInterceptor
import app.network.client.ApiClient
import shared.json.holder.GsonHolder
import app.warp.request.model.RequestWarp
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the weather requests' bodies and runs them against [ApiService] at the app's base address.
 */
object ApiRequestFactory {

    private var api: ApiService? = null

    /** The weather service at the app's base address, built on first use; its answers' encrypted bodies are decrypted. */
    var service: ApiService
        get() = api ?: ApiClient.createService(AppBootstrap.baseUrl, ApiService::class.java) {
            it.addInterceptor(BodyDecryptInterceptor())
        }.also { api = it }
        set(value) {
            api = value
        }

    /** The request as JSON, with [type] naming what is asked. */
    fun createRequestBody(request: RequestWarp, type: String): RequestBody {
        val json = GsonHolder.gson.toJsonTree(request).asJsonObject
        json.addProperty("type", type)
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /** Emits the payload of a successful response; nothing when the server reports a failure. */
    fun <T> requestFlow(call: suspend (ApiService) -> ApiResponse2<T>): Flow<T> = mapAndEmit { call(service) }
}
