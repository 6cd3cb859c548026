/*
 * Runs a suspending block once a lifecycle owner reaches RESUMED and returns its outcome as a
 * Result instead of throwing. If the owner is already resumed, the block runs at once on the main
 * dispatcher. Otherwise a one-shot observer waits for the resume event, launches the block in the
 * enclosing scope and resumes the waiting coroutine with its result. A destroyed lifecycle,
 * whether seen before or during the wait, yields a LifecycleDestroyedException failure, and
 * failures other than cancellation are logged.
 */
package app.lockscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.codec.Base64DecoderKt
import app.util.log.Logger2
import com.strings.codec.runtime.StringDecoder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun <R : Any?> whenResumed(owner: LifecycleOwner, block: suspend CoroutineScope.() -> R): Result<R> {
    var obs: LifecycleEventObserver? = null
    val lc = owner.lifecycle
    // This check runs before any dispatcher switch, so a lifecycle that can never resume returns a
    // failure without touching the main thread.
    if (lc.currentState == Lifecycle.State.DESTROYED) return Result.failure(LifecycleDestroyedException())
    val min = Lifecycle.State.RESUMED
    return coroutineScope {
        // Lifecycle state is read and observers are added on the main thread; the immediate
        // dispatcher skips a redispatch when the caller is already there.
        withContext(Dispatchers.Main.immediate) {
            return@withContext if (lc.currentState == Lifecycle.State.DESTROYED) {
                Result.failure(LifecycleDestroyedException())
            } else if (lc.currentState.isAtLeast(min)) {
                coroutineScope {
                    try {
                        // Any throwable, cancellation included, becomes a failure rather than
                        // propagating; only non-cancellation errors reach the logger.
                        Result.success(block())
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }.also {
                        it.exceptionOrNull()?.let { err ->
                            if (err !is CancellationException) Logger2.decodeAndDecrypt(StringDecoder.decode(byteArrayOf(), 193), Base64DecoderKt.decode(byteArrayOf(), 116), err)
                        }
                    }
                }
            } else {
                try {
                    suspendCancellableCoroutine { cont ->
                        val resumed = AtomicBoolean()
                        // For RESUMED this gives ON_RESUME, the event that moves the state into
                        // RESUMED.
                        val state = Lifecycle.Event.upTo(min)
                        obs = object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == state) {
                                    // The observer removes itself before launching, so a later
                                    // resume cannot run the block a second time.
                                    lc.removeObserver(this)
                                    // runs the block in the outer coroutineScope
                                    this@coroutineScope.launch {
                                        val res = coroutineScope {
                                            try {
                                                Result.success(block())
                                            } catch (e: Throwable) {
                                                Result.failure(e)
                                            }.also {
                                                it.exceptionOrNull()?.let { err ->
                                                    if (err !is CancellationException) Logger2.decodeAndDecrypt(Base64DecoderKt.decode(byteArrayOf(), 229), StringDecoder.decode(byteArrayOf(), 170), err)
                                                }
                                            }
                                        }
                                        // The flag lets the continuation resume at most once,
                                        // whichever of the block result or ON_DESTROY arrives
                                        // first.
                                        if (resumed.compareAndSet(false, true)) {
                                            cont.resume(res)
                                        }
                                    }
                                } else if (event == Lifecycle.Event.ON_DESTROY) {
                                    if (resumed.compareAndSet(false, true)) {
                                        cont.resume(Result.failure(LifecycleDestroyedException()))
                                    }
                                }
                            }
                        }
                        // Adding an observer delivers events up to the current state, so a resume
                        // that happens between the state check and this call is still seen.
                        lc.addObserver(obs!!)
                    }
                } finally {
                    // The observer is removed on every exit, including cancellation while waiting,
                    // so the lifecycle does not keep a reference to it.
                    obs?.let { lc.removeObserver(it) }
                }
            }
        }
    }
}
