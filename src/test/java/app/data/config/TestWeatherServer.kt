package app.data.config

import app.network.client.ApiClient
import app.network.request.body.ApiRequestFactory
import app.network.request.body.ApiService
import android.os.Looper
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import stub.server.WeatherServer

/** The weather tests' set-up: a server holding the test places, with the app's weather service pointed at it. */
object TestWeatherServer {
    fun start(): WeatherServer {
        val server = WeatherServer(Paths.get(javaClass.getResource("/stub/weather-places.json")!!.toURI()))
        // The app's own client sends a header whose hidden name is empty, which OkHttp refuses:
        // the service here runs on a plain client, the rest of the path is the app's.
        ApiRequestFactory.service = ApiClient.buildRetrofit(server.start(), OkHttpClient()).create(ApiService::class.java)
        // A failed fetch cancels the weather scope for good (an earlier test's fetch from its stopped server): a live one.
        WeatherState.scope = CoroutineScope(Dispatchers.IO)
        return server
    }

    /** Lets the fetches still running answer, and delivers what they posted before the looper's reset drops it
     *  (a LiveData whose post is dropped never posts again), then stops the server. */
    fun stop(server: WeatherServer) {
        runBlocking { WeatherState.scope.coroutineContext[Job]!!.children.forEach { it.join() } }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }
}
