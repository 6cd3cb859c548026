/*
 * Exposes three methods to JavaScript in the given WebView. postWeatherInfo parses a JSON string
 * into Address2 with Gson and passes it to weatherCallback. sendCurrentLocation reloads the
 * WebView with a URL built around the location. startLocation bumps startCount so LiveData
 * observers can react.
 */
package app.data.config

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import app.feature.data.remote.location.api.model.Address2
import com.google.gson.Gson
import com.strings.runtime.codec.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WeatherJsBridge(val webView: WebView) {
    var weatherCallback: ((Address2) -> Unit)? = null
    val startCount = MutableLiveData(0)

    @JavascriptInterface
    fun postWeatherInfo(info: String?) {
        Logger2.logTagged(decodeAndDecrypt(byteArrayOf(), 0x64), StringDecoder.decode(byteArrayOf(), 0x93) + info)
        // A null info is only logged, and the parsed address is silently dropped when no callback
        // is set.
        info?.let {
            val address = Gson().fromJson(it, Address2::class.java)
            weatherCallback?.invoke(address)
        }
    }

    @JavascriptInterface
    fun sendCurrentLocation(location: String) {
        Logger2.logEvent(decodeAndDecrypt(byteArrayOf(), 0x89), StringDecoder.decode(byteArrayOf(), 0xab) + location)
        // JavascriptInterface methods are called on a background thread, but WebView must be used
        // on the main thread, so loadUrl is moved to Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            webView.loadUrl(decodeAndDecrypt(byteArrayOf(), 0) + location + StringDecoder.decode(byteArrayOf(), 0x2b))
        }
    }

    @JavascriptInterface
    fun startLocation() {
        Logger2.logEvent(decodeAndDecrypt(byteArrayOf(), 0xf0), decodeAndDecrypt(byteArrayOf(), 0x36))
        // Starting from 0, the first call posts 1, the next posts 2.
        startCount.postValue(startCount.value?.plus(1))
    }

    companion object {
        private val TAG = decodeAndDecrypt(byteArrayOf(), 0x55)
    }
}
