package tasks.serial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs a block after a delay in [scope] unless it is cancelled first. */
class TimeoutBuilder(private val scope: CoroutineScope) {

    fun interface Cancellable {
        fun cancel()
    }

    fun schedule(delayMillis: Long, block: () -> Unit): Cancellable {
        val job: Job = scope.launch {
            delay(delayMillis)
            block()
        }
        return Cancellable { job.cancel() }
    }
}
