/*
 * Adapts a Kotlin Long-to-Long lambda to an RxJava Function for use in map.
 */
package app.ui.util

import io.reactivex.rxjava3.functions.Function

class MapFunction(private val block: (Long) -> Long) : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return block(t)
    }
}
