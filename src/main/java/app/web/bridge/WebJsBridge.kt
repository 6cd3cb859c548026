/*
 * Exposes app data and tab switching to page JavaScript. Bridge calls arrive on a WebView
 * background thread, so the tab change is posted to the main thread through a coroutine.
 */
package app.web.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.bootstrap.AppBootstrap
import app.codec.decodeAndDecrypt
import app.tabs.TabManager
import app.ui.util.GsonHolder
import com.app.text.codec.StringDecoder
import com.cxt.bdjyyb.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class WebJsBridge(val webView: WebView) {

    val scope = MainScope()

    @JavascriptInterface
    fun getAppName(): String {

        return webView.context.getString(R.string.app_name)
    }

    @JavascriptInterface
    fun switchTab(position: Int) {

        MainScope().launch {

            TabManager.setSelectedPosition(position)
        }
    }

    @JavascriptInterface
    fun getAppInfo(): String {

        // Keys come from decoded strings, and Gson serializes the three values into a single JSON
        // object string.
        val appMap = mapOf(
            decodeAndDecrypt(byteArrayOf(), 188) to AppBootstrap.appName,
            StringDecoder.decode(byteArrayOf(), 216) to AppBootstrap.brand,
            StringDecoder.decode(byteArrayOf(), 248) to AppBootstrap.appId
        )
        return GsonHolder.gson.toJson(appMap)
    }
}
