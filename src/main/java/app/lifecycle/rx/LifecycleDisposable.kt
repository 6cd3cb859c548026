/*
 * Ties Rx streams to an Android lifecycle. LifecycleDisposable keeps an atomic disposed flag
 * mirrored into an ObservableBoolean, and untilDisposed() wraps that boolean in a
 * BooleanObservable that emits true and completes once the flag is true. TakeUntilTransformer uses
 * that trigger to cut off any of the five Rx stream kinds. With an owner, ON_DESTROY disposes and
 * a later ON_CREATE resets, so streams composed after the reset run until the next dispose, while
 * streams already cut off stay ended.
 */
package app.lifecycle.rx

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.codec.decodeAndDecrypt
import app.lifecycle4.LifecycleObserverWrapper
import app.lifecycle4.StateChangeListener
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import org.reactivestreams.Publisher

class LifecycleDisposable() : Disposable {

    /**
     * Holds the answer for isDisposed; compareAndSet in dispose and reset makes each change happen
     * once, so disposedState is written only on a real change.
     */
    private val disposed: AtomicBoolean =
        AtomicBoolean(false)

    private val disposedState =
        ObservableBoolean(disposed.get())

    constructor(owner: LifecycleOwner) : this() {
        observeOwner(owner)
    }

    /**
     * Each call registers a new observer, so the owner's lifecycle events drive dispose and reset.
     */
    private fun observeOwner(owner: LifecycleOwner) {
        val observer: LifecycleStateObserver = LifecycleStateObserver()
        val lifecycle: Lifecycle = owner.lifecycle
        lifecycle.addLifecycleObserver(observer)
    }

    private fun Lifecycle.addLifecycleObserver(observer: LifecycleStateObserver) {
        addObserver(
            LifecycleObserverWrapper(observer)
        )
    }

    /**
     * Inner so it can call this instance's dispose and reset; events other than ON_CREATE and
     * ON_DESTROY are ignored.
     */
    inner class LifecycleStateObserver : StateChangeListener {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> if (isDisposed) reset()
                Lifecycle.Event.ON_DESTROY -> if (!isDisposed) dispose()
                else -> Unit
            }
        }
    }

    /**
     * Each call builds a new trigger over the shared disposedState; if this is already disposed,
     * the stream ends as soon as it is subscribed, because run checks the current value.
     */
    fun <T : Any> untilDisposed(): TakeUntilTransformer<T> {
        return TakeUntilTransformer(
            BooleanObservable(disposedState)
        )
    }

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            disposedState.set(true)
        }
    }

    override fun isDisposed(): Boolean {
        return disposed.get()
    }

    fun reset() {
        // Only a true-to-false change writes false, and the BooleanObservable callback ignores
        // false, so a reset wakes no subscriber.
        if (disposed.compareAndSet(true, false)) {
            disposedState.set(false)
        }
    }

    class BooleanObservable(
        private val source: ObservableBoolean,
    ) : Observable<Boolean>() {

        override fun subscribeActual(observer: Observer<in Boolean>) {
            val subscription: BooleanSubscription =
                BooleanSubscription(observer)

            // onSubscribe comes before run so the observer holds its Disposable before any onNext
            // from an already-true source.
            observer.onSubscribe(subscription)

            subscription.run()
        }

        inner class BooleanSubscription(
            val observer: Observer<in Boolean>,
        ) : MainThreadDisposable(), Runnable {

            /**
             * Reacts only to a true value; it unregisters itself before emitting so a later change
             * cannot emit twice, and the isDisposed check keeps a disposed subscriber silent.
             */
            private val callback =
                object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(
                        sender: androidx.databinding.Observable?,
                        propertyId: Int,
                    ) {
                        val ob: ObservableBoolean =
                            (sender as? ObservableBoolean) ?: return

                        if (ob.get()) {
                            source.removeOnPropertyChangedCallback(this)

                            if (!isDisposed) {
                                observer.onNext(true)
                                observer.onComplete()
                            }
                        }
                    }
                }

            override fun onDispose() {
                // if we're *here* from an onComplete, this Disposable will just be called an extra
                // time and does nothing - calling this multiple times is fine
                source.removeOnPropertyChangedCallback(callback)
            }

            override fun run() {
                // Adding the callback before reading the value means a change between the two
                // steps is not lost.
                source.addOnPropertyChangedCallback(callback)

                // check initial state for 'true', since ObservableBoolean will *only* notify about
                // changes, we just handle state-ful this way, using the same logic
                if (source.get()) callback.onPropertyChanged(source, 0)
            }
        } // inner class BooleanSubscription
    } // class BooleanObservable

    /**
     * One Observable trigger serves all five stream kinds; each apply converts it to the shape
     * that kind's takeUntil or amb expects.
     */
    class TakeUntilTransformer<T : Any>(
        private val trigger: Observable<*>,
    ) : ObservableTransformer<T, T>,
        FlowableTransformer<T, T>,
        SingleTransformer<T, T>,
        MaybeTransformer<T, T>,
        CompletableTransformer {

        /**
         * The emitted value is ignored; any trigger item becomes a CancellationException.
         */
        private fun cancelledCompletable(o: Any?): CompletableSource {
            return Completable.error(CancellationException())
        }

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream.takeUntil(trigger)
        }

        override fun apply(upstream: Flowable<T>): Publisher<T> {
            return upstream.takeUntil(trigger.toFlowable(BackpressureStrategy.LATEST))
        }

        override fun apply(upstream: Single<T>): SingleSource<T> {
            // A Single cannot end empty, so when the trigger emits first, Single.takeUntil fails
            // it with a CancellationException.
            return upstream.takeUntil(trigger.firstOrError())
        }

        override fun apply(upstream: Maybe<T>): MaybeSource<T> {
            // When the trigger emits first, the Maybe completes empty.
            return upstream.takeUntil(trigger.firstElement())
        }

        override fun apply(upstream: Completable): CompletableSource {
            // Whichever source signals first wins: a normal upstream completion passes through,
            // while a trigger item ends the Completable with a CancellationException, as in the
            // Single case.
            return Completable.ambArray(
                upstream,
                trigger.flatMapCompletable(::cancelledCompletable)
            )
        }

        /**
         * Equality rests only on the trigger; BooleanObservable keeps identity equality, so
         * transformers from separate untilDisposed calls are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (null == other || this::class.java != other::class.java) return false

            other as TakeUntilTransformer<*>

            if (trigger != other.trigger) return false

            return true
        }

        override fun hashCode(): Int {
            return trigger.hashCode()
        }

        override fun toString(): String {
            return decodeAndDecrypt(byteArrayOf(), 61) +
                    trigger +
                    "}"
        }
    } // class TakeUntilTransformer
}
