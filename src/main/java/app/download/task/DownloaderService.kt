/*
 * Exposes DownloadHelper through the PageLoader interface at a router path. loadPage forwards the
 * url to an async status query, clearPage starts a download for the key, and init creates and
 * registers a ConnectivityReceiver.
 */
package app.download.task

import android.content.Context
import app.module.web.PageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.core.Single

@Route(path = "/extsrv/downloader")
class DownloaderService : PageLoader {
    private var receiver: ConnectivityReceiver? = null

    override fun loadPage(url: String): Single<PageLoader.LoadResult> {
        return DownloadHelper.queryStatusAsync(url)
    }

    override fun clearPage(key: String) {
        DownloadHelper.download(key)
    }

    override fun init(context: Context?) {
        context?.let { ctx ->
            if (receiver == null) {
                val created = ConnectivityReceiver(ctx)
                receiver = created
                created.register()
            }
        }
    }
}
