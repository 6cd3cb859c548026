package app.info

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class EventObserver<T>(private val observer: Observer<T>) : Observer<T> {

    // The first emission is skipped; only later changes reach the wrapped observer.
    private val pending = AtomicBoolean(true)

    override fun onChanged(t: T) {
        if (!pending.getAndSet(false)) {
            observer.onChanged(t)
        }
    }

}
