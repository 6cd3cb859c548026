package app.info

/** Receives two values at once: a state and its message, a parent and its child views. */
fun interface AdRenderer<A, B> {
    fun accept(a: A, b: B)
}
