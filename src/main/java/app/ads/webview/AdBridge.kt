/*
 * Handles an ad-show call from page script by asking PreloadManager whether an ad is already
 * loaded. If it is, the ad is shown with a callback that reports each outcome back to the page; if
 * not, a preload starts and the page is told at once. Every report to the page is a loadUrl built
 * from a decoded prefix, the adIndex and a decoded suffix, run on the main thread inside the
 * owner's lifecycle scope.
 */
package app.ads.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.codec.decodeAndDecrypt
import app.codec.text.BuilderStringDecryptor
import app.crypto.support.TokenStore
import app.dispatch.stub.DispatchStub
import app.filter.model.DownloadTask2
import app.lifecycle.bridge.PreloadManager
import app.log.core.log as beginBanner
import com.shared.text.codec.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * JavaScript Bridge：供 H5 广告页调用原生广告能力
 */
class AdBridge(
    private val lifecycleOwner: LifecycleOwner,
    private val webView: WebView
) {

    /**
     * Exposed to the WebView's JavaScript, whose calls arrive off the main thread, so the WebView
     * is only touched from coroutines on Dispatchers.Main.
     */
    @JavascriptInterface
    fun onAdShow(adIndex: Int) {
        TokenStore.instance.beginBanner(decodeAndDecrypt(byteArrayOf(), 5), BuilderStringDecryptor.TextBuilder.concat(byteArrayOf(), 136, StringBuilder(), adIndex))

        if (PreloadManager.instance.isLoaded(decodeAndDecrypt(byteArrayOf(), 90))) {
            // 已预加载，直接渲染
            PreloadManager.instance.show(
                lifecycleOwner,
                StringDecoder.decode(byteArrayOf(), 207),
                object : DispatchStub() {
                    override fun onCreate(task: DownloadTask2) {
                        // lifecycleScope cancels this coroutine once the owner is destroyed, so no
                        // URL is loaded after that point.
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            TokenStore.instance.beginBanner(decodeAndDecrypt(byteArrayOf(), 84), StringDecoder.decode(byteArrayOf(), 200))
                            webView.loadUrl(StringDecoder.decode(byteArrayOf(), 72) + adIndex + StringDecoder.decode(byteArrayOf(), 182))
                        }
                    }

                    // Second callback outcome; it reports through a different encoded URL than
                    // onCreate, carrying the same adIndex.
                    override fun onPause(task: DownloadTask2) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            TokenStore.instance.beginBanner(StringDecoder.decode(byteArrayOf(), 146), decodeAndDecrypt(byteArrayOf(), 48))
                            webView.loadUrl(decodeAndDecrypt(byteArrayOf(), 43) + adIndex + decodeAndDecrypt(byteArrayOf(), 203))
                        }
                    }
                }
            )
        } else {
            // 未预加载，实时加载
            PreloadManager.instance.preload(
                lifecycleOwner,
                decodeAndDecrypt(byteArrayOf(), 25),
                DispatchStub()
            )

            // The page is notified immediately, without waiting for the preload, whose
            // DispatchStub has no overrides.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                TokenStore.instance.beginBanner(StringDecoder.decode(byteArrayOf(), 7), decodeAndDecrypt(byteArrayOf(), 144))
                webView.loadUrl(decodeAndDecrypt(byteArrayOf(), 123) + adIndex + decodeAndDecrypt(byteArrayOf(), 81))
            }
        }
    }
}
