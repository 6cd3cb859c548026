/*
 * Sets up a WebView and publishes its loading, progress and URL state through LiveData.
 * configureWebView installs the settings, one of two WebViewClients, a download listener and a
 * chrome client. The chrome client reports progress, runs a script at 100 percent and forwards
 * file chooser requests to an activity. The chosen file comes back through onFileChooserResult,
 * which hands it to the callback the chrome client stored. loadUrl loads whatever value urlState
 * holds, so setUrl must have taken effect first.
 */
package app.module.web

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppHolder
import app.nav.fragment2.findActivity
import app.lifecycle.rx.Resource
import app.util.log.Logger2
import app.codec.core.cipher.TextBuilder
import app.codec.text.cipher.strings.TextDecoder
import app.databinding.base.UriLauncher
import com.core.text.codec.StringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class WebViewModel : ViewModel() {
    /**
     * The same code is sent with the chooser intent and must match in onFileChooserResult before
     * an OK result is delivered.
     */
    private val requestCode = 0x9001
    /**
     * This holds the WebView's callback between onShowFileChooser and onFileChooserResult, and is
     * cleared after delivery so one callback is answered once.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    val loadingState = MutableLiveData<Resource<Boolean>>(Resource.Success(true))
    val progressState = MutableLiveData<Resource<Int>>(Resource.Error(TextDecoder.decode(byteArrayOf(), 86)))
    val urlState = MutableLiveData<Resource<String>>(Resource.Error(TextDecoder.decode(byteArrayOf(), 39)))
    /**
     * The client lowercases each scheme before comparing, so only lowercase entries can match.
     */
    val allowedSchemes = mutableListOf<String>()

    /**
     * A null or empty uri does nothing. Otherwise a prefix is added unless the text already starts
     * with one, and the script's result is only logged.
     */
    private fun runScript(uri:String?,webView:WebView){
        if(!uri.isNullOrEmpty()){
            var scriptUri:String = uri
            if(!scriptUri.startsWith(TextDecoder.decode(byteArrayOf(), 249))){
                scriptUri = TextBuilder.concat(byteArrayOf(), 45, StringBuilder(), scriptUri)
            }
            webView.evaluateJavascript(scriptUri,::onScriptResult)
        }
    }

    private fun onScriptResult(result: String?) {
        Logger2.d(TextDecoder.decode(byteArrayOf(), 28) + this.urlState)
    }

    /**
     * Returns false, after a toast, when starting the chooser throws, for example because no
     * activity handles the intent.
     */
    fun openFileChooser(activity:Activity):Boolean{
        val chooserIntent = Intent(TextDecoder.decode(byteArrayOf(), 176))
        chooserIntent.addCategory(TextDecoder.decode(byteArrayOf(), 16))
        chooserIntent.type = StringDecoder.decode(byteArrayOf(), 13)

        var result = true
        try {
            activity.startActivityForResult(Intent.createChooser(chooserIntent,TextDecoder.decode(byteArrayOf(), 83)),requestCode)
        }catch (e:Exception){
            Toast.makeText(AppHolder.instance.application,TextDecoder.decode(byteArrayOf(), 200), Toast.LENGTH_SHORT).show()
            result = false
        }

        return result
    }

    /**
     * A cancel answers the callback with null whatever the request code. OK is answered only for
     * this model's code, and with null if the intent has no data. Any other result code leaves the
     * callback pending.
     */
    fun onFileChooserResult(requestCode:Int,resultCode:Int,intent: Intent?){
        when(resultCode){
            RESULT_CANCELED ->{
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
            RESULT_OK -> {
                if(requestCode == this.requestCode){
                    fileCallback?.onReceiveValue(intent?.data?.let { arrayOf(it) })
                    fileCallback = null
                }
            }
        }
    }

    fun configureWebView(webView: WebView,url:String?,binder:WebViewBinder?,filterByUrl:Boolean){
        webView.settings.blockNetworkImage = false
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // filterByUrl true checks each link with UriLauncher, while false checks the link's scheme
        // against allowedSchemes.
        webView.webViewClient = if(filterByUrl) {
            UrlFilterClient(binder)
        }
        else{
            SchemeFilterClient(binder)
        }
        webView.setDownloadListener(DownloadStartListener())

        webView.webChromeClient = object:WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the script comes from the url passed to configureWebView, not from
                // urlState, and it runs again each time a page reaches 100.
                if(newProgress==100) {
                    progressState.postValue(Resource.Success(100))
                    runScript(url,webView)
                }
                else {progressState.postValue(Resource.Loading(newProgress))}
                super.onProgressChanged(view, newProgress)
            }

            // Returning true tells the WebView to wait for onReceiveValue. The force unwraps throw
            // if the view's context has no activity.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                fileCallback = filePathCallback
                openFileChooser(webView!!.context!!.findActivity()!!)
                return true
            }
        }
    }

    fun setUrl(url:String){
        urlState.postValue(Resource.Success(url))
    }

    fun loadUrl(webView: WebView) {
        // The error flag is only reset on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            with(webView.webViewClient){
                if(this is EmbedWebViewClient){
                    setErrorFlag(false)
                }
            }
        }
        // If urlState holds no resource, or its value is null, nothing is loaded.
        urlState.value?.value?.let { webView.loadUrl(it) }
    }

    /**
     * Returns true only when history allowed a step back, so a caller can handle the back press
     * itself otherwise.
     */
    fun goBack(webView: WebView?):Boolean{
        var result =false
        webView?.let {
            if(it.canGoBack()){
                result = true
                it.goBack()
            }
        }
        return result
    }


    inner class SchemeFilterClient(binder: WebViewBinder?) :EmbedWebViewClient(binder){

        override fun onPageLoaded(webview:WebView?,url:String?,hasError:Boolean){
            super.onPageLoaded(webview, url, hasError)
            if(!hasError){
                loadingState.postValue(Resource.Success(true))
            }
            else{
                loadingState.postValue(Resource.Error(TextDecoder.decode(byteArrayOf(), 30),true))
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if(view ==null)true
            else{
                if(url == null) return true
                Uri.parse(url).scheme?.lowercase(Locale.getDefault())?.let { !allowedSchemes.contains(it)}?:true
            }
        }
    }

    /** 指定したリンク以外を表示しないClient */
    inner class UrlFilterClient(binder: WebViewBinder?) : EmbedWebViewClient(binder){
        /**
         * The consumer records the verdict for the URI that UriLauncher reports to it.
         */
        private val uriConsumer: UriConsumer = UriConsumer()
        private val urlChecker: UriLauncher =  UriLauncher(uriConsumer)

        inner class UriConsumer : Consumer<Uri>{
            private var allowed = false
            fun reset(){
                this.allowed = false
            }

            fun setAllowed(allowed:Boolean){
                this.allowed = allowed
            }

            fun isAllowed():Boolean{
                return allowed
            }

            override fun accept(T: Uri) {
                allowed = urlChecker.isHttpUri(T)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if(view==null){true}
            else{
                if(url == null) return true
                // Resetting first means a verdict from an earlier link can't carry over. The flag
                // is read only after openUri returns a nonzero result, and the load proceeds
                // through super only when the flag is then true.
                uriConsumer.reset()
                if(urlChecker.openUri(url) != 0){
                    if(uriConsumer.isAllowed()){
                        super.shouldOverrideUrlLoading(view, url)
                    }
                    else true
                }
                else true
            }
        }
    }

}
