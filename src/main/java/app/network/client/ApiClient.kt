/*
 * Creates Retrofit service instances backed by OkHttp clients that share one dispatcher and use
 * the same cache size, header injection, timeouts and body logging. createService builds a new
 * client on every call, while createServiceWithOptions reuses a client stored for each pair of
 * redirect and caching flags. decodeEncryptedBody is a separate helper that decrypts one field of
 * a JSON response and writes the result back into the same object.
 */
package app.network.client

import android.os.Build
import androidx.collection.ArrayMap
import app.codec.decodeAndDecrypt
import app.activity.AppStateHolder
import app.info.ResultCallback
import app.network.client.config.RetrofitConfig
import app.crypto.support.AesCipher
import app.crypto.support.ApplicationHolder
import app.log.core.Logger3
import app.crypto.support.NetworkUtils
import com.app.text.codec.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds OkHttp clients and service instances for the network layer.
 * Clients created from the redirect and cache flags are reused per flag pair.
 */
object ApiClient {

    /**
     * A single lazily created Dispatcher is shared by every client built here, so request
     * concurrency limits apply across all of them together.
     */
    private val dispatcher by lazy { Dispatcher() }
    /**
     * Keyed by strings such as "true:false"; ArrayMap is not thread-safe, so it is only read and
     * written inside the synchronized getCachedClient.
     */
    private val clientCache = ArrayMap<String, OkHttpClient>()

    /**
     * Calls buildClient each time, so every service created here gets its own client and cache
     * object rather than a reused one.
     */
    fun <T> createService(
        baseUrl: String,
        serviceClass: Class<T>,
        configurator: ResultCallback<OkHttpClient.Builder>? = null
    ): T = buildRetrofit(baseUrl, buildClient(configurator)).create(serviceClass)

    fun <T> createServiceWithOptions(
        baseUrl: String,
        serviceClass: Class<T>,
        allowRedirects: Boolean = false,
        enableCacheControl: Boolean = false
    ): T = buildRetrofit(
        baseUrl, getCachedClient(allowRedirects, enableCacheControl)
    ).create(serviceClass)

    /** Decrypts the encrypted payload field and stores the result back into the JSON body. */
    fun decodeEncryptedBody(rawBody: String): String {
        // An empty body is returned unchanged; a non-empty body that is not valid JSON makes the
        // JSONObject constructor throw JSONException.
        if (rawBody.isEmpty()) return rawBody
        val json = JSONObject(rawBody)
        if (!json.has(StringDecoder.decode(byteArrayOf(), 160))) return rawBody

        val encrypted = json.getString(decodeAndDecrypt(byteArrayOf(), 210))
        if (encrypted.isEmpty()) return rawBody

        val decrypted = AesCipher.decrypt(
            encrypted, decryptKey, decryptKey
        )
        // The decrypted text is parsed as a JSONArray when it starts with the decoded prefix and
        // as a JSONObject otherwise, then stored under a field that depends on that choice.
        if (decrypted.startsWith(decodeAndDecrypt(byteArrayOf(), 132))) {
            json.put(StringDecoder.decode(byteArrayOf(), 53), JSONArray(decrypted))
        } else {
            json.put(StringDecoder.decode(byteArrayOf(), 112), JSONObject(decrypted))
        }
        return json.toString()
    }

    // --- Internal ---

    private val decryptKey = decodeAndDecrypt(byteArrayOf(), 21)

    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        val builder = Retrofit.Builder()
        builder.client(client)
        builder.baseUrl(baseUrl)
        // Calls returned through RxJava are subscribed on the io scheduler, so callers need no
        // scheduler of their own for the request.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        // Retrofit tries converters in the order they are added, so types the scalars converter
        // handles never reach the converter from RetrofitConfig.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(RetrofitConfig.create())
        return builder.build()
    }

    fun buildClient(configurator: ResultCallback<OkHttpClient.Builder>? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.dispatcher(dispatcher)

        // When the app state flag is off, the client ignores system proxy settings and always
        // connects directly.
        if (!AppStateHolder.getInstance().enabled) {
            builder.proxySelector(NoProxySelector())
        }

        val cacheDir = File(
            ApplicationHolder.context.cacheDir,
            StringDecoder.decode(byteArrayOf(), 232)
        )
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes of cached responses.
        builder.cache(Cache(cacheDir, 10 * 1024 * 1024L))
        // The value is a decoded prefix plus the SDK level and a semicolon, for example the prefix
        // plus "33;" on SDK 33, so it is never empty here.
        builder.addInterceptor(HeaderInjectInterceptor(
            decodeAndDecrypt(byteArrayOf(), 72) + Build.VERSION.SDK_INT + ';'
        ))

        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(300, TimeUnit.SECONDS)
        builder.readTimeout(300, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)

        val logging = HttpLoggingInterceptor(HttpLogListener())
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)

        // The configurator runs last, so it can override any setting made above.
        configurator?.accept(builder)
        return builder.build()
    }

    @Synchronized
    fun getCachedClient(followRedirects: Boolean = false, enableCaching: Boolean = false): OkHttpClient {
        val key = "$followRedirects:$enableCaching"
        // The first call for a flag pair builds and stores the client; later calls with the same
        // pair return that stored instance.
        return clientCache[key] ?: buildClient(ClientConfigurer(followRedirects, enableCaching)).also {
            clientCache[key] = it
        }
    }

    class HeaderInjectInterceptor(val headerValue: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            if (headerValue.isNotEmpty()) {
                return chain.proceed(
                    original.newBuilder()
                        .header(decodeAndDecrypt(byteArrayOf(), 44), headerValue)
                        .method(original.method, original.body)
                        .build()
                )
            }
            return chain.proceed(original)
        }
    }

    class CacheControlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (!NetworkUtils.isNetworkAvailable()) {
                // 4 × 7 × 24 × 60 × 60 = 2,419,200 seconds, four weeks, appended to the new header
                // value only when no network is available.
                val maxAge = 4 * 7 * 24 * 60 * 60L
                return response.newBuilder()
                    .removeHeader(StringDecoder.decode(byteArrayOf(), 16))
                    .header(decodeAndDecrypt(byteArrayOf(), 119), StringDecoder.decode(byteArrayOf(), 62) + maxAge)
                    .build()
            }
            return response
        }
    }

    private class ClientConfigurer(
        private val followRedirects: Boolean,
        private val enableCaching: Boolean
    ) : ResultCallback<OkHttpClient.Builder> {
        override fun accept(builder: OkHttpClient.Builder) {
            // Turning off redirects disables both plain and SSL redirects, so 3xx responses reach
            // the caller unchanged.
            if (!followRedirects) {
                builder.followRedirects(false).followSslRedirects(false)
            }
            if (enableCaching) {
                builder.addInterceptor(CacheControlInterceptor())
            }
        }
    }

    private class HttpLogListener : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger3.instance.debug(decodeAndDecrypt(byteArrayOf(), 59), message)
        }
    }

    /**
     * Returns NO_PROXY for every URI and ignores connection failures, so no proxy fallback is ever
     * tried.
     */
    private class NoProxySelector : ProxySelector() {
        override fun select(uri: URI?): MutableList<Proxy> =
            arrayListOf(Proxy.NO_PROXY)

        override fun connectFailed(uri: URI?, sa: SocketAddress?, e: IOException?) {
        }
    }

}
