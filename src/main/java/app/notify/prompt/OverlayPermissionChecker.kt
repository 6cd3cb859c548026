/*
 * A start-up prompt step that succeeds with whatever SystemOverlayChecker.isOverlayActive answers.
 */
package app.notify.prompt

import androidx.fragment.app.FragmentActivity
import device.security.SystemOverlayChecker

/** Reports whether the app may draw over other apps. */
class OverlayPermissionChecker(activity: FragmentActivity) : WeakActivityTask<FragmentActivity>(activity) {

    override fun getPromptKey(): String = javaClass.simpleName

    override suspend fun checkEnabled(): Result<Boolean> {
        // Throws when the screen has been collected, ending the step with that exception.
        requireActivity()
        return Result.success(SystemOverlayChecker.isOverlayActive())
    }
}
