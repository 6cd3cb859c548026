/*
 * Reads a target activity class and several stored strings from RouteStore, builds an Intent to
 * that class, and fills its extras from the stored values or, where the launching intent supplies
 * non-empty ones, from the launching intent. It then reads one extra back from the new intent. If
 * that extra is empty, it starts the target and finishes. Otherwise it looks up an ad item by the
 * stored ad code and hands that item's action to AppLauncher with three callbacks. A per-id view
 * cache is kept alongside and emptied by clearViewCache.
 */
package com.app.dispatch

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ad.model.AdItem
import app.bootstrap.AnalyticsBridge
import app.codec.decodeAndDecrypt
import app.launch.AppLauncher
import app.launch.IntentHelper
import app.lifecycle2.RouteFactory
import app.lockscreen.ScreenStateChecker
import app.router.api.ArouterApi
import app.shortcut.service.HeartbeatManager
import app.ui.base.BaseActivity
import app.util.None
import app.util.OutcomeSome
import com.strings.codec.util.StringDecoder
import tasks.serial.RouteStore

/**
 * 启动中转页：从存储读取主页面类和参数，转发到主页面。
 * 若带有跳转链接且匹配到对应配置项，则按配置项路由。
 */
class RouterActivity : BaseActivity() {
    /**
     * Holds only views that were found; a lookup that returns null is not stored, so it is retried
     * on the next call.
     */
    val viewCache = mutableMapOf<Int, View>()
    override fun releaseResources() {
        // Sends one analytics message when BaseActivity asks for resources to be released; no
        // fields or caches are cleared here.
        AnalyticsBridge.sendMessage(decodeAndDecrypt(byteArrayOf(), 176))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends an analytics message before any store read, so it goes out even if the routing
        // below ends early.
        AnalyticsBridge.sendMessage(
            decodeAndDecrypt(byteArrayOf(), 150))
        RouteStore.Companion.load()
        val routeStore = RouteStore.Companion.load()
        var clzName = StringDecoder.decode(
            byteArrayOf(), 233)
        // Falls back to the class ScreenStateChecker finds for the app context when the store has
        // no entry under the decoded key, or the entry is not a Class.
        val mainActivityClass = routeStore[clzName] as? Class<*>
            ?: ScreenStateChecker.Companion.instance.findMainActivityClass(RouteFactory.instance.getContext())
        val newIntent = Intent(this, mainActivityClass)

        RouteStore.Companion.load()
        val routeStore2 = RouteStore.Companion.load()
        // Each stored value becomes an empty string when its key is missing or holds a non-String,
        // so the putExtra calls below never receive null from the store.
        var other = routeStore2[decodeAndDecrypt(byteArrayOf(), 138)] as? String ?: ""
        RouteStore.Companion.load()
        val routeStore3 = RouteStore.Companion.load()
        var other2 = routeStore3[StringDecoder.decode(byteArrayOf(), 90)] as? String ?: ""
        RouteStore.Companion.load()
        val routeStore4 = RouteStore.Companion.load()
        var other3 = routeStore4[StringDecoder.decode(byteArrayOf(), 45)] as? String ?: ""
        RouteStore.Companion.load()
        val routeStore5 = RouteStore.Companion.load()
        var other4 = routeStore5[StringDecoder.decode(byteArrayOf(), 193)] as? String ?: ""
        RouteStore.Companion.load()
        val routeStore6 = RouteStore.Companion.load()
        var other5 = routeStore6[StringDecoder.decode(byteArrayOf(), 252)] as? String ?: ""
        RouteStore.Companion.load()
        val routeStore7 = RouteStore.Companion.load()
        // This stored ad code, not the one read from the launching intent, is what the ad item
        // lookup at the end compares against.
        var adCode = routeStore7[decodeAndDecrypt(byteArrayOf(), 210)] as? String ?: ""

        val fromIntent = intent
        // With no launching intent, each stored value is copied into the new intent
        // unconditionally, including empty strings.
        if (fromIntent == null) {
            newIntent.putExtra(
                StringDecoder.decode(byteArrayOf(), 54),
                other2)
            newIntent.putExtra(
                StringDecoder.decode(byteArrayOf(), 6),
                other3)
            newIntent.putExtra(
                decodeAndDecrypt(byteArrayOf(), 200),
                other4)
            newIntent.putExtra(
                StringDecoder.decode(byteArrayOf(), 254),
                other5)
            newIntent.putExtra(
                StringDecoder.decode(byteArrayOf(), 227),
                adCode)
        } else {
            // clzName is reused as a scratch variable for each decoded extra key; its first value
            // is no longer needed once mainActivityClass is resolved.
            clzName = StringDecoder.decode(byteArrayOf(), 112)
            val outcome10 = fromIntent.getStringExtra(clzName)
            clzName = StringDecoder.decode(byteArrayOf(), 68)
            val extra2 = fromIntent.getStringExtra(clzName)
            clzName = StringDecoder.decode(byteArrayOf(), 49)
            val extra3 = fromIntent.getStringExtra(clzName)
            clzName = StringDecoder.decode(byteArrayOf(), 16)
            val extra4 = fromIntent.getStringExtra(clzName)
            clzName = StringDecoder.decode(byteArrayOf(), 227)
            val extra5 = fromIntent.getStringExtra(clzName)
            clzName = decodeAndDecrypt(byteArrayOf(), 51)
            val extraAdCode = fromIntent.getStringExtra(clzName)

            // 传入值为空时写入存储的默认值，否则转发传入值
            var outcome = if (outcome10 != null && !outcome10.isEmpty()) {
                None
            } else {
                val result = newIntent.putExtra(
                    StringDecoder.decode(byteArrayOf(), 149),
                    other)
                OutcomeSome(result)
            }
            // For example, an incoming value of "abc" gives None, and this when writes "abc". A
            // null or "" value has already written the stored default inside the if, and the
            // OutcomeSome branch only evaluates the wrapped Intent and does nothing more.
            when (outcome) {
                is OutcomeSome<*> -> outcome.value
                None -> newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 208),
                    outcome10)
            }
            // Same rule with the test inverted: null or empty writes the stored value and yields
            // OutcomeSome, and anything else yields None and forwards the incoming value.
            outcome = if (extra2 == null || extra2.isEmpty()) {
                val result = newIntent.putExtra(
                    StringDecoder.decode(byteArrayOf(), 229),
                    other2)
                OutcomeSome(result)
            } else {
                None
            }
            when (outcome) {
                is OutcomeSome<*> -> outcome.value
                None -> newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 25),
                    extra2)
            }
            outcome = if (extra3 == null || extra3.isEmpty()) {
                val result = newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 24),
                    other3)
                OutcomeSome(result)
            } else {
                None
            }
            when (outcome) {
                is OutcomeSome<*> -> outcome.value
                None -> newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 242),
                    extra3)
            }
            outcome = if (extra4 == null || extra4.isEmpty()) {
                val result = newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 81),
                    other4)
                OutcomeSome(result)
            } else {
                None
            }
            when (outcome) {
                is OutcomeSome<*> -> outcome.value
                None -> newIntent.putExtra(
                    StringDecoder.decode(byteArrayOf(), 185),
                    extra4)
            }
            outcome = if (extra5 == null || extra5.isEmpty()) {
                val result = newIntent.putExtra(
                    StringDecoder.decode(byteArrayOf(), 138),
                    other5)
                OutcomeSome(result)
            } else {
                None
            }
            when (outcome) {
                is OutcomeSome<*> -> outcome.value
                None -> newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 10),
                    extra5)
            }
            // The incoming ad code can be forwarded into the intent, but the item lookup below
            // still matches on the stored adCode.
            outcome = if (extraAdCode == null || extraAdCode.isEmpty()) {
                val result = newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 49),
                    adCode)
                OutcomeSome(result)
            } else {
                None
            }
            when (outcome) {
                is OutcomeSome<*> -> outcome.value
                None -> newIntent.putExtra(
                    decodeAndDecrypt(byteArrayOf(), 106),
                    extraAdCode)
            }
        }
        clzName = decodeAndDecrypt(byteArrayOf(), 188)
        // Read back from newIntent after all writes, so it holds whichever source, stored or
        // incoming, was written for that key.
        var actionUri = newIntent.getStringExtra(clzName)
        if (actionUri == null || actionUri.isEmpty()) {
            // An empty or missing value means plain forwarding: start the resolved activity and
            // finish this one so it does not stay in the back stack.
            startActivity(newIntent)
            finish()
        } else {
            // Walks the profile items of this config and keeps the first whose id equals the
            // stored adCode. A null profile, a null item list or no match leaves adItem null.
            val adConfig = HeartbeatManager.config
            val profile = adConfig.profile
            var adItem: AdItem? = null
            if (profile != null) {
                val items = profile.items
                if (items != null) {
                    for (item in items) {
                        if (item.id == adCode) {
                            adItem = item
                            break
                        }
                    }
                }
            }
            val actionItem = adItem?.actionItem

            // Without a matching item, or when the item has no actionItem, this falls back to the
            // same plain forwarding.
            if (actionItem == null) {
                startActivity(newIntent)
                finish()
            } else {
                // Passes the item's type, value and category to AppLauncher.route together with
                // three callbacks; which callback runs, and when, is decided inside route.
                AppLauncher.Companion.instance.route(
                    this,
                    actionItem.type,
                    actionItem.value,
                    actionItem.category,
                    {
                        // Hands the prepared intent and the stored ad code to IntentHelper, with
                        // empty strings for the other three arguments.
                        IntentHelper.handleIntent(newIntent, "", "", "", adCode)
                    },
                    {
                        finish()
                    },
                    {
                        // Builds a route from a decoded path, attaches one decoded string
                        // parameter, navigates, then finishes this activity.
                        val router = ArouterApi.router
                        val clzName = StringDecoder.decode(
                            byteArrayOf(), 229)
                        val clz = router.build(clzName)
                        val pic = StringDecoder.decode(
                            byteArrayOf(), 171)
                        val urlWithIntetn = clz.withString(
                            pic,
                            decodeAndDecrypt(
                                byteArrayOf(), 69))
                        urlWithIntetn.navigation()
                        finish()
                    }
                )
            }
        }
    }

    override fun findViewCached(id: Int): View? {
        // Returns the cached view when present; otherwise asks findViewById and caches the result
        // only if it is non-null.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        // Drops every cached view, so later findViewCached calls look each id up again.
        viewCache.clear()
    }
}
