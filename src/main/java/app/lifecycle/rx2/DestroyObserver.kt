package app.lifecycle.rx2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * An observer that disposes [binding] when the lifecycle event is [Lifecycle.Event.ON_DESTROY]
 */
class DestroyObserver(val binding: ObservableLifecycle<*>) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) binding.dispose()
    }
}
