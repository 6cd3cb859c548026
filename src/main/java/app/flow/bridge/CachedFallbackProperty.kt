/*
 * Delegate that resolves its value on first read, trying primary and then fallback when primary
 * returns null, and caches it until setValue overwrites it.
 */
package app.flow.bridge

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class CachedFallbackProperty<T : Any>(
    private val fallback: Callable<T>,
    private val primary: Callable<T?>,
) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (cachedValue == null) cachedValue = primary.call()
        // Runs only when primary returned null.
        if (cachedValue == null) cachedValue = fallback.call()
        return cachedValue!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
