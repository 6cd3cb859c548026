/*
 * Launches a fragment or dialog and returns an Observable through which its result reaches the
 * caller. Each launch replaces the current request. Values are pushed with emitResult, and dispose
 * completes the subscriber. An existing fragment with the same tag yields only defaultValue(). A
 * LifecycleOwner ties disposal to its destruction.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.text.builder.support.BuilderStringDecryptor
import app.text.codec.cipher.impl.StringCipher
import app.util.log.Logger2
import app.core.BaseViewFragment
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only one request is live at a time: currentResult points to the newest ResultObservable, and
 * every emit and complete goes to its subscriber.
 */
abstract class LifecycleFragmentResult<R : Any> : Disposable, LifecycleObserver {
    private var currentResult: ResultObservable? = null

    constructor()
    constructor(lifecycleOwner: LifecycleOwner) : this() {
        // The observer stays registered, and on ON_DESTROY it completes and disposes the current
        // subscriber.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) dispose()
            }
        })
    }

    /**
     * Value handed to the caller when a request is refused because its tag is taken.
     */
    abstract fun defaultValue(): R

    fun addFragment(
        fragmentManager: FragmentManager,
        tag: String?,
        fragment: BaseViewFragment
    ): Observable<R> {
        val resultObservable = ResultObservable()
        // The earlier subscriber is disposed without onComplete, so it receives nothing further.
        currentResult?.disposable?.dispose()
        this.currentResult = resultObservable
        // A fragment with this tag is already in the manager, so nothing new is added.
        if (fragmentManager.findFragmentByTag(tag) != null){
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 40, builder, tag)
            val message = BuilderStringDecryptor.finishDecrypted(byteArrayOf(), 182, builder)
            Logger2.log(message?.toString())
            // The tag is already in use: emit the default value and finish
            emitResult(defaultValue())
            dispose()
            // The caller gets a one-shot Observable of the default, not resultObservable, which is
            // left unsubscribed.
            return Observable.just(defaultValue())
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(fragment, tag)
        fragmentTransaction.commit()
        return resultObservable
    }

    override fun dispose() {
        currentResult?.disposable?.apply {
            // complete() must run before dispose(), because it does nothing once the emitter is
            // disposed.
            complete()
            dispose()
        }
        Logger2.log(StringCipher.decrypt(byteArrayOf(), 11).toString())
    }

    /**
     * Reports disposed while no request exists or its Observable has not been subscribed yet.
     */
    override fun isDisposed(): Boolean = currentResult?.disposable?.isDisposed ?: true

    fun showDialog(
        fragmentManager: FragmentManager,
        tag: String?,
        dialog: AppCompatDialogFragment
    ): Observable<R> {
        val resultObservable = ResultObservable()
        currentResult?.disposable?.dispose()
        this.currentResult = resultObservable
        if (fragmentManager.findFragmentByTag(tag) != null){
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecoded(byteArrayOf(), 223, builder, tag)
            val message = BuilderStringDecryptor.finishDecrypted(byteArrayOf(), 72, builder)
            Logger2.log(message?.toString())
            // The tag is already in use: emit the default value and finish
            emitResult(defaultValue())
            dispose()
            return Observable.just(defaultValue())
        }
        // show adds the dialog through its own transaction on the given manager.
        dialog.show(fragmentManager, tag)
        return resultObservable
    }

    fun replaceFragment(
        fragmentManager: FragmentManager,
        @IdRes containerViewId: Int,
        tag: String?,
        fragment: BaseViewFragment
    ): Observable<R> {
        val resultObservable = ResultObservable()
        currentResult?.disposable?.dispose()
        this.currentResult = resultObservable
        if (fragmentManager.findFragmentByTag(tag) != null){
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 147, builder, tag)
            val message = BuilderStringDecryptor.finishDecoded(byteArrayOf(), 120, builder)
            Logger2.log(message?.toString())
            // The tag is already in use: emit the default value and finish
            emitResult(defaultValue())
            dispose()
            return Observable.just(defaultValue())
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerViewId, fragment, tag)
        fragmentTransaction.commit()
        return resultObservable
    }

    /**
     * Only the latest subscriber receives the value; before any subscription or after disposal it
     * is dropped.
     */
    fun emitResult(result: R) {
        currentResult?.disposable?.emit(result)
    }

    inner class ResultObservable : Observable<R>() {

        var disposable: ResultEmitter? = null

        /**
         * Each subscription creates a new emitter and overwrites disposable, so a second
         * subscriber takes over from the first.
         */
        public override fun subscribeActual(observer: Observer<in R>) {
            observer.onSubscribe(ResultEmitter(observer).also { disposable = it })
        }

        /**
         * Through MainThreadDisposable, dispose() marks the emitter disposed and runs onDispose on
         * the main thread.
         */
        inner class ResultEmitter(val observer: Observer<in R>) : MainThreadDisposable() {

            /**
             * Ensures onComplete reaches the observer at most once across repeated dispose()
             * calls.
             */
            private val completed = AtomicBoolean()

            fun emit(result: R) {
                if (!isDisposed) observer.onNext(result)
            }

            fun complete() {
                if (!isDisposed && completed.compareAndSet(false, true)) {
                    observer.onComplete()
                }
            }

            /**
             * Nothing to release, because disposal only stops further emit and complete calls.
             */
            public override fun onDispose() {
                // do nothing.
            }

        }
    }
}
