/*
 * Fragment that shows a single WebView. initViews first makes sure a MemoryCache instance exists,
 * then takes a NavigationArgs out of it under a decoded key. If none is found, it closes the host
 * activity; otherwise it configures the WebView settings and the two clients and loads url.
 * findCachedView memoizes view lookups in viewCache, which is cleared when the view is destroyed.
 */
package app.ui.web.browser

import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import app.storage.cache.MemoryCache
import app.ui.base2.BaseFragment
import app.core.ui.viewmodel.BaseViewModel
import app.ui.web.browser.databinding.WebViewBinding
import com.cxt.bdjyyb.R
import com.strings.codec.util.StringDecoder

/**
 * [createViewModel] 备注：创建视图模型 - ViewModel
 */
class WebViewFragment : BaseFragment<WebViewBinding, BaseViewModel>(R.layout.reh) {

    var url: String? = ""

    companion object {
        // 类加载时执行一次解码调用，结果不使用
        init {
            StringDecoder.decode(byteArrayOf(), 117)
        }
    }

    /**
     * [initViews] 备注：初始化页面
     */
    override fun initViews() {
        // Creating the cache lazily means the !! on the next line cannot meet a null.
        if (MemoryCache.instance==null) {
            MemoryCache.instance = MemoryCache() 
        }
        // The as? cast gives null both when nothing is stored and when the stored object has
        // another type.
        val args = MemoryCache.instance!!.take(StringDecoder.decode(byteArrayOf(),196)) as? NavigationArgs
        if (args==null) {
            // Missing arguments close the whole activity and skip all WebView setup.
            requireActivity().finish()
            return
        }
        this.url = null
        val viewmodel = viewModel as WebViewModel
        val webView = (binding as WebViewBinding).webView
        with(viewmodel) {
            val webSettings = webView.settings
            webView.settings.setBlockNetworkImage(false);
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.webViewClient = UrlWebViewClient()
            webView.webChromeClient = CustomWebChromeClient()
        }
        (binding as WebViewBinding).webView.loadUrl(url.orEmpty())
    }

    /**
     * [onDestroyView] 备注：销毁视图
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so they are dropped.
        viewCache.clear()
    }


    override val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are stored. A view not found now is searched again on the next call.
     */
    override fun findCachedView(resId: Int): View? {
        var cached = viewCache[resId]
        if (cached == null) {
            cached = view?.findViewById(resId)
            if (cached != null) {
                viewCache[resId] = cached
            }
        }
        return cached
    }

    /**
     * [createViewModel] 备注：创建视图模型
     */
    override fun createViewModel(): BaseViewModel {
        // The factory always yields a WebViewModel, which initViews later casts viewModel to.
        return ViewModelProvider(this, WebViewModel.WebViewModelFactory()).get(WebViewModel::class.java)
    }
}
