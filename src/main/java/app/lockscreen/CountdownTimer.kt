/*
 * Builds lifecycle-bound RxJava tick and countdown streams. Both methods start from an interval
 * that fires immediately and then once per time unit. Both pass it through the take-until
 * transformer of a LifecycleDisposable created from the owner, so emissions stop when that helper
 * disposes. countdown also subscribes on the io scheduler and delivers each value on the Android
 * main thread.
 */
package app.lockscreen

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.rx.LifecycleDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountdownTimer(private val owner: LifecycleOwner) {
    /**
     * Built lazily on first access, so the owner is wrapped only once a stream is created.
     */
    private val helper by lazy { LifecycleDisposable(owner) }

    private fun <T : Any> untilDisposed(): LifecycleDisposable.TakeUntilTransformer<T> =
        helper.untilDisposed()

    /**
     * Returns a cold stream emitting 0 up to times minus 1, the first value at once; nothing runs
     * until it is subscribed.
     */
    fun ticks(timeUnit: TimeUnit, times: Long): Observable<Long> =
        Observable.interval(0L, 1L, timeUnit)
            .take(times)
            .compose(untilDisposed())

    // Emits the remaining count from length down to 0; onComplete receives the final 0.
    fun countdown(
        length: Long,
        timeUnit: TimeUnit,
        onNext: Consumer<Long>? = null,
        onComplete: Consumer<Long>? = null
    ): Disposable {
        // take(length + 1) makes the mapped values run down to 0 inclusive, e.g. length 3 gives 3,
        // 2, 1, 0; onComplete fires from onNext on 0, not on stream completion, so early disposal
        // skips it.
        return Observable.interval(0L, 1L, timeUnit)
            .take(length.inc())
            .map { length - it }
            .compose(untilDisposed())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    onNext?.accept(it)
                    if (it == 0L) onComplete?.accept(it)
                }
            )
    }
}
