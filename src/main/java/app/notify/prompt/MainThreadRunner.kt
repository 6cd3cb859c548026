package app.notify.prompt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs a prompt step's work on the main thread for its screen; a destroyed screen or a failure gives a failed result. */
object MainThreadRunner {
    suspend fun <T> runWithActivity(host: LifecycleOwner, block: suspend CoroutineScope.() -> T): Result<T> = runCatching {
        check(host.lifecycle.currentState != Lifecycle.State.DESTROYED) { "host destroyed" }
        withContext(Dispatchers.Main) { block() }
    }
}
