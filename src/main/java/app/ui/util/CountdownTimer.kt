/*
 * Counts down once per second on a background scheduler and hands each remaining value to the
 * listener on the main thread. Starting again disposes the running countdown first, so only one
 * sequence reports at a time.
 */
package app.ui.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CountdownTimer {
    var listener: TimerListener? = null
    private var subscription: Disposable? = null

    fun start(countdownSeconds: Long) {
        subscription?.dispose()
        subscription =
            Observable.interval(1, TimeUnit.SECONDS)
                .take(1 + countdownSeconds)
                .map(MapFunction { count -> countdownSeconds - count })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Function1Consumer { t -> listener?.onTick(t as Long) },
                    FunctionConsumer { throwable -> listener?.onError(throwable) },
                    ActionRunner(this)
                )
    }

    interface TimerListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
        fun onError(throwable: Throwable)
    }
}
