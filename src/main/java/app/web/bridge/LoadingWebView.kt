/*
 * Hosts a WebView from an inflated layout, configures it when initView runs, and shows an animated
 * image over the WebView's parent while a page loads. The chrome client's progress callback drives
 * showLoading and hideLoading, which share the loadingImage field. Some link clicks are handed to
 * another app through an intent while the rest load in place, and release tears the WebView down
 * for good.
 */
package app.web.bridge

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.layout2.base.BaseCustomView
import app.codec.decodeAndDecrypt
import app.ui.web.binding.WebFragmentBinding
import com.app.text.codec.StringDecoder
import com.cxt.bdjyyb.R

abstract class LoadingWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseCustomView(context, attrs) {

    val webView: WebView get() = binding.webView

    private val binding = WebFragmentBinding.inflate(LayoutInflater.from(context), this, true)

    private var loadingImage: ImageView? = null

    fun showLoading(viewGroup: ViewGroup) {
        // onProgressChanged reports many values below 100, so this guard keeps repeated calls from
        // adding more images.
        if (loadingImage != null) {
            return
        }

        loadingImage = ImageView(viewGroup.context)
        loadingImage!!.setImageResource(R.drawable.g9n)
        loadingImage!!.scaleType = ImageView.ScaleType.FIT_XY
        // The image is 150 by 150 pixels and is centred by the four parent constraints, which only
        // apply when the parent is a ConstraintLayout.
        val params = ConstraintLayout.LayoutParams(
                150,
                150
        )

        // 对齐父容器，居中
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

        loadingImage!!.layoutParams = params

        viewGroup.addView(loadingImage)

        // Animates a float property of the image from 0 to 360 over 2000 ms, restarting without
        // end.
        ObjectAnimator.ofFloat(loadingImage, decodeAndDecrypt(byteArrayOf(), 222), 0f, 360f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    fun hideLoading(viewGroup: ViewGroup) {

        if (loadingImage != null) {
            viewGroup.removeView(loadingImage)
            loadingImage!!.animation?.cancel()
            loadingImage = null
        }

    }

    override fun initView() {
        setupWebView2()
    }


    open fun setupWebView2() {

        webView.webViewClient = object : WebViewClient() {
            // Every path returns true, so the WebView never loads a URL by itself; pages that stay
            // in the app are loaded through the explicit loadUrl below.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                try {
                    // A URL that starts with neither prefix goes to the system as a view intent,
                    // and any failure, such as no matching activity, is swallowed by returning
                    // true.
                    if (!url.startsWith(StringDecoder.decode(byteArrayOf(), 207)) && !url.startsWith(decodeAndDecrypt(byteArrayOf(), 140))) {
                        val intent = Intent(decodeAndDecrypt(byteArrayOf(), 142), Uri.parse(url))
                        context.startActivity(intent)
                        return true
                    }

                } catch (e: Exception) {
                    return true
                }
                webView.loadUrl(url)
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {

            // The image is attached to the WebView's parent, which must be a ViewGroup, and is
            // removed once progress reaches 100.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress < 100) {
                    showLoading(view.parent as ViewGroup)
                } else {
                    hideLoading(view.parent as ViewGroup)
                }
            }
        }

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = true
        webSettings.builtInZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        //允许 https 页面加载 http 图片、媒体等被动内容
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //允许访问本地文件
        webSettings.allowFileAccess = true
    }


    /**
     * Blanks the page with empty data before destroying it, and removes the WebView from the
     * layout before destroy is called.
     */
    override fun release() {
        webView.stopLoading()
        webView.loadDataWithBaseURL(null, "", decodeAndDecrypt(byteArrayOf(), 135), decodeAndDecrypt(byteArrayOf(), 173), null)
        webView.clearHistory()
        binding.root.removeView(webView)
        webView.destroy()
    }
}
