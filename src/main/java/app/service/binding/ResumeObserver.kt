/*
 * Runs the supplied action on every resume of the observed lifecycle, after the default onResume
 * handling.
 */
package app.service.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeObserver(
    private val state: WidgetHolder,
    private val action: () -> Unit
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        action()
    }
}
