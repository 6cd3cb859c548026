/*
 * A start-up prompt step that shows the consent prompt on the main thread through
 * PermissionHelper.scheduleDelayed with no delay, and waits for its answer.
 */
package app.notify.prompt

import androidx.fragment.app.FragmentActivity
import app.consent.flow.PermissionHelper
import app.info.ResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Shows the consent prompt for the screen; a refusal fails the step only when [failOnDenied] is set. */
class PermissionCheckTask(
    private val failOnDenied: Boolean,
    activity: FragmentActivity
) : WeakActivityTask<FragmentActivity>(activity) {

    override fun getPromptKey(): String = javaClass.simpleName

    override suspend fun checkEnabled(): Result<Boolean> {
        val activity = requireActivity()
        val granted = MainThreadRunner.runWithActivity(activity) {
            // Suspends until one callback fires; the isActive check keeps a later callback, or one
            // after cancellation, from resuming again.
            suspendCancellableCoroutine { continuation ->
                PermissionHelper.scheduleDelayed(activity, 0L,
                    ResultCallback { if (continuation.isActive) continuation.resume(true) },
                    ResultCallback { if (continuation.isActive) continuation.resume(false) })
            }
        }
        if (granted.isFailure) return granted
        // Example: with failOnDenied set, a refusal fails with the step's key; without it, the
        // same refusal still gives success(true).
        if (!granted.getOrThrow() && failOnDenied) return Result.failure(IllegalStateException(getPromptKey()))
        return Result.success(true)
    }
}
