/*
 * Wraps ARouter navigation. Each open function pairs a fixed decoded route path with the caller's
 * string, which it sends as one string extra under a decoded key. Plain variants go through
 * navigateWithStringExtra. The WithConfig variants go through navigateWithExtra, which lets the
 * caller change the Postcard before navigating.
 */
@file:JvmName("Router")

package app.consent.flow

import android.content.Context
import app.core.text.codec.decode.StringDecoder
import app.router.core.api.launcher.ArouterApi
import com.alibaba.android.arouter.facade.Postcard
import com.shared.text.codec.TextDecoder

fun openRouteWithConfig(context: Context, route: String, config: (Postcard) -> Unit) {
    navigateWithExtra(context, StringDecoder.decode(byteArrayOf(), 40), route, config)
}

fun openScreen(context: Context, screen: String) {
    navigateWithStringExtra(context, StringDecoder.decode(byteArrayOf(), 74), screen)
}

fun openScreenWithConfig(context: Context, screen: String, config: (Postcard) -> Unit) {
    navigateWithExtra(context, TextDecoder.decode(byteArrayOf(), 215), screen, config)
}

fun openPage(context: Context, page: String) {
    navigateWithStringExtra(context, StringDecoder.decode(byteArrayOf(), 231), page)
}

fun openPageWithConfig(context: Context, page: String, config: (Postcard) -> Unit) {
    navigateWithExtra(context, TextDecoder.decode(byteArrayOf(), 59), page, config)
}

fun openRoute(context: Context, route: String) {
    navigateWithStringExtra(context, StringDecoder.decode(byteArrayOf(), 158), route)
}

fun navigateWithStringExtra(context: Context, path: String, value: String) {
    ArouterApi.getInstance().build(path).withString(TextDecoder.decode(byteArrayOf(), 184), value).navigation(context)
}

/**
 * config runs after the string extra is set and before navigation on the same Postcard, so it can
 * add extras or overwrite that key.
 */
fun navigateWithExtra(context: Context, path: String, value: String, config: (Postcard) -> Unit) {
    val postcard = ArouterApi.getInstance().build(path).withString(TextDecoder.decode(byteArrayOf(), 174), value)
    config(postcard)
    postcard.navigation(context)
}
