package app.info

/** Receives one result: a permission, consent or page outcome. */
fun interface ResultCallback<T> {
    fun accept(t: T)
}
