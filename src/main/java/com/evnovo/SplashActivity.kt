/*
 * Shows a splash screen, opened by router path, that reads three intent extras (mode, url and
 * title) and then runs two queued steps. The first step suspends until its screen part signals it
 * is done: a loading fragment, an ad-style prompt, or nothing. The second step resolves url and
 * title to a route, then finishes this activity and navigates there. The fields are written in
 * initContent before the queue is drained from a coroutine on mainScope, so both tasks read the
 * filled values.
 */
package com.evnovo

import app.base.framework.android.config.store.Preferences
import app.core.CachedViewActivity
import app.nav.fragment2.ArouterContext
import tasks.serial.RouteStore
import tasks.serial.SerialTaskQueue
import app.base.framework.events.tracking.keys.EventKeys
import app.codec.text.crypto.strings.StringCipher
import app.bootstrap.AnalyticsBridge
import app.settings.store.KeyValueStore
import app.data.service.route.resolve.mode.LoadingMode
import app.data.service.route.resolve.mode.PromptMode
import app.router.core.api.launcher.ArouterApi
import app.util.mainScope
import com.alibaba.android.arouter.launcher.ARouter as AbstractLogger
import app.filter.model.AdPredicate
import app.crash.ImmersiveBarHelper
import app.ui.loading.LoadingFragment
import app.ui.dialog.sheet.PromptLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.facade.template.ILogger
import com.shared.text.codec.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

@Route(path = "/open/fragment/splash")
class SplashActivity : CachedViewActivity() {
    @JvmField
    var mode: String = ""
    @JvmField
    var url: String = ""
    @JvmField
    var title: String = ""

    override fun initContent() {
        // Fill the fields through the router's autowired service
        Objects.requireNonNull(ArouterApi.getInstance())
        val logger: ILogger = AbstractLogger.logger
        // The cast is nullable, so a missing autowired service skips injection instead of
        // throwing.
        val service = ArouterApi.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        service?.autowire(this)

        // A missing extra becomes an empty string, so none of these fields is ever null.
        mode = intent.getStringExtra(StringCipher.decrypt(byteArrayOf(), 34)) ?: ""
        url = intent.getStringExtra(StringCipher.decrypt(byteArrayOf(), 130)) ?: ""
        title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 77)) ?: ""
        ImmersiveBarHelper.setImmersive(window)
        val scope = mainScope
        val queue = SerialTaskQueue.create().apply {
            enqueue(object : SerialTaskQueue.Task() {
                // suspendCoroutine parks this task until one branch below resumes the continuation
                // through OnceContinuation.
                override suspend fun execute(): Boolean = suspendCoroutine { cont ->
                    var once = SerialTaskQueue.OnceContinuation(cont)
                    when (mode) {
                        // The task resumes on the loading fragment's onNext emission.
                        LoadingMode.key() ->
                            LoadingFragment.create().showIn(supportFragmentManager).subscribeBy(onNext = {
                                once.resume(true)
                            })

                        // OPENED and FAILED only report analytics and leave the task suspended.
                        // Only CLOSED or SKIPPED resume it, and any other result does nothing.
                        PromptMode.key() -> {
                            val promptArgument = StringDecoder.decode(byteArrayOf(), 4)
                            PromptLauncher.launchDefault(this@SplashActivity, promptArgument) { result: AdPredicate? ->
                                when (result) {
                                    AdPredicate.OPENED -> {
                                        AnalyticsBridge.report(EventKeys.opened())
                                    }
                                    AdPredicate.FAILED -> {
                                        AnalyticsBridge.report(EventKeys.failed())
                                    }
                                    AdPredicate.CLOSED, AdPredicate.SKIPPED -> {
                                        once.resume(true)
                                    }
                                    else -> {}
                                }
                            }
                        }
                        else -> {
                            // Any other mode lets the queue move on at once.
                            once.resume(true)
                        }
                    }
                }
            })
            enqueue(object : SerialTaskQueue.Task() {
                override suspend fun execute(): Boolean {
                    // The lookup is callback-based, and execute returns false without waiting for
                    // the callback.
                    KeyValueStore.get().resolve(url, title) {
                        // An empty resolved path causes no navigation, and the activity stays
                        // open.
                        if (it.isNotEmpty()) {
                            // A flag is stored in RouteStore before navigating.
                            RouteStore.getInstance().put(StringDecoder.decode(byteArrayOf(), 191), true)
                            val routerContext = ArouterContext(this@SplashActivity)
                            routerContext.router.build(it).run {
                                // finish() runs before navigation, which uses the router context's
                                // base context.
                                finish()
                                navigation(routerContext.baseContext)
                            }

                        }
                    }
                    return false
                }
            })
        }
        scope.launch {
            // Draining is what starts the tasks. Nothing runs until this coroutine launches.
            queue.drain()
        }
    }

    companion object {
        /**
         * Opens a Preferences store whose name is decoded at call time.
         */
        private fun preferences(): Preferences.Store =
            Preferences.open(StringDecoder.decode(byteArrayOf(), 72))
    }
}
