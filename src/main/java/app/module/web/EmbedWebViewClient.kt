/*
 * Records whether the current main-frame page load failed and reports that result when the page
 * finishes. Both navigation hooks clear the flag, and both error hooks set it. onPageFinished
 * passes hasError() to onPageLoaded and then forwards the view and url to the listener. As a
 * result, the flag reflects only errors seen since the last intercepted navigation.
 */
package app.module.web

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class EmbedWebViewClient(public var listener: WebViewBinder?) : WebViewClient() {
    /**
     * Holds 0x01 after an error and 0x00 otherwise, and only setErrorFlag writes it.
     */
    private var errorFlag:Int = 0;

    fun setErrorFlag(value:Boolean){
        errorFlag = if(value) 0x01 else 0x00
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A null view or url skips both onPageLoaded and the listener call.
        view ?: return
        url ?: return
        onPageLoaded(view,url,hasError())
        listener?.loadUrl(view,url)
    }
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        setErrorFlag(true)
    }
    open fun onPageLoaded(view: WebView?,url: String?,hasError:Boolean) {}

    fun hasError():Boolean{
        return errorFlag != 0
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        setErrorFlag(false)
        if(view == null) return true
        if(url == null) return true
        return super.shouldOverrideUrlLoading(view, url)
    }
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures mark the page as failed, so a failed image or other subresource
        // leaves the flag clear.
        if(request.isForMainFrame){
            super.onReceivedError(view,error.errorCode,error.description.toString(),request.url.toString())
            setErrorFlag(true)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        setErrorFlag(false)
        return super.shouldOverrideUrlLoading(view, request)
    }

}
