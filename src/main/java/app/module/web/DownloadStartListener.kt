/*
 * Handles WebView download starts by rejecting a null or empty URL, or a content length of zero or
 * less, with an error log, and otherwise passing the URL to a PageLoader's clearPage. The
 * PageLoader is looked up through the router only on first use. If that lookup or the cast fails,
 * the handler stays null and each later download only logs an error.
 */
package app.module.web

import android.webkit.DownloadListener
import app.util.log.Logger2
import app.codec.text.cipher.strings.TextDecoder
import com.core.text.codec.StringDecoder
import app.router.core.api.launcher.ArouterApi

/**
 * 外部提供DownloadStartListener
 */
class DownloadStartListener: DownloadListener {

    private val lazyHandler = lazy{
        ArouterApi.getInstance().build(TextDecoder.decode(byteArrayOf(), 199)).navigation() as? PageLoader
    }

    private val handler:PageLoader?  by lazyHandler

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (url == null || url.isEmpty()) {
            Logger2.e(StringDecoder.decode(byteArrayOf(), 216))
            return
        }
        // An unknown size reported as a negative length also stops here, before the handler is
        // looked up.
        if (contentLength <= 0) {
            Logger2.e(StringDecoder.decode(byteArrayOf(), 195))
            return
        }
        if (handler != null) {
            Logger2.i(StringDecoder.decode(byteArrayOf(), 3) +
                    url + "]")
            handler?.clearPage(url)
        } else {
            Logger2.e(StringDecoder.decode(byteArrayOf(), 232))
        }
    }
}
