/*
 * Runs one cancellable delayed callback at a time. scheduleAfter starts a coroutine on the shared
 * app scope that waits and then calls the subclass's onDelayElapsed, and cancelTask stops it. Both
 * methods log through Logger3 before acting.
 */
package app.log.tagged

import app.codec.decodeAndDecrypt
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.network.client.AppCoroutineScope
import app.text.BuilderStringDecryptor
import com.app.util.text.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DelayedJobController {

    /**
     * Holds the most recently launched coroutine, so at most one pending callback is live.
     */
    private var job: Job? = null

    fun cancelTask() {
        if (job == null) return
        Logger3.log(ConfigStore.instance, decodeAndDecrypt(byteArrayOf(), 5), StringDecoder.decode(byteArrayOf(), 101))
        job?.cancel()
        job = null
    }

    // Cancels any pending job and, for a positive delay, calls onDelayElapsed after it.
    fun scheduleAfter(delayMs: Long) {
        val scope = ConfigStore.instance
        val tag = decodeAndDecrypt(byteArrayOf(), 176)
        val builder = StringBuilder()

        Logger3.log(scope, tag, BuilderStringDecryptor.decode(byteArrayOf(), 165, builder, delayMs))
        // Cancelling before relaunching restarts the wait. For example, scheduleAfter(500)
        // followed by scheduleAfter(200) 100 ms later fires once, about 200 ms after the second
        // call.
        job?.cancel()

        if (delayMs <= 0) return

        job = AppCoroutineScope.scope.launch {
            delay(delayMs)
            Logger3.log(scope, StringDecoder.decode(byteArrayOf(), 234), StringDecoder.decode(byteArrayOf(), 226))
            onDelayElapsed()
        }
    }

    abstract fun onDelayElapsed()

    companion object {
        @JvmField
        val loadedNames = StringDecoder.decode(byteArrayOf(), 227)
    }
}
