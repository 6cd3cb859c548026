/*
 * Adapts a LifecycleDisposable to Closeable, so closing it disposes the disposable.
 */
package app.viewmodel2

import app.lifecycle.rx.LifecycleDisposable
import java.io.Closeable

internal class LifecycleTrigger(private val disposable: LifecycleDisposable) : Closeable {
    override fun close() {
        disposable.dispose()
    }
}
