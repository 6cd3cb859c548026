/*
 * Decides whether a delayed refresh should be scheduled and publishes the outcome as an enabled
 * flag. start makes remote config responses update intervalMillis, and makes a true bootstrap
 * state call refresh. refresh compares the stored interval with the current one and calls
 * refreshIfDue, which enqueues RefreshWorker with the remaining delay. The inverted result goes
 * through setEnabled, analytics and enabledState, so a false outcome makes later refresh calls
 * skip scheduling.
 */
package app.refresh.control

import androidx.annotation.MainThread
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.model.ApiResponse
import app.binding4.AppInfo
import app.bootstrap.AnalyticsBridge
import app.bootstrap.AppBootstrap
import app.codec.decodeAndDecrypt
import app.codec.builder.BuilderStringDecryptor
import app.data.repo.DataRepository
import app.network.model.ConfigStore
import app.network.model.PrivacyConfig
import app.sync.SyncManager
import app.sync.backoff.DelegatingWorker
import app.util.log.Logger2
import com.strings.decoder.runtime.StringDecoder
import java.util.concurrent.TimeUnit

object RefreshController { // 제어 타이밍
    private val tag = AppInfo.getLogTag()
    private const val ONE_DAY_SECONDS = 86400L // 1 day in seconds

    /**
     * Defaults to one day, 86,400,000 ms; a negative value skips scheduling and zero skips the
     * delay computation.
     */
    private var intervalMillis = TimeUnit.DAYS.toMillis(1)
    /**
     * Starts as true regardless of the stored flag until the first refresh posts a result.
     */
    private val enabledStateMutable = MutableLiveData(true)
    private var enabledFlag = PrefStore.readEnabled()
    val enabledState: LiveData<Boolean>
        get() = enabledStateMutable
    val enabled: Boolean
        get() = enabledFlag

    private fun buildParams(s: String, i: Int): Map<String, String> {
        return arrayMapOf(
            decodeAndDecrypt(ByteArray(0), 197) to i.toString(),
            StringDecoder.decode(ByteArray(0), 125) to s
        )
    }

    private fun applyRemoteInterval(response: ApiResponse<*>?) {
        if (response != null) {
            val config = response.dataOrNull as PrivacyConfig?
            if (config != null) {
                val s2 = config.nqdt
                if (s2 != null) {
                    // nqdt is read as seconds: "3600" gives 3,600,000 ms, a non-numeric value
                    // falls back to 86,400,000 ms, and a null nqdt leaves the interval untouched.
                    intervalMillis = (s2.toLongOrNull() ?: ONE_DAY_SECONDS) * 1000L
                    refresh()
                }
            }
        }
    }

    /**
     * Holds the interval that refresh last stored, used to spot a changed interval.
     */
    private val lastFetchTime: Long
        get() = PrefStore.readLastFetchTime()


    private fun storeLastFetchTime(l: Long) {
        PrefStore.writeLastFetchTime(l)
    }

    private fun hasPendingUpdate(): Boolean {
        return PrefStore.readPendingUpdate()
    }

    /**
     * Returns true when nothing was enqueued, either because the interval is zero or because the
     * cached elapsed time already reached it; with interval 86,400,000 and elapsed 3,600,000,
     * RefreshWorker is enqueued with 82,800,000 ms and false is returned.
     */
    private fun refreshIfDue(): Boolean {
        var inactive = true
        if (intervalMillis != 0L) {
            val cachedElapsedTime = SyncManager.getInstance().getCachedElapsedTime()
            val nextExecutionTime = intervalMillis - cachedElapsedTime

            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecodedLong(ByteArray(0), 144, builder, cachedElapsedTime)
            Logger2.log(builder.append(decodeAndDecrypt(ByteArray(0), 84)).append(intervalMillis).toString())
            if (nextExecutionTime > 0) { //양수면 지금 시간부터 ms 뒤에 실행하는 것
                DelegatingWorker.enqueueWithDelay(RefreshWorker::class.java, nextExecutionTime)
            }

            inactive = nextExecutionTime <= 0
        }
        val builder = StringBuilder()
        builder.append(tag)
        BuilderStringDecryptor.appendDecodedBoolean(ByteArray(0), 78, builder, inactive)
        Logger2.log(builder.append(decodeAndDecrypt(ByteArray(0), 89)).append(intervalMillis).append(']').toString())
        persistEnabled(inactive)
        return inactive
    }

    private fun persistEnabled(b: Boolean) {
        PrefStore.writeEnabledFlag(b)
    }

    private fun onEnabledChanged(b: Boolean) {
        if (b) {
            refresh()
        }
    }


    /**
     * Persists first, then updates the in-memory flag that refresh checks.
     */
    fun setEnabled(value: Boolean) {
        PrefStore.saveEnabled(value)
        this.enabledFlag = value
    }

    /**
     * observeForever has no lifecycle owner, so each call adds another pair of observers that are
     * never removed.
     */
    fun start() {
        DataRepository.MessageBus.getInstance().messages().observeForever {
            applyRemoteInterval(it)
        }
        AppBootstrap.stateLiveData.observeForever {
            onEnabledChanged(it)
        }
        refresh()
    }

    /**
     * Sets LiveData.value directly, so it must run on the main thread.
     */
    @MainThread
    @Synchronized
    fun refresh() {
        var z3 = false
        if (!AppBootstrap.isReady && enabledFlag) {
            if (PrefStore.isThrottled()) {
                Logger2.log(StringDecoder.decode(ByteArray(0),187))
            } else {
                var refreshIfDue: Boolean
                // A negative interval yields false here, so z3 ends up true without any work being
                // enqueued.
                if (this.intervalMillis < 0) {
                    Logger2.log("$tag${StringDecoder.decode(ByteArray(0), 247)}${this.intervalMillis}]")
                    refreshIfDue = false
                } else {
                    val j = this.lastFetchTime
                    val intervalMillis = this.intervalMillis
                    // Recording a changed interval first lets the next call with the same interval
                    // reach the pending-update check.
                    if (j != intervalMillis) {
                        storeLastFetchTime(intervalMillis)
                        refreshIfDue = refreshIfDue()
                    } else if (this.lastFetchTime != this.intervalMillis || !hasPendingUpdate()) {
                        refreshIfDue = refreshIfDue()
                    } else {
                        Logger2.log(StringDecoder.decode(ByteArray(0),22))
                        // Same interval with a pending update: nothing is scheduled and the
                        // outcome becomes false.
                        refreshIfDue = true
                    }
                }
                z3 = !refreshIfDue
            }
        }
        Logger2.log(StringDecoder.decode(ByteArray(0), 54) + z3)
        // Feeding the outcome back into enabledFlag keeps later calls off the scheduling path
        // until setEnabled(true).
        setEnabled(z3)
        if (z3) {
            AnalyticsBridge.trackEvent(decodeAndDecrypt(ByteArray(0), 172), mapOf(decodeAndDecrypt(ByteArray(0), 98) to decodeAndDecrypt(ByteArray(0), 160), StringDecoder.decode(ByteArray(0),185) to ConfigStore.getCurrentConfig()?.nqdt.orEmpty()))
        } else {
            AnalyticsBridge.trackEvent(
                StringDecoder.decode(ByteArray(0), 205),
                mapOf(
                    StringDecoder.decode(ByteArray(0),81) to ConfigStore.getCurrentConfig()?.nqdt.orEmpty(),
                    decodeAndDecrypt(ByteArray(0), 107) to this.intervalMillis.toString()
                )
            )
        }
        enabledStateMutable.value = z3
    }
}
