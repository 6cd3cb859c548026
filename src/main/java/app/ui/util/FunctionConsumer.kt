/*
 * Wraps a Kotlin lambda as an RxJava Consumer of Throwable, passing each error straight to it.
 */
package app.ui.util

class FunctionConsumer(callback: (Throwable) -> Unit) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    private val callback1: (Throwable) -> Unit = callback;
    override fun accept(t: Throwable) {
        callback1(t)
    }
}
