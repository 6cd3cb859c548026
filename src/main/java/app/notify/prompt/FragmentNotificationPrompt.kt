package app.notify.prompt

import android.os.Build
import androidx.fragment.app.Fragment
import app.bootstrap.AnalyticsBridge
import app.codec.decodeAndDecrypt
import app.data.repo.DataRepository
import app.databinding.layout3.WidgetRegistry
import app.tabs.RouteFactory
import app.util.log.Logger2
import com.text.codec.decoder.StringDecoder
import device.security.SystemOverlayChecker
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FragmentNotificationPrompt(
    host: Fragment,
) : WeakActivityTask<Fragment>(host) {

    private val logger: Logger2.LogSink
        get() = Logger2.sinkFor(decodeAndDecrypt(byteArrayOf(-72, -49, -29, -122, 32, 21, 38, -111, 103, -105, -127, 9, -106, 18, 85, 117, 21, 25, -49, -121), 106))

    override fun getPromptKey(): String = decodeAndDecrypt(byteArrayOf(10, -81, -43, 34, -98, 98, 124, 121, -26, -36, 64, 108, -59, 89, 9, 51), 227)

    override suspend fun checkEnabled(): Result<Boolean> {
        AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(-26, -58, -79, -38, -88, 120, -69, -53, -51, 90, -45, -93, -110, 20, 94, 54, 49, -14, -36, -107), 3), mapOf(StringDecoder.decode(byteArrayOf(90, 47, 10, 15, 122, 44, 38, 87), 75) to decodeAndDecrypt(byteArrayOf(77, 91, 53, 13, 86, -114, -46, -58, 120, 110, 93, -106, -75, 83, -24, -67, 87, 112, 25, -3), 245)))
        val host = requireActivity()
        MainThreadRunner.runWithActivity(host) {
            suspendCancellableCoroutine<Boolean> { cont ->
                if (!SystemOverlayChecker.isOverlayActive()) {
                    logger.log(decodeAndDecrypt(byteArrayOf(-20, 126, 68, 23, -90, -41, 88, 90, -73, -126, 71, 0, -79, 10, 17, 109, -47, -36, 17, -11), 11))
                    cont.resume(true)
                    return@suspendCancellableCoroutine
                }
                val manager = DataRepository.getInstance()
                val setting = manager.privacyConfig
                val active = setting?.showWidget
                if (active == decodeAndDecrypt(byteArrayOf(-68, 112, 81, -23, 36, 43, -97, -43, -41, 2, 119, 88, 91, 112), 132)) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        val tabProv = RouteFactory.instance
                        val items = tabProv.createDefaultItems()
                        // The tab with id 60007 decides which widget call is made.
                        val target = items.find { v -> v.type == 60007 }
                        if (target != null) {
                            val active = WidgetRegistry.instance
                            val action = decodeAndDecrypt(byteArrayOf(-34, 127, -1, -109, -109, -104, -5, 7, 89, -35, 55, 34, -2, -84, -107, -26, -9, 67, 118, 53), 125)
                            active.sendToProvider(action, host.requireContext(), null)
                        } else {
                            val ev = WidgetRegistry.instance
                            ev.handleBroadcast(host.requireContext(), null)
                        }
                        // Give the widget request two seconds before continuing.
                        launch {
                            delay(2000L)
                            cont.resume(true)
                        }
                        return@suspendCancellableCoroutine
                    } else {
                        cont.resume(true)
                        return@suspendCancellableCoroutine
                    }
                } else {
                    logger.log(StringDecoder.decode(byteArrayOf(0, -3, -122, 11, 100, 17, -52, -56, -125, 1, 41, 95, -81, 0, 25, 54, 92, 52, 21, 122), 89))
                    cont.resume(true)
                    return@suspendCancellableCoroutine
                }
            }
        }
        return Result.success(true)
    }
}
