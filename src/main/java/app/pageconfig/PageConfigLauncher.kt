/*
 * Carries a PageConfig between screens: startPage puts the page name and config fields into the
 * extras of a request from AppFacade.parseUri and then navigates, and fromIntent reads a
 * PageConfig back from the launching intent.
 */
package app.pageconfig

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO
import android.app.Activity
import android.content.Context
import app.core.context.AppFacade
import app.lifecycle.scope.AdRequest
import app.lifecycle.scope.RequestBuilder
import app.util.log.Logger2
import com.OO.OOO.oo.O

fun Context.startPage(pageName: String, config: PageConfig = PageConfig(), requestBuilder: (AdRequest) -> Unit = {}) {
    val req = AppFacade.parseUri(ooO0OOoO.ooO0OOoO(byteArrayOf(), 211)).apply {
        extras.putString(ooO0OOoO.ooO0OOoO(byteArrayOf(), 70), pageName)
        extras.putString(O.ooO0OOoO(byteArrayOf(), 94), config.title)
        extras.putInt(ooO0OOoO.ooO0OOoO(byteArrayOf(), 93), config.backgroundColor)
        extras.putInt(O.ooO0OOoO(byteArrayOf(), 38), config.foregroundColor)
        extras.putBoolean(O.ooO0OOoO(byteArrayOf(), 35), config.showHeader)
        extras.putBoolean(ooO0OOoO.ooO0OOoO(byteArrayOf(), 199), config.showFooter)
        // The caller's requestBuilder runs last, after the page fields are put, so it sees them
        // and can add its own extras.
        requestBuilder(this)
    }
    // The navigate callback only logs the result's delayMillis.
    req.navigate(this) { result: RequestBuilder ->
        Logger2.log(
            O.ooO0OOoO(byteArrayOf(), 177),
            O.ooO0OOoO(byteArrayOf(), 170) + result.delayMillis
        )
    }
}

fun Activity.fromIntent(): PageConfig {
    val config = PageConfig()
    // This is null when the activity has no intent or no extras, and then every field takes its
    // default.
    val bundle = this.intent?.extras
    // Bundle.getInt and getBoolean return 0 or false for absent keys, so those fallbacks apply
    // only without extras, while getString returns null, so title and subtitle fall back per key.
    return PageConfig(
        title = bundle?.getString(O.ooO0OOoO(byteArrayOf(), 244)) ?: config.title,
        backgroundColor = bundle?.getInt(ooO0OOoO.ooO0OOoO(byteArrayOf(), 79)) ?: config.backgroundColor,
        foregroundColor = bundle?.getInt(O.ooO0OOoO(byteArrayOf(), 47)) ?: config.foregroundColor,
        subtitle = bundle?.getString(O.ooO0OOoO(byteArrayOf(), 147)) ?: config.subtitle,
        showHeader = bundle?.getBoolean(ooO0OOoO.ooO0OOoO(byteArrayOf(), 32)) ?: config.showHeader,
        showFooter = bundle?.getBoolean(O.ooO0OOoO(byteArrayOf(), 180)) ?: config.showFooter
    )
}
