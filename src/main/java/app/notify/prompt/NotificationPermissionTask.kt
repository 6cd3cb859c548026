/*
 * Asks for a permission on the main thread through PermissionHelper and turns its callback into a
 * suspending Result. checkEnabled waits for the helper's answer, then returns any failure from the
 * run, a failure with a decoded message for false, and success for true.
 */
package app.notify.prompt

import androidx.fragment.app.FragmentActivity
import app.codec.decodeAndDecrypt
import app.consent.flow.PermissionHelper
import app.info.ResultCallback
import com.protect.strings.codec.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class NotificationPermissionTask(activity: FragmentActivity) : WeakActivityTask<FragmentActivity>(activity) {

    /**
     * The key is decoded on each call rather than kept in a field.
     */
    override fun getPromptKey(): String {
        return StringDecoder.decode(byteArrayOf(), 35)
    }

    override suspend fun checkEnabled(): Result<Boolean> {
        val activity = requireActivity()
        val result = MainThreadRunner.runWithActivity(activity) {
            suspendCancellableCoroutine { continuation ->
                // Only the first answer from the helper resumes the coroutine.
                var called = false
                PermissionHelper.checkAndRequest(activity, object : ResultCallback<Boolean> {
                    override fun accept(result: Boolean) {
                        if (called) return
                        called = true
                        continuation.resume(result)
                    }
                })
            }
        }
        // A failure from the main-thread run is passed on unchanged.
        if (result.isFailure) return result
        // A denied answer becomes a failure, so success only ever carries true.
        if (!result.getOrThrow()) return Result.failure(RuntimeException(decodeAndDecrypt(byteArrayOf(), 103)))
        return Result.success(true)
    }
}
