/*
 * Requests and launches pages by path, reporting outcomes through optional callbacks. Every launch
 * variant ends in launch: path variants wrap the string in LaunchParams, predicate variants
 * forward only the AdPredicate meta of each tagged result, and the open variants fix fallback to
 * true. The route service is fetched from RouteFactory.holder on each call rather than kept.
 */
package app.ads.lifecycle

import android.content.Context
import app.sdk.core.ads.service.RouteFactory
import app.page.base.Tagged
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import com.ads.splash.AdSplashActivity
import com.O.Oo.splash.SplashActivity
import com.shared.text.codec.StringDecoder

object LinkRouter {

    /**
     * A non-null callback selects requestItem so the result reaches it; otherwise requestDefault
     * is used.
     */
    fun route(path: String, cb: ResultCallback<Tagged<DownloadTask2>>? = null) {
        if (cb != null) {
            RouteFactory.holder.instance().requestItem(path, cb)
        } else {
            RouteFactory.holder.instance().requestDefault(path)
        }
    }

    fun launch(
        ctx: Context,
        params: SplashActivity.LaunchParams,
        fallback: Boolean = true,
        callback: ResultCallback<Tagged<DownloadTask2>>? = null
    ): Boolean {
        // Without fallback, a page with no registered tab is reported as not found instead of launched
        if (!fallback && !RouteFactory.holder.instance().hasTab(params.pageId)) {
            // The result carries NOT_FOUND meta and a DownloadTask2 built from the page id.
            callback?.accept(
                Tagged(
                    DownloadTask2(params.pageId),
                    AdPredicate.NOT_FOUND,
                    StringDecoder.decode(ByteArray(0), 79)
                )
            )
            // Reached only with fallback false and no tab for the page id; the activity is then
            // not started.
            return false
        }
        // With fallback true the tab check is skipped, so this path always returns true.
        SplashActivity.Launcher.startActivity(ctx, params, callback)
        return true
    }

    fun launchWithPredicate(
        ctx: Context,
        params: SplashActivity.LaunchParams,
        fallback: Boolean = true,
        callback: ResultCallback<AdPredicate>? = null
    ): Boolean {
        // The wrapper is built even when callback is null, and then it drops every result.
        return launch(
            ctx,
            params,
            fallback,
            ResultCallback {
                callback?.accept(it.meta)
            }
        )
    }

    fun launchPath(
        ctx: Context,
        path: String,
        fallback: Boolean = true,
        callback: ResultCallback<Tagged<DownloadTask2>>? = null
    ): Boolean {
        return launch(ctx, SplashActivity.LaunchParams(path), fallback, callback)
    }

    fun launchPathPredicate(
        ctx: Context,
        path: String,
        fallback: Boolean = true,
        callback: ResultCallback<AdPredicate>? = null
    ): Boolean {
        return launchWithPredicate(ctx, SplashActivity.LaunchParams(path), fallback, callback)
    }

    fun openPage(
        ctx: Context,
        path: String,
        callback: ResultCallback<Tagged<DownloadTask2>>? = null
    ): Boolean {
        return launchPath(ctx, path, true, callback)
    }

    fun openPagePredicate(
        ctx: Context,
        path: String,
        callback: ResultCallback<AdPredicate>? = null
    ): Boolean {
        return launchPathPredicate(ctx, path, true, callback)
    }

    /**
     * Same check launch uses when fallback is false.
     */
    fun hasRoute(path: String): Boolean {
        return RouteFactory.holder.instance().hasTab(path)
    }

    /**
     * The vararg paths are passed on as an array.
     */
    fun startAds(ctx: Context, vararg paths: String) {
        AdSplashActivity.navigator.startActivity(ctx, paths)
    }
}
