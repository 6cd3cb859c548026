package app.info.stub

/**
 * Holds one implementation of an interface: made by [createValue] on first use, or set from outside.
 */
abstract class LazyHolder<T> {
    private var current: T? = null

    abstract fun createValue(): T

    var value: T
        @JvmName("heldValue") get() = current ?: synchronized(this) { current ?: createValue().also { current = it } }
        @JvmName("holdValue") set(value) {
            current = value
        }

    /** The held value, as callers that read it by the getter name see it. */
    fun getValue(): T = value
}
