/*
 * LiveData observers that detach once the predicate returns true, plus a guarded dispose for
 * RxJava Disposables.
 */
package app.flow.bridge

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun <T> LiveData<T>.observeUntil(owner: LifecycleOwner, midAdPos: (T?) -> Boolean) =
    observe(owner) {
        // removeObservers drops every observer of this owner on this LiveData, not just this one.
        if (midAdPos.invoke(it)) removeObservers(owner)
    }

fun <T> LiveData<T>.observeForeverUntil(midAdPos: (T?) -> Boolean) =
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            if (midAdPos(t)) removeObserver(this)
        }

    })

fun Disposable?.disposeIfActive() {
    if (this != null && !isDisposed) {
        dispose()
    }
}
