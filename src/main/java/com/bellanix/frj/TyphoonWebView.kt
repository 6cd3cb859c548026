/*
 * Hosts a web page in a loading-aware WebView, loads a URL built from a configuration value, and
 * gates the page's geolocation prompts by origin and app permission. setupWebView2 configures
 * settings, installs a chrome client and a JavaScript bridge, then loads the URL. The chrome
 * client toggles the loading overlay, records in urlLoaded whether the permission was held when a
 * load finished, and then runs a script. onResume loads the URL again once the permission is held
 * but urlLoaded is still false, so a permission granted outside the page still leads to a fresh
 * load.
 */
package com.bellanix.frj

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.lifecycle2.AppManager
import app.web.bridge.LoadingWebView
import app.web.bridge.WebJsBridge
import app.bootstrap.AppBootstrap
import app.codec.builder.core.TextBuilder
import app.codec.text.cipher.impl.StringCipher
import app.permission.request.PermissionChecker2
import app.permission.request.PermissionUtils
import app.util.log.Logger2
import com.text.codec.core.StringDecoder
import kotlinx.coroutines.launch

class TyphoonWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LoadingWebView(context, attrs) {

    private val logTag = StringDecoder.decode(byteArrayOf(), 40)


    /**
     * Set only when a page load reaches 100 percent, to whether the permission was held at that
     * moment; the geolocation prompt and onResume read it to decide whether to load again.
     */
    private var urlLoaded = false



    /**
     * Built on first access and then cached: the config value goes into a builder, and
     * TextBuilder.appendDecoded adds a decoded suffix and yields the URL string.
     */
    private val typhoonUrlLazy = lazy {
        val builder = StringBuilder()
            .append(AppBootstrap.getConfigValue(StringCipher.decode(byteArrayOf(), 1)))
        TextBuilder.appendDecoded(byteArrayOf(), 170, builder)
    }

    private val typhoonUrl: String by typhoonUrlLazy


    /**
     * Logs, then evaluates a decoded script on the page inside lifecycleScope; the result callback
     * is null, so any return value is dropped.
     */
    private fun runJavascriptCoroutine() {
        Logger2.log(logTag, StringCipher.decode(byteArrayOf(), 229))
        lifecycleScope.launch {
            val aridge10 = StringDecoder.decode(byteArrayOf(), 249)
            webView.evaluateJavascript(aridge10, null)
        }
    }

    private fun isTyphoonOrigin(origin: String?): Boolean {
        if (origin.isNullOrEmpty()) return false
        val expected = Uri.parse(typhoonUrl)
        val actual = Uri.parse(origin)
        return expected.scheme.equals(actual.scheme, ignoreCase = true) &&
                expected.host.equals(actual.host, ignoreCase = true) &&
                effectivePort(expected) == effectivePort(actual)
    }

    /**
     * An explicit port wins; otherwise https gives 443 and http gives 80. Any other scheme gives
     * -1, so two such URIs without ports compare equal.
     */
    private fun effectivePort(uri: Uri): Int {
        if (uri.port != -1) return uri.port
        return when (uri.scheme?.lowercase()) {
            "https" -> 443
            "http" -> 80
            else -> -1
        }
    }

    /**
     * Checked against the application context from AppManager, not the activity.
     */
    private fun hasLocationPermission(): Boolean {
        val res = ContextCompat.checkSelfPermission(
            AppManager.getApp(), StringDecoder.decode(byteArrayOf(), 80)
        )
        return res == PackageManager.PERMISSION_GRANTED
    }

    override fun setupWebView2() {
        super.setupWebView2()
        val webView = this.webView
        with(webView) {

            this.settings.apply {
                this.setGeolocationEnabled(true)
                this.javaScriptCanOpenWindowsAutomatically = true
                this.domStorageEnabled = true
            }
            webChromeClient = object : WebChromeClient() {

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    Logger2.log(logTag, StringCipher.decode(byteArrayOf(), 171) + origin)
                    // Other origins are denied, and the false third argument means the denial is
                    // not retained.
                    if (!isTyphoonOrigin(origin)) {
                        callback?.invoke(origin, false, false)
                        return
                    }
                    val res = ContextCompat.checkSelfPermission(
                        getActivity(), StringCipher.decode(byteArrayOf(), 240)
                    )
                    // With the permission held, the origin is allowed and retained; if no finished
                    // load has yet seen the permission held, the URL is also loaded again.
                    if (res == PackageManager.PERMISSION_GRANTED) {
                        if (!urlLoaded) {
                            webView.loadUrl(typhoonUrl)
                            callback?.invoke(origin, true, true)
                        } else {
                            callback?.invoke(origin, true, true)
                        }
                    } else {

                        val checker = PermissionChecker2(getActivity())
                        val permission = StringDecoder.decode(byteArrayOf(), 238)
                        // Adds the decoded permission only if it is absent, so repeated prompts do
                        // not duplicate it; a denial leaves the callback uninvoked.
                        if (!PermissionUtils.contains(checker.permissions, permission)) {
                            checker.permissions.add(permission)
                        }
                        checker.request { _, granted ->
                            if (granted) {
                                Logger2.log(logTag, StringDecoder.decode(byteArrayOf(), 71))
                                callback?.invoke(origin, true, true)
                                // The cache is cleared first, so the delayed load runs against a
                                // fresh cache.
                                clearCache(true)
                                // reload the page shortly after the permission is granted
                                Handler(getActivity().mainLooper).postDelayed({
                                    webView.loadUrl(typhoonUrl)
                                }, 500)
                            }
                        }

                    }
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    super.onPermissionRequest(request)
                    Logger2.log(logTag, StringCipher.decode(byteArrayOf(), 230))
                }

                override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                    super.onPermissionRequestCanceled(request)
                    Logger2.log(logTag, StringCipher.decode(byteArrayOf(), 84))
                }

                // The parent is cast to ViewGroup, so the WebView must be attached to one when
                // progress is reported.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress < 100) {
                        showLoading(view.parent as ViewGroup)
                    } else {
                        hideLoading(view.parent as ViewGroup)
                        Logger2.log(
                            logTag,
                            StringDecoder.decode(byteArrayOf(), 49) + hasLocationPermission()
                        )
                        urlLoaded = hasLocationPermission()

                        runJavascriptCoroutine()

                    }

                }

            }

            // Registered before the first load, so the page's scripts can reach the bridge from
            // the start.
            addJavascriptInterface(WebJsBridge(this), StringCipher.decode(byteArrayOf(), 158))

            loadUrl(typhoonUrl)
        }
    }

    /**
     * Loads only when the permission is held and urlLoaded is false; otherwise the page is left as
     * it is.
     */
    override fun onResume() {
        val shouldLoad = hasLocationPermission() && !urlLoaded
        Logger2.log(
            logTag,
            StringDecoder.decode(byteArrayOf(), 57) + hasLocationPermission() +
                    StringDecoder.decode(byteArrayOf(), 247) + urlLoaded
        )
        if (shouldLoad) {
            webView.loadUrl(typhoonUrl)
        }
    }

    /**
     * Does nothing, so pausing leaves the page and any pending load untouched.
     */
    override fun onPause() {
    }
}
