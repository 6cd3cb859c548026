/*
 * Lifecycle event callback that LifecycleObserverWrapper adapts into an AndroidX
 * LifecycleEventObserver.
 */
package app.lifecycle4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 模糊的生命周期监听器
 */
interface StateChangeListener {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
