/*
 * Tracks whether a sleep timer has ended, using a stored boolean preference and a LiveData copy of
 * it. The first value comes from the preference, which defaults to true when no ConfigProvider is
 * present. Each tick from a registered listener passes an end time in seconds to armTimer.
 * armTimer compares that time with SyncManager's elapsed time and schedules a delayed job while
 * time remains. The listener then stores and posts the inverse as the ended flag.
 */
package app.cache.prefs

import androidx.lifecycle.MutableLiveData
import app.codec.Base64DecoderKt
import app.module.live.ConfigProvider
import app.module.live.TickListener
import app.sync.backoff.DelegatingWorker
import app.sync.SyncManager
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore
import app.util.log.Logger2
import com.guard.strings.runtime.StringDecoder
import java.util.concurrent.TimeUnit

object SleepTimerManager {

    private val serviceLazy = lazy<ConfigProvider?> { null }
    val service: ConfigProvider? by serviceLazy

    /**
     * Evaluated once, on first access. The default applies only when the key is absent and is true
     * only when service is null.
     */
    private val idleLazy = lazy {
        val fallback = service == null
        PreferenceStore.instance.getBoolean(StringDecoder.decode(byteArrayOf(), 202), fallback)
    }
    private val idle by idleLazy

    /**
     * Creating this LiveData reads idle, so the preference is loaded when the object initializes.
     */
    private val activeLiveData = MutableLiveData(idle)
    private val primaryConstant: String = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 113)
    private val secondaryConstant = StringDecoder.decode(byteArrayOf(), 51)

    val activeLiveDataInstance get() = activeLiveData
    var pendingMinutes = 0

    // Returns whether endSeconds is still in the future; if so, logs it and schedules a job for the remaining time.
    private fun armTimer(endSeconds: Long): Boolean {
        // A zero or negative end returns false, which callers treat as ended.
        if (endSeconds <= 0) return false
        // Whole seconds, truncated. For example, endSeconds 100 at 95400 ms gives nowElapsed 95,
        // remainingSec 5 and delayMs 6000.
        val nowElapsed = TimeUnit.MILLISECONDS.toSeconds(SyncManager.instance.cachedElapsedTime)
        val remainingSec = endSeconds - nowElapsed
        val active = remainingSec > 0

        if (active) {
            Logger2.sink(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 88))
                .write(
                    Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 78) +
                            (remainingSec * 1000L + 1000L) +
                            StringDecoder.decode(byteArrayOf(), 50) +
                            nowElapsed * 1000L
                )
            val delayMs = remainingSec * 1000L + 1000L
            DelegatingWorker.scheduler.schedule(AbstractLogger::class.java, delayMs)
        }
        return active
    }

    /** Re-evaluates the timer on each tick, stores the result and publishes it. */
    class SleepTimerListener : TickListener {
        override fun onTick(remaining: Long) {
            // ended is true when the end time is unset or already passed.
            val ended = !armTimer(remaining)
            Logger2.sink(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 100))
                .write(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 244) + ended)
            PreferenceStore.instance.putBoolean(StringDecoder.decode(byteArrayOf(), 65), ended)
            // postValue is asynchronous, so isTimerEnded may briefly read the previous value.
            activeLiveData.postValue(ended)
        }
    }

    fun applyTimerChange(oldMs: Int, newMs: Int) {
        service?.updateSize(oldMs, newMs)
    }

    fun isTimerEnded(): Boolean {
        if (isServiceMissing()) {
            Logger2.log(StringDecoder.decode(byteArrayOf(), 138))
            return true
        }
        return activeLiveData.value == true
    }

    fun isServiceMissing(): Boolean = service == null

    fun registerTimerListener() {
        service?.registerListener(SleepTimerListener())
    }

    fun isIdle(): Boolean = idle

    /**
     * Applies the same inversion as onTick, but does not store or post the result.
     */
    suspend fun checkRemainingAsync(): Boolean {
        val svc = service ?: return true
        val delay = svc.fetchDelay()
        return !armTimer(delay)
    }
}
