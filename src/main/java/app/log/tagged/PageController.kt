/*
 * Tracks page lifecycle events for a subclass and applies each event kind at most once per
 * instance. requestState moves work onto the main thread through runOnMainThread, then checks and
 * sets the matching AtomicBoolean there. Accepted events go to applyState, which records them in
 * state and can be overridden. The flags are never reset, so the is-properties report whether an
 * event was ever accepted. The inherited delayed job runs alongside this tracking.
 */
package app.log.tagged

import android.os.Handler
import android.os.Looper
import app.codec.decodeAndDecrypt
import app.info.ResultCallback
import app.log.events.AdEvent
import java.util.concurrent.atomic.AtomicBoolean

abstract class PageController : DelayedJobController() {

    /**
     * Bound to the main looper at construction, so posted callbacks run on the main thread
     * whichever thread built the controller.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Wall-clock time at construction. elapsedMillis subtracts it, so a system clock change can
     * shift the result.
     */
    private val startTimeMillis = System.currentTimeMillis()

    var state: AdEvent = AdEvent.Idle
        private set

    private val createdFlag = AtomicBoolean(false)
    private val resumedFlag = AtomicBoolean(false)
    private val pausedFlag = AtomicBoolean(false)
    private val stoppedFlag = AtomicBoolean(false)
    private var destroyedFlag = AtomicBoolean(false)
    private var savedFlag = AtomicBoolean(false)
    private var errorFlag = AtomicBoolean(false)
    private var emptyFlag = AtomicBoolean(false)
    private var retryFlag = AtomicBoolean(false)

    // Applies each event only once on the main thread; errors are applied every time.
    fun requestState(report: AdEvent, tag: String = "") {

        // When called off the main thread, requestState returns before the event is applied. The
        // Boolean passed to accept is not read.
        runOnMainThread(object : ResultCallback<Boolean> {

            override fun accept(result: Boolean) {

                when (report) {
                    AdEvent.OnCreate -> {
                        if (createdFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    AdEvent.OnResume -> {
                        if (resumedFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    // These two events share one flag, so whichever arrives first is applied and
                    // the other is dropped afterwards. OnDestroy and OnPageStart below pair the
                    // same way.
                    AdEvent.OnPageEnd, AdEvent.OnPause -> {
                        if (pausedFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    AdEvent.OnStop -> {
                        if (stoppedFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    AdEvent.OnDestroy, AdEvent.OnPageStart -> {
                        if (destroyedFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    AdEvent.OnRetry -> {
                        if (retryFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    AdEvent.OnSave -> {
                        if (savedFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    // There is no compareAndSet here, so every error reaches applyState and
                    // isError turns true on the first one.
                    AdEvent.OnError -> {
                        errorFlag.set(true)
                        applyState(report, tag)
                    }

                    AdEvent.OnEmpty -> {
                        if (emptyFlag.compareAndSet(false, true)) {
                            applyState(report, tag)
                        }
                    }

                    else -> {
                    }
                }
            }
        })
    }

    open fun applyState(report: AdEvent, tag: String = "") {
        state = report
    }

    val isSaved: Boolean
        get() = savedFlag.get()

    val isDestroyed: Boolean
        get() = destroyedFlag.get()

    val elapsedMillis: Long
        get() = System.currentTimeMillis() - startTimeMillis

    val isPaused: Boolean
        get() = pausedFlag.get()

    val isStopped: Boolean
        get() = stoppedFlag.get()

    val isRetry: Boolean
        get() = retryFlag.get()
    /**
     * On the main looper the callback runs inline at once. On any other thread it is queued and
     * runs later, in post order.
     */
    fun runOnMainThread(callback: ResultCallback<Boolean>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.accept(true)
        } else {
            mainHandler.post(MainThreadRunnable(callback))
        }
    }

    /**
     * Adapts a ResultCallback to Runnable so it can be posted, and always passes true.
     */
    class MainThreadRunnable(
        private val callback: ResultCallback<Boolean>
    ) : Runnable {
        override fun run() {
            callback.accept(true)
        }
    }

    val isError: Boolean
        get() = errorFlag.get()

    val isEmpty2: Boolean
        get() = emptyFlag.get()

    val isResumed: Boolean
        get() = resumedFlag.get()

    companion object {
        @JvmField
        val home = decodeAndDecrypt(byteArrayOf(), 173)
    }
}
