/*
 * Records whether the current page load failed, and decides which URLs the WebView loads itself.
 * Either onReceivedError override sets errorState to 1, and the newer one does so only for
 * main-frame requests. The request-based shouldOverrideUrlLoading resets errorState to 0, so the
 * flag reflects the latest navigation when onPageFinished reads it after its null checks. The
 * string-based overload lets only URLs with one of two decoded prefixes load.
 */
package app.ui.web.browser

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.codec.decodeAndDecrypt
import com.strings.codec.util.StringDecoder

/**
 * 描述：自定义 WebViewClien
 */
class UrlWebViewClient : WebViewClient() {
	// 0:过程,1:错误
    var errorState = 0

    /**
     * 网页加载结束
     *
     * @param webView
     * @param url
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)

        if (webView == null) {
            return
        }

        if (url == null) {
            return
        }

        if (errorState != 1)
		{
		}
    }

    /**
     * 页面显示如果错误回调(低版本)
     *
     * @param webView
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        errorState = 1
    }

    /**
     * 网页重定向
     *
     * @param webView
     * @param request
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        // A new navigation clears any earlier failure before loading starts.
        errorState = 0

        // The framework default passes request.url as a string to the String overload below, so
        // the prefix check still decides.
        return super.shouldOverrideUrlLoading(webView, request)
    }

    /**
     * 网页显示错误回调(新版本)
     *
     * @param webView
     * @param request
     * @param error
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors on subresources, such as a failed image, are ignored.
        if (request.isForMainFrame) {
            super.onReceivedError(
                webView,
                error.errorCode,
                error.description.toString(),
                request.url.toString()
            )

            errorState = 1
        }
    }

    /**
     * 判断是否拦截当前网址的加载
     * @param webView
     * @param url
     *
     * @return true|false
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        return if (url == null) {
            false
        } else {
            // Returning true stops the WebView from loading the URL. A null URL returns false and
            // loads normally.
            !(url.startsWith(decodeAndDecrypt(byteArrayOf(),161)) || url.startsWith(StringDecoder.decode(byteArrayOf(),18)))
        }
    }
}
