package app.ui.util

class FunctionConsumer(callback: (Any?) -> Unit) : io.reactivex.rxjava3.functions.Consumer<Any?> {
    private val callback1: (Any?) -> Unit = callback;
    override fun accept(t: Any?) {
        callback1(t)
    }
}
