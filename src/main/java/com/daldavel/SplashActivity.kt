/*
 * Runs a splash screen that plays an animation, then requests an ad through PreloadManager and
 * moves on to PageActivity after a second request reports back. onCreate logs, sends analytics
 * events and attaches a listener to the animation view before it starts playback. When the
 * animation ends, a controller is started, the group view is shown and loadSplashAd runs.
 * loadSplashAd chains a second show request that uses one of two nested listeners, and each
 * listener hides the group, opens PageActivity and finishes this activity. Every string passed to
 * logging, analytics and ad calls is built at runtime by the decoder functions.
 */
package com.daldavel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import analytics.bridge.EventDispatcher
import app.bootstrap.AnalyticsBridge
import app.control.registry.core.impl.api.ControllerRegistry
import app.binding.layout.ProgressLayoutBinding
import app.filter.model.DownloadTask2 as AbstractLogger
import app.dispatch.stub.DispatchStub
import app.lifecycle.bridge.PreloadManager
import app.core.ui.viewmodel.BaseViewModel as AdResponseBase
import app.items.BaseBindingActivity
import app.util.codec.text.cipher.decodeAndDecrypt
import app.util.log.Logger2
import com.cxt.bdjyyb.R
import com.shared.ui.about.PageActivity
import com.module.text.codec.StringDecoder
import java.util.concurrent.atomic.AtomicInteger

class SplashActivity : BaseBindingActivity<ProgressLayoutBinding, AdResponseBase>() {

    /**
     * Incremented by each callback in registerAdCallbacks. The atomic increment avoids lost
     * updates if those callbacks run on more than one thread.
     */
    private var clickCount = AtomicInteger(0)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logDetail = StringDecoder.decode(byteArrayOf(), 188)
        val logLabel = decodeAndDecrypt(byteArrayOf(), 104)
        Logger2.print(byteArrayOf(), 88, logLabel, logDetail)
        AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(), 108), mapOf(StringDecoder.decode(byteArrayOf(), 62) to decodeAndDecrypt(byteArrayOf(), 80), StringDecoder.decode(byteArrayOf(), 222) to StringDecoder.decode(byteArrayOf(), 91)))
        EventDispatcher.getInstance().trackCommonParameter(mapOf(decodeAndDecrypt(byteArrayOf(), 141) to decodeAndDecrypt(byteArrayOf(), 151), StringDecoder.decode(byteArrayOf(), 63) to StringDecoder.decode(byteArrayOf(), 252)))

        // The listener is attached before playAnimation below, so the start callback cannot be
        // missed.
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                // Replaces a named image asset inside the animation with the launcher icon,
                // decoded from resources on each start.
                binding.animationView.updateBitmap(decodeAndDecrypt(byteArrayOf(), 117), bitmap)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A fresh controller is obtained from the registry on every animation end, not
                // cached.
                createSplashController().start(decodeAndDecrypt(byteArrayOf(), 209))
                binding.group.visibility = View.VISIBLE
                loadSplashAd()
                // Only update listeners are removed; the animator listener added above stays
                // attached.
                binding.animationView.removeAllUpdateListeners()
            }
        })
        binding.animationView.playAnimation()
    }

    private fun loadSplashAd() {
        AnalyticsBridge.trackEvent(decodeAndDecrypt(byteArrayOf(), 208), mapOf(StringDecoder.decode(byteArrayOf(), 166) to decodeAndDecrypt(byteArrayOf(), 58), decodeAndDecrypt(byteArrayOf(), 27) to StringDecoder.decode(byteArrayOf(), 233)))
        // The first show request decides the follow-up. onCreate chains a request handled by
        // SplashTrackingListener, and onPause chains one handled by SplashCloseListener. Both
        // paths finally leave the splash.
        PreloadManager.getInstance().show(this, decodeAndDecrypt(byteArrayOf(), 27), object : DispatchStub() {
            override fun onCreate(data: AbstractLogger) {
                PreloadManager.getInstance().show(this@SplashActivity, StringDecoder.decode(byteArrayOf(), 19), SplashTrackingListener(this@SplashActivity))
            }

            override fun onPause(data: AbstractLogger) {
                PreloadManager.getInstance().show(this@SplashActivity, StringDecoder.decode(byteArrayOf(), 172), SplashCloseListener(this@SplashActivity))
            }

            override fun onConnect(data: AbstractLogger) {
                super.onConnect(data)
                val logDetail = decodeAndDecrypt(byteArrayOf(), 202)
                val logLabel = decodeAndDecrypt(byteArrayOf(), 165)
                Logger2.print(byteArrayOf(), 160, logLabel, logDetail)
            }
        })
    }

    /**
     * Looks up the controller by a decoded key each time it is called.
     */
    private fun createSplashController(): ControllerRegistry.Controller =
            ControllerRegistry.obtain(decodeAndDecrypt(byteArrayOf(), 32))

    /**
     * Preloads two placements with identical callbacks. Each onStop or onCreate bumps clickCount
     * and calls loadSplashAd again, so a placement that fires both callbacks triggers two loads.
     */
    private fun registerAdCallbacks() {
        PreloadManager.getInstance().preload(this, StringDecoder.decode(byteArrayOf(), 54), object : DispatchStub() {
            override fun onStop(data: AbstractLogger) {
                clickCount.incrementAndGet()
                loadSplashAd()
            }

            override fun onCreate(data: AbstractLogger) {
                clickCount.incrementAndGet()
                loadSplashAd()
            }
        })
        PreloadManager.getInstance().preload(this, StringDecoder.decode(byteArrayOf(), 180), object : DispatchStub() {
            override fun onStop(data: AbstractLogger) {
                clickCount.incrementAndGet()
                loadSplashAd()
            }

            override fun onCreate(data: AbstractLogger) {
                clickCount.incrementAndGet()
                loadSplashAd()
            }
        })
    }


    /**
     * onCreate and onPause navigate the same way. finish follows startActivity so that pressing
     * back from PageActivity does not return to the splash.
     */
    class SplashCloseListener(private val splash: SplashActivity) : DispatchStub() {
        override fun onCreate(data: AbstractLogger) {
            // The group is hidden before leaving, so it is not visible while the next activity
            // opens.
            splash.binding.group.visibility = View.GONE
            splash.startActivity(Intent(splash, PageActivity::class.java))
            splash.finish()
        }

        override fun onPause(data: AbstractLogger) {
            splash.binding.group.visibility = View.GONE
            splash.startActivity(Intent(splash, PageActivity::class.java))
            splash.finish()
        }

    }

    /**
     * Navigates exactly like SplashCloseListener and adds logging in onConnect. Either listener
     * therefore ends the splash on its first onCreate or onPause.
     */
    class SplashTrackingListener(private val splash: SplashActivity) : DispatchStub() {
        override fun onCreate(data: AbstractLogger) {
            splash.binding.group.visibility = View.GONE
            splash.startActivity(Intent(splash, PageActivity::class.java))
            splash.finish()
        }

        override fun onPause(data: AbstractLogger) {
            splash.binding.group.visibility = View.GONE
            splash.startActivity(Intent(splash, PageActivity::class.java))
            splash.finish()
        }


        override fun onConnect(data: AbstractLogger) {
            super.onConnect(data)
            val logDetail = StringDecoder.decode(byteArrayOf(), 217)
            val logLabel = StringDecoder.decode(byteArrayOf(), 60)
            Logger2.print(byteArrayOf(), 165, logLabel, logDetail)
        }
    }

    /**
     * Tells the base activity to use dark status-bar icons on this screen.
     */
    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

}
