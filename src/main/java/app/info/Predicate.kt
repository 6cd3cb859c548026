package app.info

/** Tests one value, answering with [R]. */
fun interface Predicate<T, R> {
    fun apply(t: T): R
}
