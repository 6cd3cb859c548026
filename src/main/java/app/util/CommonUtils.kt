/*
 * Null- and blank-aware string helpers plus functions that build and unwrap Optional values.
 */
package app.util

fun CharSequence?.toStringOrDefault(default: String = ""): String {
    return if (this.isNullOrBlank()) default else this.toString()
}

/**
 * check is never called on null, and action runs only after check returns true.
 */
fun <I : Any> I?.runIf(check: (I) -> Boolean, action: (I) -> Unit) {
    if (this != null && check(this)) {
        action.invoke(this)
    }
}

fun String?.orIfBlank(default: String = ""): String {
    return if (this.isNullOrBlank()) default else this
}

/**
 * supplier is called only when a value is produced: ofCondition(false) and noneIf(true) never
 * invoke it.
 */
fun <T> ofCondition(condition: Boolean, supplier: () -> T): Optional<T> {
    return if (condition) OutcomeSome(supplier()) else None
}

fun <T> noneIf(condition: Boolean, supplier: () -> T): Optional<T> {
    return if (condition) None else OutcomeSome(supplier())
}

fun <T> Optional<T>.valueOrElse(supplier: () -> T): T {
    return when (this) {
        is OutcomeSome<T> -> value
        is None -> supplier.invoke()
    }
}
