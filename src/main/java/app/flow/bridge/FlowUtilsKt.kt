/*
 * Helpers that emit into or collect from a MutableStateFlow in newly launched coroutines, on
 * Dispatchers.Default unless a context or scope is passed.
 */
package app.flow.bridge

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> MutableStateFlow<T>.emitValue(midAdPos: T) {
    // Emits asynchronously, so the value may not be visible yet when this returns.
    launchInContext { emit(midAdPos) }
}

// Cancels the collecting coroutine once the predicate returns true.
fun <T> MutableStateFlow<T>.collectUntilTrue(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    midAdPos: (T) -> Any?,
) {
    // Only a result equal to true stops; cancel() ends the launched coroutine, since StateFlow
    // collection never completes.
    scope.launch { collect { if (midAdPos(it) == true) cancel() } }
}

fun <T> MutableStateFlow<T>.collectLatestUntil(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    midAdPos: (T) -> Any?,
) {
    // With collectLatest, a newer value cancels the block still running for an older one.
    scope.launch { collectLatest { if (midAdPos(it) == true) cancel() } }
}

fun launchInContext(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = CoroutineScope(context).launch(context, start, block = block)
