/*
 * A start-up prompt step that adds the app's dynamic launcher shortcut on the main thread and
 * succeeds with true; it fails if the screen is gone or destroyed.
 */
package app.notify.prompt

import androidx.fragment.app.FragmentActivity
import app.binding2.ShortcutHelper

/** Adds the app's launcher shortcut for the screen's context. */
class PinShortcutHelper(activity: FragmentActivity) : WeakActivityTask<FragmentActivity>(activity) {

    override fun getPromptKey(): String = javaClass.simpleName

    override suspend fun checkEnabled(): Result<Boolean> {
        val activity = requireActivity()
        return MainThreadRunner.runWithActivity(activity) {
            ShortcutHelper.addDynamicShortcut(activity)
            true
        }
    }
}
