package app.info.stub

/**
 * Holds one implementation of an interface: made by [createValue] on first use, or set from outside.
 */
abstract class LazyHolder<T> {
    private var current: T? = null

    abstract fun createValue(): T

    var value: T
        get() = current ?: synchronized(this) { current ?: createValue().also { current = it } }
        set(value) {
            current = value
        }
}
