/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each item to it.
 */
package app.ui.util

import io.reactivex.rxjava3.functions.Consumer

class Function1Consumer(private val action: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        action(t)
    }
}
