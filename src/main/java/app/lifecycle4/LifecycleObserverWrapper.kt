/*
 * Adapts a StateChangeListener into an AndroidX LifecycleEventObserver so that it can be added to
 * a Lifecycle. Each lifecycle event and its source owner go to the wrapped listener unchanged.
 */
package app.lifecycle4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 模糊LifecycleEventObserver包装器
 */
data class LifecycleObserverWrapper(val base: StateChangeListener) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        base.onStateChanged(source, event)
    }

    override fun toString(): String = "ObscureLifecycleEventObserverWrapper(base=$base)"

}
