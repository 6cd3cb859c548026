/*
 * Lets a subscriber be completed and disposed from outside its stream. Subscribing to the inner
 * LifecycleObservable stores a new ObserverDisposable, replacing any earlier one, so only the
 * latest subscriber is reachable. dispose() completes that subscriber's observer at most once,
 * then disposes it; with no observable or subscription, dispose() returns early and isDisposed()
 * reports true.
 */
package app.lifecycle.rx2

import androidx.lifecycle.LifecycleObserver
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class ObservableLifecycle<R : Any> : Disposable, LifecycleObserver {

    var observable: LifecycleObservable? = null

    override fun dispose() {
        val current = observable?.disposable ?: return
        // Complete the observer once before disposing
        if (!current.isDisposed && current.disposed.compareAndSet(false, true)) {
            current.observer.onComplete()
        }
        current.dispose()
    }

    override fun isDisposed(): Boolean {
        return observable?.disposable?.isDisposed ?: true
    }

    inner class LifecycleObservable : Observable<R>() {
        var disposable: ObserverDisposable? = null

        public override fun subscribeActual(observer: Observer<in R>) {
            val created = ObserverDisposable(observer)
            disposable = created
            observer.onSubscribe(created)
        }

        inner class ObserverDisposable(val observer: Observer<in R>) : MainThreadDisposable() {

            /**
             * Flipped by dispose() so onComplete reaches the observer only once, even when
             * dispose() is called repeatedly or from two threads.
             */
            val disposed = AtomicBoolean()

            public override fun onDispose() {}
        }
    }

    /**
     * Produces binding value
     */
    abstract fun produceValue(): R
}
