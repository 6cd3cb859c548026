package app.info.stub

/**
 * Holds one implementation of an interface: made by [createValue] on first use, or set from outside.
 */
abstract class LazyHolder<T> {
    private var current: T? = null

    abstract fun createValue(): T

    fun getValue(): T = current ?: synchronized(this) { current ?: createValue().also { current = it } }

    fun delegate(): T = getValue()

    fun setValue(value: T) {
        current = value
    }

    var value: T
        @JvmName("valueOf") get() = getValue()
        @JvmName("valueSet") set(value) = setValue(value)
}
