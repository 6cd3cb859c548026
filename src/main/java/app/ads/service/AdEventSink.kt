package app.ads.service

import android.content.Context
import ads.view.api.AdHost
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import app.info.StatusResult
import app.log.events.SessionTask
import app.page.base.BaseLoader
import app.page.base.Tagged

/** The ad service behind the app's ad routes: loads, binds and counts ads per placement, follows the app's lifecycle. */
interface AdEventSink {
    fun load(source: DownloadTask2, callback: ResultCallback<Tagged<DownloadTask2>>): Boolean

    fun getView(context: Context, tag: String): StatusResult<BaseLoader>

    fun attachTab(tag: DownloadTask2, host: AdHost, callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask?

    fun release(tag: String)

    fun refresh()

    fun isCached(tag: String): Boolean

    fun getCount(pool: String): Int

    fun pause()

    fun resume()

    fun onStop()

    fun onDestroy()
}
