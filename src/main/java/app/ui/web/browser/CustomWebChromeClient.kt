package app.ui.web.browser

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 描述： 自定义 WebChromeClient
 */
class CustomWebChromeClient : WebChromeClient() {

    /**
     * 监听数据加载进度
     *
     * @param view
     * @param newProgress
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    /**
     * 文件选择回调
     *
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     *
     * @return 始终返回 true
     *
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?): Boolean
    {
        return true
    }
}
