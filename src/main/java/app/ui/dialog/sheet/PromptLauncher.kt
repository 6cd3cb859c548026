/*
 * Starts ContentActivity for a route and reports the outcome through callbacks, and can first
 * check that RouteFactory has a tab for the route. Every launch variant ends in launchIfAllowed,
 * which runs the check and wraps the caller's callback in LaunchCallback. LaunchCallback forwards
 * each result, and when the result is SHOWN it clears the foreground state of a MonitoredActivity
 * context. Variants that take a ResultCallback<AdPredicate> adapt it so the caller sees only the
 * result's meta value.
 */
package app.ui.dialog.sheet

import android.content.Context
import app.sdk.core.ads.service.RouteFactory
import app.codec.decodeAndDecrypt
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.foreground.MonitoredActivity
import app.info.ResultCallback
import app.page.base.Tagged
import com.bellanix.content.ContentActivity

object PromptLauncher {

    /**
     * Forwards to the wrapped callback before it updates the foreground flag; a context that is
     * not a MonitoredActivity is left unchanged.
     */
    class LaunchCallback(
        private val context: Context,
        private val callback: ResultCallback<Tagged<DownloadTask2>>?
    ) : ResultCallback<Tagged<DownloadTask2>> {
        override fun accept(value: Tagged<DownloadTask2>) {
            callback?.accept(value)
            val status = value.meta
            if (status == AdPredicate.SHOWN) {
                (context as? MonitoredActivity)?.setInForeground(false)
            }
        }
    }

    fun isAllowed(route: String): Boolean = RouteFactory.getInstance().hasTab(route)

    fun setListener(route: String, callback: ResultCallback<Tagged<DownloadTask2>>? = null) {
        if (callback != null) {
            RouteFactory.getInstance().requestItem(route, callback)
        } else {
            RouteFactory.getInstance().requestDefault(route)
        }
    }

    fun launchIfAllowed(
        context: Context,
        request: ContentActivity.ContentParams,
        skipCheck: Boolean = true,
        callback: ResultCallback<Tagged<DownloadTask2>>? = null
    ): Boolean {
        // skipCheck defaults to true, so hasTab is checked only when a caller passes false. For
        // example, skipCheck=false with hasTab returning false sends UNAVAILABLE to the callback
        // and returns false, and no activity is started.
        if (!skipCheck && !RouteFactory.getInstance().hasTab(request.url)) {
            callback?.accept(Tagged(DownloadTask2(request.url), AdPredicate.UNAVAILABLE, decodeAndDecrypt(byteArrayOf(), 231)))
            return false
        }
        ContentActivity.startActivity(context, request, LaunchCallback(context, callback))
        // True only means ContentActivity.startActivity was called; the outcome reaches the caller
        // through LaunchCallback.
        return true
    }

    fun launch(context: Context, request: ContentActivity.ContentParams, skipCheck: Boolean = true, callback: ResultCallback<AdPredicate>? = null): Boolean {
        // The lambda is never null, so LaunchCallback always has a delegate even when callback is
        // null; the AdPredicate caller receives only result.meta.
        return launchIfAllowed(context, request, skipCheck) { result ->
            callback?.accept(result.meta)
        }
    }

    fun launchByName(context: Context, route: String, skipCheck: Boolean = true, callback: ResultCallback<AdPredicate>? = null): Boolean {
        return launch(context, ContentActivity.ContentParams(route), skipCheck, callback)
    }

    /**
     * skipCheck is fixed to true, so this path never consults hasTab.
     */
    fun launchWithCallback(context: Context, route: String, callback: ResultCallback<Tagged<DownloadTask2>>? = null): Boolean {
        return launchRequest(context, route, skipCheck = true, callback = callback)
    }

    /**
     * Like launchWithCallback, this fixes skipCheck to true, but it reports only the AdPredicate.
     */
    fun launchDefault(context: Context, route: String, callback: ResultCallback<AdPredicate>? = null): Boolean {
        return launchByName(context, route, skipCheck = true, callback = callback)
    }

    fun launchRequest(
        context: Context,
        route: String,
        skipCheck: Boolean = true,
        callback: ResultCallback<Tagged<DownloadTask2>>? = null
    ): Boolean {
        return launchIfAllowed(context, ContentActivity.ContentParams(route), skipCheck = skipCheck, callback = callback)
    }
}
