package app.notify.prompt

import androidx.fragment.app.Fragment
import app.consent.flow.PermissionHelper
import app.info.ResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Asks for the permissions the city list needs, from its fragment; the step goes on at the helper's first answer. */
class CityListFragment(fragment: Fragment) : WeakActivityTask<Fragment>(fragment) {

    override fun getPromptKey(): String = javaClass.simpleName

    override suspend fun checkEnabled(): Result<Boolean> {
        val fragment = requireActivity()
        return MainThreadRunner.runWithActivity(fragment) {
            suspendCancellableCoroutine { continuation ->
                val done = ResultCallback<Boolean> { if (continuation.isActive) continuation.resume(true) }
                PermissionHelper.requestPermissions(fragment, done, done)
            }
        }
    }
}
