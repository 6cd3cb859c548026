package app.info

/** Receives one result: a permission, consent or page outcome. */
fun interface ResultCallback<in T> {
    fun accept(t: T)
}
