package app.info

/** Answers a value when asked, such as whether something is ready. */
interface Signal<T> {
    fun apply(): T
}
