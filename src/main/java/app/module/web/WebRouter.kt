/*
 * Routes web-page requests through the router API and hands a RouteParams to the destination. open
 * and getService store the params in RouteStore under a key before navigating, so the opened
 * screen can read them back. createFragment instead passes url, title and extra data as string
 * arguments. RouteParams then copies its fields onto a WebPageActivity, WebToolbarFragment or
 * WebPageFragment.
 */
package app.module.web

import android.content.Context
import app.codec.decodeAndDecrypt
import app.core.BaseViewCacheFragment
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.router.core.api.launcher.ArouterApi
import app.nav.fragment2.ArouterContext
import app.util.log.Logger2
import com.strings.codec.StringDecoder.decode
import com.web.WebPageActivity
import tasks.serial.RouteStore

object WebRouter {

    @JvmField
    val KEY_PRIMARY: String = decode(byteArrayOf(), 97)

    @JvmField
    val KEY_SECONDARY: String = decodeAndDecrypt(byteArrayOf(), 62)

    @JvmStatic
    fun open(ctx: Context?, arg: RouteParams) {
        // The params are stored before navigation so that they are already in RouteStore when the
        // destination is created.
        RouteStore.getInstance().put(decodeAndDecrypt(byteArrayOf(), 211), arg)
        Logger2.log(decode(byteArrayOf(), 140), decode(byteArrayOf(), 149) + arg.url)
        // With a context, navigation goes through an ArouterContext wrapper and its base context;
        // with null, it goes through the shared ArouterApi instance without a context.
        if (ctx != null) {
            val fctx = ArouterContext(ctx)
            fctx.router.build(decodeAndDecrypt(byteArrayOf(), 217)).navigation(fctx.getBaseContext())
        } else {
            ArouterApi.getInstance().build(decode(byteArrayOf(), 183)).navigation()
        }
    }

    @JvmStatic
    fun createFragment(ctx: Context?, arg: RouteParams): CachedViewFragment? {
        val f = ArouterApi.getInstance().build(decodeAndDecrypt(byteArrayOf(), 146)).apply {
            withString(decode(byteArrayOf(), 145), arg.url)
            withString(decode(byteArrayOf(), 141), arg.title)
            // An empty extraData adds no argument, so the receiver sees it as absent rather than
            // as "".
            if (arg.extraData.isNotEmpty()) {
                withString(decodeAndDecrypt(byteArrayOf(), 185), arg.extraData)
            }
        }.navigation()
        // The safe cast returns null when navigation yields anything other than a
        // CachedViewFragment, null included.
        return f as? CachedViewFragment
    }

    @JvmStatic
    fun getService(ctx: Context?, arg: RouteParams): BaseViewCacheFragment {
        RouteStore.getInstance().put(decodeAndDecrypt(byteArrayOf(), 233), arg)
        // This cast is unchecked, so a result that is not a BaseViewCacheFragment throws
        // ClassCastException.
        return ArouterApi.getInstance().build(decodeAndDecrypt(byteArrayOf(), 30)).navigation() as BaseViewCacheFragment
    }

    data class RouteParams(
        var url: String,
        var title: String = "",
        var referrer: String = "",
        var extraData: String = "",
        var enabled: Boolean = false
    ) {

        /**
         * Here extraData goes to pageTag and referrer goes to sessionKey.
         */
        fun applyToIntent(intent: WebPageActivity) {
            intent.apply {
                pageTitle = this@RouteParams.title
                pageUrl = url
                pageTag = extraData
                sessionKey = this@RouteParams.referrer
                loaded = enabled
            }
        }

        fun applyToFragment(fragment: WebToolbarFragment) {
            fragment.title = title
        }

        /**
         * Here extraData goes to pageTitle and referrer goes to fallbackName, which differs from
         * applyToIntent.
         */
        fun copyTo(page: WebPageFragment) {
            page.apply {
                url = this@RouteParams.url
                pageTitle = extraData
                fallbackName = referrer
                forceReload = enabled
            }
        }
    }
}
